/*
 * Builds a Diffie-Hellman key pair: the private value comes from BigIntUtil, and the public value
 * is the generator raised to it modulo dhParams.d, with both keys carrying the same parameter set.
 */
package crypto.keygen;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;

public final class DhKeyPairGenerator implements AsymmetricCipherKeyPairGenerator {
    public s7.d_2 params;

    @Override
    public final AsymmetricCipherKeyPair generateKeyPair() {
        // params must be assigned before this call, since its random source and group are both
        // read here.
        s7.d_2 keyParams = this.params;
        s7.h_2 dhParams = keyParams.q;
        SecureRandom secureRandom = (SecureRandom) keyParams.d;
        BigInteger privateValue = BigIntUtil.generateRandomBigInteger(secureRandom, dhParams);

        BigInteger modulus = dhParams.d;
        BigInteger generator = dhParams.c;

        return new AsymmetricCipherKeyPair(new s7.j_2(generator.modPow(privateValue, modulus), dhParams), new s7.i_2(privateValue, dhParams));
    }
}
