/*
 * Wraps one stored Pairing and does the cryptography and lookups tied to it. decryptMessage opens
 * a crypto_box message with the peer public key and the enclave secret key, and DispatchTask uses
 * it together with normalizedId to route incoming messages. removePairing deletes the matching
 * row. pairingKey gives the hex form of the stored public-key hash. Factory builds a new pairing
 * from a QR code by generating a fresh enclave key pair. Equality and hashing delegate to the
 * wrapped Pairing.
 */
package app.pairing;

import app.account.Dependencies;
import app.account.Pairing;
import app.account2.AppDatabase;
import app.account2.PairingQueries;
import app.crypto.Sodium;

import android.net.Uri;

import com.akamai.mfa.krypton.CryptoException;
import com.akamai.mfa.krypton.PairingQr;
import com.akamai.mfa.krypton.SodiumException;

import java.util.Arrays;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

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
        // Two helpers are equal exactly when their Pairing records are equal.
        if (!Intrinsics.areEqual(this.pairing, other.pairing)) {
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
        Intrinsics.checkNotNullParameter(pairing, "pairing");
        this.pairing = pairing;
    }

    // Deletes the stored pairing with this pairing's id, if one exists.
    public final void removePairing() {
        AppDatabase appDatabase = Dependencies.database;
        if (appDatabase == null) {
            // Throws UninitializedPropertyAccessException when the database was never set; the
            // throw null after it is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
        ByteString pairingId = this.pairing.publicKeyHash;
        PairingQueries pairingQueries = appDatabase.pairingQueries;
        // Returns null when no row has this hash, so a pairing that was already removed is a
        // no-op.
        Pairing stored = pairingQueries.selectByPublicKeyHash(pairingId).executeAsOneOrNull();
        if (stored != null) {
            pairingQueries.delete(stored.publicKeyHash);
        }
    }

    // Message layout: 24-byte nonce followed by the crypto_box ciphertext (including its 16-byte MAC).
    public final byte[] decryptMessage(byte[] message) {
        try {
            // 40 bytes is the 24-byte nonce plus the 16-byte MAC. A 40-byte message decrypts to an
            // empty plaintext.
            if (message.length < 40) {
                throw new SodiumException("ciphertext shorter than nonce and mac");
            }
            byte[] nonce = Arrays.copyOfRange(message, 0, 24);
            byte[] cipherText = Arrays.copyOfRange(message, 24, message.length);
            // For example, a 100-byte message gives a 76-byte ciphertext and a 60-byte plaintext.
            byte[] plainText = new byte[cipherText.length - 16];
            long cipherTextLen = cipherText.length;
            Pairing pairing = this.pairing;
            // Opening uses the sender's (peer's) public key and this side's enclave secret key.
            byte[] publicKey = pairing.publicKey.toByteArray();
            byte[] secretKey = pairing.enclaveSecretKey.toByteArray();
            com.goterl.lazysodium.LazySodium sodium = Sodium.INSTANCE.getLazySodium();
            sodium.getClass();
            if (cipherTextLen < 0L || cipherTextLen > cipherText.length) {
                throw new IllegalArgumentException("cipherTextLen out of bounds: " + cipherTextLen);
            }
            // A nonzero result means the MAC did not verify for this nonce and key pair.
            if (sodium.getSodium().crypto_box_open_easy(plainText, cipherText, cipherTextLen, nonce, publicKey, secretKey) != 0) {
                throw new SodiumException("crypto_box_open_easy failed");
            }
            return plainText;
        } catch (Throwable thrown) {
            // rethrow's return type lets this be written as a throw, so the original exception,
            // checked or not, reaches the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    // The pairing's UUID without dashes.
    public static String normalizedId(PairingHelper helper) {
        // DispatchTask compares this with the name of each incoming message.
        return helper.pairing.uuid.replace("-", "");
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the throwable is thrown as it is.
        throw (T) thrown;
    }

    // Pairings with the same peer public key are the same pairing.
    public static String pairingKey(PairingHelper helper) {
        // publicKeyHash is the SHA-256 of the peer key in fromQr, so this is a 64-character hex
        // string.
        return helper.pairing.publicKeyHash.hex();
    }

    public static final Factory factory = new Factory();

    public static final class Factory {
        /**
         * A new pairing with the peer key from the QR code and a fresh enclave key pair. The uuid,
         * which names the channel, is derived from the peer key, so both ends know it.
         */
        public final PairingHelper fromQr(PairingQr qr, Uri uri) throws CryptoException {
            // 32 bytes is the crypto_box public and secret key length.
            byte[] enclavePublicKey = new byte[32];
            byte[] enclaveSecretKey = new byte[32];
            if (!Sodium.INSTANCE.getLazySodium().cryptoBoxKeypair(enclavePublicKey, enclaveSecretKey)) {
                throw new CryptoException("crypto_box_keypair failed");
            }
            ByteString peerPublicKey = qr.getPk();
            // nameUUIDFromBytes is deterministic, so the same peer key always yields the same
            // uuid.
            String uuid = UUID.nameUUIDFromBytes(peerPublicKey.toByteArray()).toString();
            // The fifth and sixth constructor slots take the QR values d and n. PairingLambda
            // later refills those same slots with the metadata device id and name.
            return new PairingHelper(new Pairing(peerPublicKey.sha256(), peerPublicKey, ByteString.of(enclaveSecretKey), ByteString.of(enclavePublicKey), qr.getD(), qr.getN(), uuid, uri));
        }
    }
}
