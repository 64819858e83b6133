/*
 * Holds bytes and derives hashes of them: a SHA-256 digest, Base64 text and a Base62 HashString
 * built from the first 16 digest bytes, reversed and written in Base62Constants digits, most
 * significant first.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;

import okio.ByteString;

public final class ShortHash {
    public final ByteString value;

    public ShortHash(ByteString byteString) {
        this.value = byteString;
    }

    public final ByteString sha256() {
        return this.value.sha256();
    }

    public final String base64() {
        String text = this.value.base64();
        Intrinsics.checkNotNullParameter(text, "value");
        return text;
    }

    public final HashString encodeBase62() {
        byte[] bytes = this.value.sha256().substring(0, 16).toByteArray();
        // Reverse the first 16 digest bytes in place before reading them as an unsigned number.
        int lastSwap = bytes.length / 2 - 1;
        // For 16 bytes lastSwap is 7, so pairs (0,15) through (7,8) are swapped and each byte
        // moves once.
        if (lastSwap >= 0) {
            int i = 0;
            int end = bytes.length - 1;
            while (true) {
                byte tmp = bytes[i];
                bytes[i] = bytes[end];
                bytes[end] = tmp;
                if (i == lastSwap) {
                    break;
                }
                i++;
                end--;
            }
        }
        char[] alphabet = Base62Constants.alphabet;
        // Signum 1 keeps the number non-negative even when the top byte is 0x80 or more, so each
        // remainder is a valid alphabet index.
        BigInteger bigInteger = new BigInteger(1, bytes);
        StringBuilder sb = new StringBuilder();
        // Each pass divides by 62 and prepends the remainder's digit: 125 gives 2 remainder 1,
        // then 0 remainder 2, so "21". A 16-byte number needs at most 22 digits; zero yields an
        // empty string.
        while (!bigInteger.equals(BigInteger.ZERO)) {
            BigInteger[] divideAndRemainder = bigInteger.divideAndRemainder(Base62Constants.base);
            Intrinsics.checkNotNullExpressionValue(divideAndRemainder, "divideAndRemainder(BIG_62)");
            bigInteger = divideAndRemainder[0];
            sb.insert(0, Base62Constants.alphabet[divideAndRemainder[1].intValue()]);
            Intrinsics.checkNotNullExpressionValue(bigInteger, "next");
        }
        String encoded = sb.toString();
        Intrinsics.checkNotNullExpressionValue(encoded, "StringBuilder().apply(builderAction).toString()");
        return new HashString(encoded);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Two hashes of the same bytes are equal, however they were read.
        return obj instanceof ShortHash && Intrinsics.areEqual(this.value, ((ShortHash) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value.toString();
    }
}
