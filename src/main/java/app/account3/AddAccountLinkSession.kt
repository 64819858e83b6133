/*
 * Performs device registration for an add-account link. It saves any pending pairing QR, gets an
 * attestation over the pairing hash, picks the server URI and derives an optional push host, then
 * calls registerDevice with these values and returns its result unchanged.
 */
package app.account3

import android.net.Uri
import app.compat.Identity
import app.device.DeviceRegistrationUseCase
import app.device.RegisterDeviceResult
import app.pairing.PairingStore
import app.settings.SettingsStore
import app.util.hasPushHost
import auth.model.PushHost
import auth.model.ShortHash
import com.akamai.mfa.AddAccountLinkFragment
import kotlinx.coroutines.CoroutineScope

class AddAccountLinkSession(
    val fragment: AddAccountLinkFragment,
    val pairingSource: ShortHash,
    val useCase: Identity,
    val origin: Uri?,
    val config: SettingsStore,
    val service: DeviceRegistrationUseCase,
    val pairingStore: PairingStore,
) : suspend (CoroutineScope) -> RegisterDeviceResult {

    override suspend fun invoke(scope: CoroutineScope): RegisterDeviceResult {
        // The save happens only when the fragment holds a pairing QR; when it is null nothing is
        // stored and registration still proceeds.
        fragment.pairingQr?.let { profile ->
            pairingStore.save(profile, origin, false)
        }
        // The attestation is made over the base62 text of the same pairing hash that is sent to
        // registerDevice below.
        val attestation = useCase.attest(pairingSource.encodeBase62().value)
        // A null link URI falls back to the configured base URL.
        val uri = origin ?: config.baseUrl
        // Relies on hasPushHost returning true only for URIs that have a host, since host!! throws
        // otherwise.
        val pushHost = if (hasPushHost(uri)) PushHost(uri.host!!) else null
        return service.registerDevice(
            uri,
            pairingSource,
            pushHost,
            attestation,
        )
    }
}
