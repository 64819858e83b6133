package app.account3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.authrequest.AuthRequestSource
import com.akamai.mfa.AuthRequestFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRequestSession(
    val fragment: AuthRequestFragment,
    val source: AuthRequestSource,
    val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The outcome is computed once, on Dispatchers.IO.
        val outcome = withContext(
            Dispatchers.IO,
            AuthRequestOutcome(
                source,
                enabled
            )
        )
        // AuthErrorHandler receives that same outcome on every STARTED, so it must tolerate
        // handling it repeatedly.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            AuthErrorHandler(
                outcome,
                fragment
            )
        )
    }
}
