/*
 * Emits the result of each server ping into SettingsStateCollector with kind 0. The loop runs on
 * the Default dispatcher, and flowWithLifecycle cancels it when the view drops below STARTED and
 * restarts it when the view returns. A fresh ping therefore runs at once on each return, and
 * invoke stays suspended while collecting.
 */
package app.account3

import androidx.lifecycle.flowWithLifecycle
import com.akamai.mfa.SettingsFragment
import com.akamai.mfa.databinding.SettingsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SettingsLifecycleCollector(
    private val fragment: SettingsFragment,
    private val model: SettingsBinding,
) {
    suspend operator fun invoke() {
        // Pings the server repeatedly while the view is at least started
        flow {
            while (true) {
                emit(fragment.akamaiMfaRepository.pingServer())
                // Waiting after the emit rather than before it lets the first ping run
                // immediately.
                delay(SettingsFragment.timeoutMillis)
            }
        }
            .flowOn(Dispatchers.Default)
            .flowWithLifecycle(
                lifecycle = fragment.viewLifecycleOwner.lifecycle,
            )
            .collect(SettingsStateCollector(model, fragment, 0))
    }
}
