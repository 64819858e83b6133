/*
 * Registers the device for the accounts screen in two phases. First it runs the attestation and
 * registration off the main thread, once. Then it hands that single result to the fragment's
 * updater each time the view reaches STARTED.
 */
package app.account3

import android.net.Uri
import app.compat.Identity
import app.device.DeviceRegistrationUseCase
import app.settings.SettingsStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import auth.model.PushHost
import auth.model.ShortHash
import com.akamai.mfa.AccountsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountsLoadJob(
    private val fragment: AccountsFragment,
    private val client: ShortHash,
    private val attestor: Identity,
    private val remote: DeviceRegistrationUseCase,
    private val uri: Uri?,
    private val config: SettingsStore,
    private val parameters: PushHost?
) {

    suspend operator fun invoke() {
        val j = withContext(Dispatchers.IO) {
            AttestationJob(client, attestor, remote, uri, config, parameters)()
        }

        // This suspends until the view lifecycle is destroyed and re-runs the updater with the
        // same `j`, which may be null.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AccountsLoadedUpdater(fragment, j)()
        }
    }
}
