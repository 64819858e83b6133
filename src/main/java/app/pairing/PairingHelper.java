package app.pairing;

import app.account.Dependencies;
import app.account.Pairing;
import app.account2.AppDatabase;
import app.account2.CursorMapper;
import app.account2.PairingQueries;
import app.account2.SqlQuery;
import app.crypto.SodiumProvider;

import com.akamai.mfa.krypton.SodiumException;

import okio.ByteString;

/**
 * Wraps one stored Pairing. Equality, hash code and text form all depend only on that pairing.
 */
public final class PairingHelper {
    public final Pairing pairing;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairingHelper)) {
            return false;
        }
        PairingHelper other = (PairingHelper) obj;
        if (!J4.j_2.a(this.pairing, other.pairing)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.pairing.hashCode();
    }

    @Override
    public final String toString() {
        return "PairingHelper(pairing=" + this.pairing + ")";
    }

    public PairingHelper(Pairing pairing) {
        J4.j_2.f(pairing, "pairing");
        this.pairing = pairing;
    }

    // Deletes the stored pairing with this pairing's id, if one exists.
    public final void removePairing() {
        AppDatabase appDatabase = Dependencies.database;
        if (appDatabase == null) {
            J4.j_2.l("database");
            throw null;
        }
        ByteString pairingId = this.pairing.id;
        PairingQueries pairingQueries = appDatabase.pairingQueries;
        pairingQueries.getClass();
        // The row is looked up by this pairing's id first, so that only a row that is actually
        // stored gets deleted.
        Pairing stored = (Pairing) new SqlQuery(pairingQueries, pairingId, new CursorMapper(pairingQueries, 1)).c();
        if (stored != null) {
            pairingQueries.delete(stored.id);
        }
    }

    // Message layout: 24-byte nonce followed by the crypto_box ciphertext (including its 16-byte MAC).
    public final byte[] decryptMessage(byte[] message) {
        try {
            // 40 is the 24-byte nonce plus the 16-byte MAC, so 40 bytes is the smallest message
            // that holds an empty plaintext. Without this check, the plaintext buffer below would
            // get a negative size.
            if (message.length < 40) {
                throw new SodiumException("ciphertext shorter than nonce and mac");
            }
            byte[] nonce = x4.i_2.h(message, 0, 24);
            byte[] cipherText = x4.i_2.h(message, 24, message.length);
            // The plaintext is the ciphertext minus its 16-byte MAC. For example, a 100-byte
            // message gives 76 bytes of ciphertext and 60 bytes of plaintext.
            byte[] plainText = new byte[cipherText.length - 16];
            long cipherTextLen = cipherText.length;
            Pairing pairing = this.pairing;
            byte[] publicKey = pairing.peerPublicKey.k();
            byte[] secretKey = pairing.secretKey.k();
            i4.a_2 sodium = SodiumProvider.getSodium();
            sodium.getClass();
            if (cipherTextLen < 0L || cipherTextLen > cipherText.length) {
                throw new IllegalArgumentException("cipherTextLen out of bounds: " + cipherTextLen);
            }
            // A nonzero result means the MAC did not verify, for example because of wrong keys or
            // altered bytes. In that case no plaintext is returned.
            if (sodium.c.crypto_box_open_easy(plainText, cipherText, cipherTextLen, nonce, publicKey, secretKey) != 0) {
                throw new SodiumException("crypto_box_open_easy failed");
            }
            return plainText;
        } catch (Throwable thrown) {
            // Every failure reaches the caller unchanged, including SodiumException and
            // IllegalArgumentException.
            throw rethrow(thrown);
        }
    }

    // The pairing's UUID without dashes.
    public static String normalizedId(PairingHelper helper) {
        return Y5.m_2.v(helper.pairing.uuid, "-", "");
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as it is. The RuntimeException
        // return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    public static final W3.a_2 codec = new W3.a_2(2);
}
