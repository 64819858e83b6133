/*
 * Wraps libsodium (through LazySodium) and the JDK into static helpers for X25519 sealed boxes,
 * nonce-prefixed crypto_box messages, SHA-256, a base62 hash string, EC P-256 key parsing, ECDSA
 * verification and base64. All methods are stateless and share one LazySodium instance and one
 * SecureRandom, from which box draws each fresh nonce. The open and decode methods return null on
 * short, malformed or unauthenticated input, while key generation, sealing and boxing throw
 * IllegalStateException when libsodium reports failure. verify first tries a DER signature and
 * only then, for 64-byte input, the raw r||s form.
 */
package stubs.server;

import com.goterl.lazysodium.LazySodiumJava;
import com.goterl.lazysodium.SodiumJava;
import com.goterl.lazysodium.interfaces.Box;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

/**
 * Crypto shared by the stand-in server and the desktop peer; it is the server-side twin of what the
 * app must do (app side: Sodium / SealedBox / MessageCrypto / MessageSigningContext).
 * Formats:
 * - sealed box = libsodium crypto_box_seal over X25519 keys (32-byte public key, +48 bytes);
 * - box = 24-byte random nonce followed by crypto_box_easy(msg, nonce, theirPk, mySk) (+16 MAC);
 * - signature = ECDSA P-256 over SHA-256 (JDK "SHA256withECDSA", DER encoded);
 * - EC public key = X.509 SubjectPublicKeyInfo DER (PublicKey.getEncoded()), or a 65-byte
 *   uncompressed point (0x04 || x || y) where U2F raw keys appear;
 * - bytes in JSON = standard base64 with padding (okio ByteString.base64()); url-safe and unpadded
 *   input is accepted too;
 * - hash string = ShortHash.encodeBase62: SHA-256, first 16 bytes reversed, unsigned, base62
 *   digits 0-9A-Za-z, most significant first, no padding.
 */
