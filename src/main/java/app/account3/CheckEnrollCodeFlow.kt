/*
 * Checks an enroll code with the server and, only when it comes back valid, registers the device
 * with that response's origin, public key and rpId plus an attestation of the hash; any other
 * result is returned unchanged.
 */
package app.account3

import app.compat.Identity
import app.device.DeviceRegistrationUseCase
import app.device.RegistrationResult
import app.settings.Environment
import app.settings.SettingsStore
import auth.model.HashString

internal suspend fun checkEnrollCodeFlow(
    identity: Identity,
    checkHash: HashString,
    secondaryClient: Environment?,
    settings: SettingsStore,
    enrollService: DeviceRegistrationUseCase
): RegistrationResult {
    val attestation = identity.attest(checkHash.value)
    // A secondary environment's base URL wins, and the settings base URL is used only when no
    // environment is passed.
    val baseUrl = if (secondaryClient != null) secondaryClient.baseUrl else settings.baseUrl
    return when (val result = enrollService.checkEnrollCode(baseUrl, checkHash)) {
        is RegistrationResult.EnrollCodeValid -> enrollService.registerDevice(
            result.value.result.origin,
            result.value.result.publicKey,
            result.value.result.rpId,
            attestation,
        )

        else -> result
    }
}
