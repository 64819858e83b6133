/*
 * Saves a scanned TOTP account on the IO dispatcher through SaveTotpAccount. It then runs
 * ScanFragmentExit on the fragment's view lifecycle while that lifecycle is at least STARTED. No
 * data passes from the save to the exit step, which only waits for the save to complete.
 */
package app.account3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.device.DeviceRegistrationUseCase
import app.model.AccountFields
import com.akamai.mfa.ScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanFragmentSession(
    val fragment: ScanFragment,
    val qr: AccountFields,
    val service: DeviceRegistrationUseCase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO,
            SaveTotpAccount(
                qr,
                service,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
        // Reached only if the save returns normally; if it throws, the exception propagates and
        // ScanFragmentExit never runs.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ScanFragmentExit(
                fragment,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
