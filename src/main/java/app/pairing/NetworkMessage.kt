package app.pairing

import okio.ByteString

/**
 * One message from a pairing's channel: the channel name (the pairing uuid without dashes) and the
 * header byte followed by the message.
 */
data class NetworkMessage(@JvmField val name: String, @JvmField val payload: ByteString)
