/*
 * Produces two- or three-key DES-EDE keys. init maps the requested bit size to 16 or 24 bytes.
 * generateKey draws random bytes, passes each draw through s7.c.c, and keeps it only when s7.c.b
 * rejects none of its 8-byte blocks and s7.c.a accepts the whole key.
 */
package crypto.keygen;

import java.security.SecureRandom;

public final class DesEdeKeyGenerator extends KeyGenerator {

    public DesEdeKeyGenerator(int variant) {
        super(variant);
    }

    @Override
    public final byte[] generateKey() {
        byte[] key = new byte[this.strength];
        int attempts = 0;
        // Up to 20 draws: stop early once no 8-byte block is rejected and s7.c.a accepts the key.
        while (true) {
            random.nextBytes(key);
            s7.c.c(key);
            attempts++;
            if (attempts >= 20) {
                break;
            }
            int offset = 0;
            boolean weak = false;
            while (true) {
                if (offset >= this.strength) {
                    break;
                } else if (s7.c.b(key, offset)) {
                    weak = true;
                    break;
                } else {
                    offset += 8;
                }
            }
            if (!weak && s7.c.a(key)) {
                break;
            }
        }
        // The loop also ends on the twentieth draw without testing it, so the checks are repeated
        // here, and a key that still fails raises an exception instead of being returned.
        boolean rejected = false;
        for (int blockOffset = 0; blockOffset < this.strength; blockOffset += 8) {
            if (s7.c.b(key, blockOffset)) {
                rejected = true;
                break;
            }
        }
        if (rejected || !s7.c.a(key)) {
            throw new IllegalStateException("Unable to generate DES-EDE key");
        }
        return key;
    }

    @Override
    public final void init(P2.b_2 params) {
        this.random = (SecureRandom) params.d;
        // Rounds bits up to bytes: 168 bits gives 21 and becomes 24, 112 gives 14 and becomes 16,
        // and 0 picks the 24-byte default.
        int keyLength = (params.c + 7) / 8;
        this.strength = keyLength;
        if (keyLength == 0 || keyLength == 21) {
            this.strength = 24;
        } else if (keyLength == 14) {
            this.strength = 16;
        } else if (keyLength != 24 && keyLength != 16) {
            throw new IllegalArgumentException("DESede key must be 192 or 128 bits long.");
        }
    }
}
