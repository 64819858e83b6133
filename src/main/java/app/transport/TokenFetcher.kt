/*
 * Fetches integrity tokens through one IntegrityTokenProvider it creates, so preparation begins
 * when a fetcher is constructed. fetchToken runs a RequestTokenAction on the IO dispatcher.
 * fetchTokenWithRetry adds one retry after a fresh preparation for a single status code.
 */
package app.transport

import android.content.Context
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenFetcher(applicationContext: Context, cloudProjectNumber: Long?) {

    val tokenProvider: IntegrityTokenProvider = IntegrityTokenProvider(
        applicationContext = applicationContext,
        cloudProjectNumber = cloudProjectNumber
    )

    suspend fun fetchToken(requestHash: String): Result<StandardIntegrityManager.StandardIntegrityToken> {
        return withContext(Dispatchers.IO, RequestTokenAction(this, requestHash))
    }

    suspend fun fetchTokenWithRetry(requestHash: String): Result<StandardIntegrityManager.StandardIntegrityToken> {
        val result = fetchToken(requestHash)
        val error = result.exceptionOrNull() ?: return result

        val integrityError = error as? StandardIntegrityException
        // Other exception types and other status codes return the first failure unchanged.
        if (integrityError == null || integrityError.statusCode != -19) {
            return result
        }
        // On error code -19 the provider is prepared again and the request retried once
        tokenProvider.refreshProvider()
        // The second result, success or failure, is returned without further retries.
        return fetchToken(requestHash)
    }
}
