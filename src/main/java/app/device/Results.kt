/*
 * Sealed outcomes for device calls: registration, removal, ping and version lookup. Callers branch
 * on the subtype. Only Failure and Error carry a message, and EnrollCodeValid carries the checked
 * enroll code.
 */
package app.device

import com.akamai.mfa.service.AkamaiMfaService
import com.akamai.mfa.service.AssetsService

sealed class RegistrationResult {
    data class EnrollCodeValid(val value: AkamaiMfaService.CheckEnrollCode) : RegistrationResult()

    data class Failure(val message: String) : RegistrationResult()

    object Success : RegistrationResult()
}

sealed class RemoveDeviceResult {
    object Success : RemoveDeviceResult()

    data class Failure(val message: String) : RemoveDeviceResult()
}

sealed class PingResult {
    object Success : PingResult()

    object Failure : PingResult()
}

sealed class VersionResult {
    data class Found(val version: AssetsService.Versions.Version) : VersionResult()

    /**
     * No matching version, as distinct from an Error.
     */
    object None : VersionResult()

    data class Error(val message: String) : VersionResult()
}
