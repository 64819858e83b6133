/*
 * Asks the repository for the health of the configured base URL and reduces the answer to a
 * PingResult, logging any error cause.
 */
package app.device

import app.mfa.adapters.AkamaiMfaRepository
import app.mfa.adapters.ErrorResult
import app.mfa.adapters.LoadingState
import app.settings.SettingsStore
import timber.log.Timber

class ServerPingUseCase(
    private val preferenceRepository: SettingsStore,
    private val repository: AkamaiMfaRepository,
) {
    suspend fun pingServer(): PingResult {
        val baseUrl = preferenceRepository.baseUrl

        val result = repository.checkHealth(baseUrl)

        // Any state other than LoadingState or ErrorResult throws.
        return when (result) {
            is LoadingState -> PingResult.Success
            is ErrorResult -> {
                result.cause?.let { Timber.e(it) }
                PingResult.Failure
            }
            else -> error("Unexpected result: $result")
        }
    }
}
