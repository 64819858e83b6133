/*
 * Runs a posture check for a local security-key request on the Default dispatcher, then passes its
 * result to an auth callback while the activity is started.
 */
package app.account3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import auth.model.ShortHash
import com.akamai.mfa.LocalSecurityKeyAuthRequest
import com.akamai.mfa.MainActivity
import com.akamai.mfa.krypton.AuthenticateResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun enrollFlow(
    app: MainActivity,
    credentialId: ShortHash,
    userHandle: ShortHash?,
    request: LocalSecurityKeyAuthRequest
) {
    val result = withContext(Dispatchers.Default) {
        PostureCheckJob(app, credentialId, userHandle, request).invoke()
    }

    // The callback restarts each time the activity returns to STARTED and is cancelled below it,
    // and the cast throws if the job returned another type.
    app.repeatOnLifecycle(Lifecycle.State.STARTED) {
        (AuthCallbackLambda(result as AuthenticateResponse, request, credentialId, userHandle, app, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
