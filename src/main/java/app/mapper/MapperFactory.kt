/*
 * Creates and restores security-key credentials. forHost makes a fresh P-256 key pair and seals it
 * into a key handle, and forShortHash opens such a handle to get the same pair back. Both use the
 * AES key from wrappingKey, so a handle opens only where DeviceKeys.secretKey is the same.
 */
package app.mapper

import app.pairing.DeviceKeys
import app.pairing.RegistrationMapper
import auth.model.PushHost
import auth.model.ShortHash
import okio.Buffer
import okio.ByteString.Companion.toByteString
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Security-key credentials keep no state on the device: the key handle is the credential's key
 * pair, encrypted (AES-GCM) with a key derived from the device master key.
 */
object MapperFactory {
    @JvmStatic
    fun forHost(host: PushHost): RegistrationMapper {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val keys = generator.generateKeyPair()
        // Plaintext layout is a two-byte big-endian length of the X.509 public key, then that key,
        // then the PKCS#8 private key. A P-256 X.509 key is typically 91 bytes, which gives a
        // prefix of 0x005B.
        val plain = Buffer().writeShort(keys.public.encoded.size).write(keys.public.encoded).write(keys.private.encoded)
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, wrappingKey(), GCMParameterSpec(128, iv))
        // The handle is a 12-byte random IV, then the ciphertext, then a 16-byte GCM tag.
        // forShortHash reads the IV back from the first 12 bytes.
        val handle = iv + cipher.doFinal(plain.readByteArray())
        return RegistrationMapper(ShortHash(handle.toByteString()), keys)
    }

    @JvmStatic
    fun forShortHash(keyHandle: ShortHash): RegistrationMapper {
        val handle = keyHandle.value.toByteArray()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // If the handle was altered or sealed under another key, the GCM tag does not verify and
        // doFinal throws.
        cipher.init(Cipher.DECRYPT_MODE, wrappingKey(), GCMParameterSpec(128, handle, 0, 12))
        val plain = Buffer().write(cipher.doFinal(handle, 12, handle.size - 12))
        val publicKey = plain.readByteArray(plain.readShort().toLong())
        val factory = KeyFactory.getInstance("EC")
        val keys = KeyPair(
            factory.generatePublic(X509EncodedKeySpec(publicKey)),
            factory.generatePrivate(PKCS8EncodedKeySpec(plain.readByteArray())),
        )
        return RegistrationMapper(keyHandle, keys)
    }

    /**
     * SHA-256 of the master key gives 32 bytes, so this is an AES-256 key.
     */
    private fun wrappingKey() =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(DeviceKeys.secretKey), "AES")
}