public final class StubCrypto {
    private static final LazySodiumJava SODIUM = new LazySodiumJava(new SodiumJava());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] BASE62 =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

    private StubCrypto() {
    }

    /** A fresh X25519 key pair: {publicKey, secretKey}. */
    public static byte[][] boxKeyPair() {
        byte[] pk = new byte[Box.PUBLICKEYBYTES];
        byte[] sk = new byte[Box.SECRETKEYBYTES];
        if (!SODIUM.cryptoBoxKeypair(pk, sk)) {
            throw new IllegalStateException("crypto_box_keypair failed");
        }
        return new byte[][]{pk, sk};
    }

    /** The X25519 public key of a 32-byte secret key (crypto_scalarmult_base). */
    public static byte[] publicKeyOf(byte[] secretKey) {
        byte[] pk = new byte[Box.PUBLICKEYBYTES];
        if (secretKey.length != Box.SECRETKEYBYTES || !SODIUM.cryptoScalarMultBase(pk, secretKey)) {
            throw new IllegalArgumentException("bad X25519 secret key");
        }
        return pk;
    }

    public static byte[] seal(byte[] message, byte[] publicKey) {
        byte[] out = new byte[message.length + Box.SEALBYTES];
        if (!SODIUM.cryptoBoxSeal(out, message, message.length, publicKey)) {
            throw new IllegalStateException("crypto_box_seal failed");
        }
        return out;
    }

    /** Opens a sealed box; null when it does not open. */
    public static byte[] sealOpen(byte[] sealed, byte[] publicKey, byte[] secretKey) {
        if (sealed == null || sealed.length < Box.SEALBYTES) {
            return null;
        }
        byte[] out = new byte[sealed.length - Box.SEALBYTES];
        return SODIUM.cryptoBoxSealOpen(out, sealed, sealed.length, publicKey, secretKey) ? out : null;
    }

    /** nonce(24) || crypto_box_easy(message, nonce, theirPublicKey, mySecretKey). */
    public static byte[] box(byte[] message, byte[] theirPublicKey, byte[] mySecretKey) {
        byte[] nonce = random(Box.NONCEBYTES);
        byte[] cipher = new byte[message.length + Box.MACBYTES];
        if (!SODIUM.cryptoBoxEasy(cipher, message, message.length, nonce, theirPublicKey, mySecretKey)) {
            throw new IllegalStateException("crypto_box_easy failed");
        }
        byte[] out = Arrays.copyOf(nonce, nonce.length + cipher.length);
        System.arraycopy(cipher, 0, out, nonce.length, cipher.length);
        return out;
    }

    /** Opens nonce(24) || box; null when it does not open. */
    public static byte[] boxOpen(byte[] nonceAndBox, byte[] theirPublicKey, byte[] mySecretKey) {
        if (nonceAndBox == null || nonceAndBox.length < Box.NONCEBYTES + Box.MACBYTES) {
            return null;
        }
        byte[] nonce = Arrays.copyOfRange(nonceAndBox, 0, Box.NONCEBYTES);
        byte[] cipher = Arrays.copyOfRange(nonceAndBox, Box.NONCEBYTES, nonceAndBox.length);
        byte[] out = new byte[cipher.length - Box.MACBYTES];
        return SODIUM.cryptoBoxOpenEasy(out, cipher, cipher.length, nonce, theirPublicKey, mySecretKey) ? out : null;
    }

    public static byte[] random(int length) {
        byte[] out = new byte[length];
        RANDOM.nextBytes(out);
        return out;
    }

    public static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                digest.update(part);
            }
            return digest.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's ShortHash.encodeBase62 of these bytes: the enroll code of a server public key. */
    public static String hashString(byte[] bytes) {
        byte[] first = Arrays.copyOf(sha256(bytes), 16);
        for (int i = 0, j = first.length - 1; i < j; i++, j--) {
            byte t = first[i];
            first[i] = first[j];
            first[j] = t;
        }
        BigInteger n = new BigInteger(1, first);
        BigInteger base = BigInteger.valueOf(62);
        StringBuilder sb = new StringBuilder();
        while (n.signum() != 0) {
            BigInteger[] qr = n.divideAndRemainder(base);
            sb.insert(0, BASE62[qr[1].intValue()]);
            n = qr[0];
        }
        return sb.toString();
    }

    /** An EC P-256 public key from X.509 DER or a 65-byte uncompressed point. */
    public static PublicKey ecPublicKey(byte[] encoded) {
        try {
            KeyFactory factory = KeyFactory.getInstance("EC");
            if (encoded.length == 65 && encoded[0] == 4) {
                AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
                params.init(new ECGenParameterSpec("secp256r1"));
                ECParameterSpec spec = params.getParameterSpec(ECParameterSpec.class);
                ECPoint point = new ECPoint(new BigInteger(1, Arrays.copyOfRange(encoded, 1, 33)),
                        new BigInteger(1, Arrays.copyOfRange(encoded, 33, 65)));
                return factory.generatePublic(new ECPublicKeySpec(point, spec));
            }
            return factory.generatePublic(new X509EncodedKeySpec(encoded));
        } catch (Exception e) {
            throw new IllegalArgumentException("not an EC P-256 public key", e);
        }
    }

    /** SHA256withECDSA check of a DER signature (a raw 64-byte r||s is tried too). */
    public static boolean verify(PublicKey key, byte[] data, byte[] signature) {
        try {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            verifier.update(data);
            if (verifier.verify(signature)) {
                return true;
            }
        } catch (Exception ignored) {
            // not DER; fall through
        }
        if (signature.length == 64) {
            try {
                Signature verifier = Signature.getInstance("SHA256withECDSAinP1363Format");
                verifier.initVerify(key);
                verifier.update(data);
                return verifier.verify(signature);
            } catch (Exception ignored) {
                return false;
            }
        }
        return false;
    }

    public static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** Decodes standard or url-safe base64, padded or not; null for null or bad input. */
    public static byte[] unb64(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.getDecoder().decode(text.trim().replace('-', '+').replace('_', '/'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
