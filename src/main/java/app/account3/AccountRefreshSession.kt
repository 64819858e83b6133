/*
 * Runs two steps in order: AddTotpAccountCoroutine on the IO dispatcher with the secret, binding
 * and service, and then ManualAddAccountCoroutine on the fragment's view lifecycle while that
 * lifecycle is at least STARTED.
 */
package app.account3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.akamai.mfa.databinding.OtherBinding
import kotlin.jvm.internal.Ref
import okio.ByteString
import app.device.DeviceRegistrationUseCase
import com.akamai.mfa.ManuallyAddAccountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountRefreshSession(
    val fragment: ManuallyAddAccountFragment,
    val secret: Ref.ObjectRef<ByteString>,
    val binding: OtherBinding,
    val service: DeviceRegistrationUseCase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // withContext suspends until its block completes, so the UI step starts only after the IO
        // step returns; an exception there propagates and the UI step never runs.
        withContext(
            Dispatchers.IO,
            AddTotpAccountCoroutine(
                secret,
                binding,
                service,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
        // repeatOnLifecycle restarts the block each time the view reaches STARTED, cancels it on
        // STOPPED, and returns only when the lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ManualAddAccountCoroutine(
                fragment,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
