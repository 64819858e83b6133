/*
 * Checks a manually entered enrollment code off the main thread through checkEnrollCodeFlow. It
 * then hands the result to ManuallyAddAccountContinuation on the fragment's view lifecycle. The
 * identity, environment, settings and registration use case pass straight through to the check,
 * and a null environment is forwarded as is.
 */
package app.account3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.compat.Identity
import app.device.DeviceRegistrationUseCase
import app.settings.Environment
import app.settings.SettingsStore
import auth.model.HashString
import com.akamai.mfa.ManuallyAddAccountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManualAddAccountSession(
    val fragment: ManuallyAddAccountFragment,
    val identity: Identity,
    val enrollCode: HashString,
    val environment: Environment?,
    val config: SettingsStore,
    val service: DeviceRegistrationUseCase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The outcome has whatever type checkEnrollCodeFlow returns; if the check throws, the
        // continuation is never started.
        val outcome = withContext(Dispatchers.IO) {
            checkEnrollCodeFlow(
                identity,
                enrollCode,
                environment,
                config,
                service
            )
        }
        // The continuation reruns with the same outcome each time the view returns to STARTED, and
        // invoke stays suspended until the lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ManuallyAddAccountContinuation(
                outcome,
                fragment,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
