/*
 * Each call fills a fresh array of the fixed size from SecureRandom; Default yields 32 bytes.
 */
package crypto

import java.security.SecureRandom

/**
 * Source of random bytes, such as the nonce of a message Header.
 */
class Entropy(private val size: Int) {
    private val random = SecureRandom()

    fun nextBytes(): ByteArray = ByteArray(size).also { random.nextBytes(it) }

    companion object {
        val Default = Entropy(32)
    }
}
