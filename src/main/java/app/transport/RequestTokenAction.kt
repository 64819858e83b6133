/*
 * Requests one integrity token bound to the given request hash, using the provider prepared by the
 * fetcher's IntegrityTokenProvider. As a suspend function value, it runs as a withContext block.
 */
package app.transport

import com.google.android.play.core.integrity.StandardIntegrityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class RequestTokenAction(
    private val provider: TokenFetcher,
    private val requestHash: String
) : suspend (CoroutineScope) -> Result<StandardIntegrityManager.StandardIntegrityToken> {

    override suspend fun invoke(scope: CoroutineScope): Result<StandardIntegrityManager.StandardIntegrityToken> {
        val providerResult = provider.tokenProvider.requestToken()
        val failure = providerResult.exceptionOrNull()
        // A preparation failure or timeout is returned as is, without logging.
        if (failure != null) {
            return Result.failure(failure)
        }
        val integrityProvider = providerResult.getOrThrow()
        return try {
            val tokenRequest = StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
                .setRequestHash(requestHash)
                .build()
            // await suspends on the Play Task, and any exception is logged and wrapped as a
            // failure.
            Result.success(integrityProvider.request(tokenRequest).await())
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }
}
