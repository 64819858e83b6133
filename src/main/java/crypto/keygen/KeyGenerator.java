/*
 * Generates either single DES keys for variant 0 or 32-byte Poly1305 keys for any other variant,
 * with init and generateKey switching on the same variant.
 */
package crypto.keygen;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherKeyGenerator;

public class KeyGenerator extends CipherKeyGenerator {

    public final int variant;

    public KeyGenerator(int variant) {
        this.variant = variant;
    }

    @Override
    public byte[] generateKey() {
        switch (variant) {
            case 0:
                // DES key: draw 8 bytes again while s7.c.b rejects them
                byte[] key = new byte[8];
                do {
                    random.nextBytes(key);
                    s7.c.c(key);
                } while (s7.c.b(key, 0));
                return key;
            default:
                // Poly1305 key: clear the masked bits of the generated 32 bytes
                byte[] polyKey = super.generateKey();
                if (polyKey.length != 32) {
                    throw new IllegalArgumentException("Poly1305 key must be 256 bits.");
                }
                // Bytes 3, 7, 11 and 15 keep only their low four bits, and bytes 4, 8 and 12 lose
                // their low two bits, so 0xFF becomes 0x0F or 0xFC; bytes 16 to 31 are left as
                // drawn.
                polyKey[3] = (byte) (polyKey[3] & 15);
                polyKey[7] = (byte) (polyKey[7] & 15);
                polyKey[11] = (byte) (polyKey[11] & 15);
                polyKey[15] = (byte) (polyKey[15] & 15);
                polyKey[4] = (byte) (polyKey[4] & 252);
                polyKey[8] = (byte) (polyKey[8] & 252);
                polyKey[12] = (byte) (polyKey[12] & 252);
                return polyKey;
        }
    }

    @Override
    public void init(P2.b_2 params) {
        switch (variant) {
            case 0:
                super.init(params);
                int keyLength = this.strength;
                // A strength of 0 or 7 bytes is widened to the 8-byte DES size; any other length
                // except 8 is rejected.
                if (keyLength == 0 || keyLength == 7) {
                    this.strength = 8;
                    return;
                } else if (keyLength == 8) {
                    return;
                } else {
                    throw new IllegalArgumentException("DES key must be 64 bits long.");
                }
            default:
                // Only the random source of params is kept, and the size is always forced to 256
                // bits, so generateKey receives 32 bytes.
                super.init(new P2.b_2(256, (SecureRandom) params.d));
                return;
        }
    }
}
