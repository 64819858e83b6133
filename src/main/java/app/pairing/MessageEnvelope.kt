/*
 * Header values 0, 1 and 2 are what IncomingMessageTask compares against a payload's first byte.
 * Only ENCRYPTED_MESSAGE is then decrypted and handled.
 */
package app.pairing

/**
 * The type of a channel message; its header byte goes first on the wire.
 */
enum class MessageType(@JvmField val header: Byte) {
    /** 24-byte nonce followed by crypto_box_easy of a JSON request or response. */
    ENCRYPTED_MESSAGE(0),
    OTHER(1),
    /** The enclave public key, sealed to the peer's public key. */
    SEALED_KEY(2),
}

/**
 * An outgoing channel message before its header byte is added.
 */
class MessageEnvelope(@JvmField val bytes: ByteArray, @JvmField val type: MessageType)
