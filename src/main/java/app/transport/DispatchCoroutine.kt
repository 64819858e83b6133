/*
 * Sends one envelope over the pairing's channel, as a suspend function of a scope, so it can run
 * wherever such a block is expected.
 */
package app.transport

import app.mfa.adapters.ApiResult
import app.pairing.MessageEnvelope
import app.pairing.PairingHelper
import kotlinx.coroutines.CoroutineScope
import okio.ByteString.Companion.toByteString

/**
 * Sends one envelope, header byte first, on the pairing's channel.
 */
class DispatchCoroutine(
    private val fetcher: EventFetcher,
    private val helper: PairingHelper,
    private val envelope: MessageEnvelope,
) : suspend (CoroutineScope) -> ApiResult {

    override suspend fun invoke(scope: CoroutineScope): ApiResult {
        // The type's header byte goes in front, so a 10-byte envelope goes out as 11 bytes.
        val contents = byteArrayOf(envelope.type.header) + envelope.bytes
        return fetcher.repository.sendChannelMessage(
            channelUrl(fetcher),
            PairingHelper.normalizedId(helper),
            contents.toByteString(),
        )
    }
}
