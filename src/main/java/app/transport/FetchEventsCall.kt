/*
 * Asks the pairing's channel for its waiting messages. channelUrl, shared with DispatchCoroutine,
 * appends the endpoint path to the configured base Uri and reads baseUrl anew at each call.
 */
package app.transport

import android.net.Uri
import app.mfa.adapters.ApiResult
import app.pairing.PairingHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Receives the waiting messages of the pairing's channel.
 */
class FetchEventsCall(
    private val fetcher: EventFetcher,
    private val helper: PairingHelper,
) : suspend (CoroutineScope) -> ApiResult {

    /**
     * Uses the same channel Uri and normalized pairing id as DispatchCoroutine, so both address
     * one channel.
     */
    override suspend fun invoke(scope: CoroutineScope): ApiResult =
        fetcher.repository.receiveChannel(channelUrl(fetcher), PairingHelper.normalizedId(helper), null)
}

/**
 * The krypton channel endpoint under the configured base URL.
 */
internal fun channelUrl(fetcher: EventFetcher): Uri =
    fetcher.settings.baseUrl.buildUpon().appendEncodedPath("api/v1/krypton").build()
