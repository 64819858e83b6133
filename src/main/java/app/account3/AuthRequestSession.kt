/*
 * Runs ApproveRequestTask for the pending request with the enabled flag on the IO dispatcher. It
 * then passes the resulting AuthOutcome to AuthErrorHandler on the fragment's view lifecycle while
 * that lifecycle is at least STARTED.
 */
package app.account3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.pairing.PendingRequest
import com.akamai.mfa.AuthRequestFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRequestSession(
    val fragment: AuthRequestFragment,
    val source: PendingRequest,
    val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The outcome is computed once, so if the view stops and starts again, AuthErrorHandler
        // reruns with the same value and the task does not run again.
        val outcome = withContext(
            Dispatchers.IO,
            ApproveRequestTask(
                source,
                enabled,
                null
            ) as suspend CoroutineScope.() -> AuthOutcome
        )
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            AuthErrorHandler(
                outcome,
                fragment,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
