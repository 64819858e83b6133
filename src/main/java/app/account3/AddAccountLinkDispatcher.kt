/*
 * Registers the device from an add-account link off the main thread, then hands the registration
 * result to ScanErrorHandler on the scan fragment's view lifecycle. The IO step is delegated to
 * AddAccountLinkSession, built from the same inputs. Its return value is the only data passed to
 * the UI step.
 */
package app.account3

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.compat.Identity
import app.device.DeviceRegistrationUseCase
import app.pairing.PairingStore
import app.settings.SettingsStore
import auth.model.ShortHash
import com.akamai.mfa.AddAccountLinkFragment
import com.akamai.mfa.ScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddAccountLinkDispatcher(
    val scanFragment: ScanFragment,
    val fragment: AddAccountLinkFragment,
    val source: ShortHash,
    val useCase: Identity,
    val uri: Uri?,
    val config: SettingsStore,
    val service: DeviceRegistrationUseCase,
    val pairingStore: PairingStore
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // withContext returns whatever AddAccountLinkSession returns, so outcome is the
        // RegisterDeviceResult; if registration throws, the exception leaves invoke and
        // ScanErrorHandler is never started.
        val outcome = withContext(
            Dispatchers.IO,
            AddAccountLinkSession(
                fragment,
                source,
                useCase,
                uri,
                config,
                service,
                pairingStore
            )
        )
        // Uses the scan fragment's view lifecycle rather than the link fragment's, so the handler
        // runs only while that view is at least STARTED.
        scanFragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ScanErrorHandler(
                outcome,
                scanFragment,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
