/*
 * Draws a random value for a parameter set, either of exactly X bits or between bounds taken from
 * y and from q or d, and redraws until B_2.k of the result reaches a quarter of the relevant bit
 * length.
 */
package crypto.keygen;

import L7.B_2;

import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class BigIntUtil {

    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public static final BigInteger TWO = BigInteger.valueOf(2L);

    public static BigInteger generateRandomBigInteger(SecureRandom secureRandom, s7.h_2 params) {
        int bitLength = params.X;
        BigInteger candidate;
        if (bitLength != 0) {
            int minWeight = bitLength >>> 2;
            do {
                // setBit forces the top bit, so with X of 256 every candidate has exactly 256
                // bits, and redraws go on while B_2.k is below 64.
                candidate = p8.b_2.d(bitLength, secureRandom).setBit(bitLength - 1);
            } while (B_2.k(candidate) < minWeight);
            return candidate;
        } else {
            int minBits = params.y;
            BigInteger min = TWO;
            if (minBits != 0) {
                // A nonzero y raises the lower bound to 2^(y-1); the upper bound is q minus 2, or
                // d minus 2 when q is null.
                min = ONE.shiftLeft(minBits - 1);
            }
            BigInteger order = params.q;
            if (order == null) {
                order = params.d;
            }
            BigInteger max = order.subtract(TWO);
            int minWeight = max.bitLength() >>> 2;
            // Redraw while B_2.k of the value is below a quarter of the bit length of max.
            do {
                candidate = p8.b_2.e(min, max, secureRandom);
            } while (B_2.k(candidate) < minWeight);
            return candidate;
        }
    }
}
