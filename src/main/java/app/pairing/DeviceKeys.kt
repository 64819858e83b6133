/*
 * Holds the device master secret, which the lazy secretKey loads or creates once per process.
 * publicKey derives the X25519 public half of that secret, and derive encodes an account's EC
 * public key as raw point bytes.
 */
package app.pairing

import app.crypto.Sodium
import java.io.File
import java.security.KeyPair
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey

/**
 * The device master key: an X25519 key pair kept in app-private storage (in memory until the
 * pairing handler is registered). Its public key identifies this device to paired peers; its
 * secret key wraps the per-account key pairs into their key handles (see MapperFactory).
 */
object DeviceKeys {
    /**
     * The key file is kept in noBackupFilesDir, which Android leaves out of backups, so a restored
     * app does not carry the key over.
     */
    val secretKey: ByteArray by lazy {
        val dir = PairingRequestHandler.instance?.application?.noBackupFilesDir
        val file = dir?.let { File(it, "device_master_key") }
        if (file != null && file.exists()) {
            file.readBytes()
        } else {
            val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
            file?.writeBytes(key)
            key
        }
    }

    fun publicKey(): ByteArray {
        val publicKey = ByteArray(32)
        Sodium.lazySodium.cryptoScalarMultBase(publicKey, secretKey)
        return publicKey
    }

    /**
     * The account's public key as an uncompressed P-256 point (0x04 || x || y, 65 bytes).
     */
    fun derive(keys: KeyPair): ByteArray {
        val point = (keys.public as ECPublicKey).w
        return byteArrayOf(4) + fixed(point.affineX.toByteArray()) + fixed(point.affineY.toByteArray())
    }

    private fun fixed(bytes: ByteArray): ByteArray =
        if (bytes.size >= 32) bytes.copyOfRange(bytes.size - 32, bytes.size) else ByteArray(32 - bytes.size) + bytes
}
