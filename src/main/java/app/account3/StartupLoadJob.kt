/*
 * Removes a device on startup. The removal runs once on the IO dispatcher, and its result is then
 * given to the startup updater each time the view reaches STARTED, together with `key` and
 * `value`.
 */
package app.account3

import app.device.RemoveDeviceUseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.akamai.mfa.AccountsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartupLoadJob(
    private val fragment: AccountsFragment,
    private val repository: RemoveDeviceUseCase,
    private val key: String,
    private val enabled: Boolean?,
    private val value: String?
) {

    suspend operator fun invoke() {
        val l = withContext(Dispatchers.IO) {
            TokenLookupJob(repository, key, enabled)()
        }

        // This suspends until the view is destroyed; a null `l` is passed through unchanged.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StartupLoadUpdater(fragment, l, key, value)()
        }
    }
}
