/*
 * Submits the user's answer to an auth request and then shows the outcome. On a background
 * dispatcher it attests for the request id, derives a posture from that attestation and submits
 * the response through the repository. The attestation must come first because the posture is
 * built from it. The returned response is then handed to AuthResultHandler each time the view
 * lifecycle reaches STARTED.
 */
package app.account3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.account.AuthRequest
import app.compat.Identity
import com.akamai.mfa.AuthRequestFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthRequestResultHandler(
    private val fragment: AuthRequestFragment,
    private val identity: Identity,
    private val config: AuthRequest,
    private val account: PushResult,
    private val refresh: Boolean,
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.Default) {
            val attestation = identity.attest(
                config.id,
            )
            val posture = identity.postureFor(attestation)
            // A false refresh (deny) is submitted as a rejection.
            fragment.akamaiMfaRepository.submitAuthResponse(
                id = config.id,
                account = account.account,
                isReject = !refresh,
                posture = posture,
            )
        }
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (AuthResultHandler(result, fragment, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
