/*
 * Fetches the release manifest through AssetsService and turns every outcome into a
 * VersionsResult, so callers never see an exception.
 */
package app.device

import app.mfa.adapters.VersionsResult
import com.akamai.mfa.service.AssetsService

/**
 * The release manifest of the side-loaded app, from the asset CDN.
 */
class VersionSource(private val kind: Int, private val service: AssetsService) {
    suspend fun fetchVersions(): VersionsResult =
        try {
            val response = service.fetchVersions()
            val body = response.body()
            // A successful response with no body still counts as a failure, for example a 204, and
            // is reported as its HTTP code and message.
            if (response.isSuccessful && body != null) {
                VersionsResult.Success(body)
            } else {
                VersionsResult.Failure("${response.code()} ${response.message()}", null)
            }
        } catch (e: Exception) {
            VersionsResult.Failure("Network error: ${e.message}", e)
        }
}
