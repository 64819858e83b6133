/*
 * Outcome of a manifest fetch: the parsed versions, or a message with an optional cause.
 */
package app.mfa.adapters

import com.akamai.mfa.service.AssetsService

sealed class VersionsResult {
    data class Success(val value: AssetsService.Versions) : VersionsResult()

    data class Failure(val message: String, val cause: Throwable?) : VersionsResult()
}
