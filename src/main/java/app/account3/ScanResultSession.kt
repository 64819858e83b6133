/*
 * Handles a scanned pairing QR and its URI on the IO dispatcher through PairingQrHandler. Then,
 * only when notify is true, it runs ScanFragmentDismiss on the fragment's view lifecycle.
 */
package app.account3

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.akamai.mfa.ScanFragment
import com.akamai.mfa.krypton.PairingQr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanResultSession(
    val notify: Boolean,
    val fragment: ScanFragment,
    val qr: PairingQr,
    val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, PairingQrHandler(qr, uri, null) as suspend CoroutineScope.() -> Unit)
        // With notify false, invoke returns right after the IO step; with notify true, it stays
        // suspended in repeatOnLifecycle until the view lifecycle is destroyed.
        if (notify) {
            fragment.viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ScanFragmentDismiss(
                    fragment,
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
