/*
 * Registers this device with a server. The client's hash is passed to the identity provider to get
 * attestation data, and that data is sent along with the client and push parameters.
 */
package app.account3

import android.net.Uri
import app.compat.Identity
import app.device.AccountsLoadResult
import app.device.DeviceRegistrationUseCase
import app.settings.SettingsStore
import auth.model.PushHost
import auth.model.ShortHash

class AttestationJob(
    private val client: ShortHash,
    private val attestor: Identity,
    private val remote: DeviceRegistrationUseCase,
    private val uri: Uri?,
    private val config: SettingsStore,
    private val parameters: PushHost?
) {

    suspend operator fun invoke(): AccountsLoadResult? {
        val hash = client.hash()
        val attestation = attestor.identity(hash.value)
        // An explicit `uri` always wins, and the stored base URL is used only when it is null.
        val target = uri ?: config.baseUrl
        return remote.registerDevice(target, client, parameters, attestation)
    }
}
