/*
 * Opens sealed boxes through a single lazily created binding and returns the message as text, or
 * null when it cannot be opened.
 */
package app.crypto

import com.goterl.lazysodium.LazySodiumJava
import com.goterl.lazysodium.SodiumJava
import okio.ByteString

/**
 * The one libsodium binding of the app.
 */
object Sodium {
    val lazySodium: LazySodiumJava by lazy { LazySodiumJava(SodiumJava()) }

    /**
     * Opens a sealed box addressed to the X25519 key pair of secretKey; null when it does not open.
     */
    fun unseal(sealed: ByteString, secretKey: ByteArray): String? {
        // A sealed box adds a 32-byte ephemeral public key and a 16-byte MAC, so anything under 48
        // bytes cannot open. A 148-byte box holds 100 bytes.
        if (sealed.size < 48) return null
        val publicKey = ByteArray(32)
        lazySodium.cryptoScalarMultBase(publicKey, secretKey)
        val message = ByteArray(sealed.size - 48)
        if (!lazySodium.cryptoBoxSealOpen(message, sealed.toByteArray(), sealed.size.toLong(), publicKey, secretKey)) {
            return null
        }
        return message.decodeToString()
    }
}
