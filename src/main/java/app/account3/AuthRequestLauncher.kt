/*
 * Resolves the pending auth request named by the navigation arguments on a background dispatcher
 * and turns it into an AuthResult. That result is a PushResult, a KryptonResult or null. It is
 * then handed to AuthRequestBinder inside repeatOnLifecycle. The lookup runs once per invoke, but
 * the binder block runs again each time the view lifecycle returns to STARTED, and it reuses the
 * same result every time. invoke stays suspended until the view lifecycle is destroyed.
 */
package app.account3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.account.Dependencies
import app.auth.AuthRequestModel
import app.device.Found
import app.device.FoundKrypton
import app.device.LookupResult
import app.device.NotFound
import app.pairing.RequestRegistry as PairingStore
import app.pairing.findAuthenticator
import app.pairing.findCredential
import app.account2.AccountQueries
import auth.model.AuthRequestId
import kotlinx.coroutines.CoroutineScope
import com.akamai.mfa.AuthRequestFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthRequestLauncher(
    private val fragment: AuthRequestFragment,
    private val model: AuthRequestModel,
) {
    suspend operator fun invoke() {
        val result =
            withContext(Dispatchers.Default) {
                val pendingArgs = fragment.args
                val deviceId = pendingArgs.deviceId
                var result: AuthResult? = null
                // The source is chosen by the arguments. When the krypton flag is set, the request
                // is looked up in the local registry. Without a device id there is no lookup at
                // all. Otherwise the request is fetched from the repository by request id and
                // device id.
                when (val found: LookupResult? =
                    if (pendingArgs.krypton) {
                        // Krypton requests are looked up locally by their id
                        PairingStore.find(pendingArgs.authRequestId)
                            ?.let { FoundKrypton(it) }
                            ?: NotFound(
                                "No pending Krypton request for id: " +
                                    AuthRequestId.describe(pendingArgs.authRequestId),
                            )
                    } else if (deviceId == null) {
                        // A null lookup matches no typed branch, so it ends in the else branch
                        // with a null result, the same as NotFound.
                        null
                    } else {
                        fragment.akamaiMfaRepository.fetchPendingRequest(
                            id = pendingArgs.authRequestId,
                            deviceId = deviceId,
                        )
                    }
                ) {
                    is Found -> {
                        // Found can only come from the repository branch, which runs only when
                        // deviceId is non-null, so checkNotNull holds here. executeAsOne throws
                        // unless exactly one account row matches that device id.
                        result =
                            PushResult(
                                found.authRequestWithPolicy,
                                Dependencies
                                    .database
                                    .accountQueries
                                    .selectById(
                                        id = checkNotNull(deviceId),
                                    ).executeAsOne(),
                            )
                    }

                    is FoundKrypton -> {
                        // An authenticate request is checked before a register request, so a
                        // request carrying both is treated as authenticate. A request carrying
                        // neither yields null.
                        result = with(found.pendingRequest) {
                            val u2fAuthenticate = request.u2fAuthenticateRequest
                            when {
                                u2fAuthenticate != null ->
                                    KryptonResult(
                                        this,
                                        u2fAuthenticate.findCredential(),
                                        u2fAuthenticate.findAuthenticator(),
                                    )

                                // A registration has no existing credential or authenticator to
                                // resolve, so both are passed as null.
                                request.u2fRegisterRequest != null ->
                                    KryptonResult(
                                        this,
                                        null,
                                        null,
                                    )

                                else -> null
                            }
                        }
                    }

                    else -> result = null
                }
                result
            }
        // The binder receives the result computed above. The lookup is not repeated when the view
        // restarts.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (AuthRequestBinder(model, result, fragment, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}

/** The navigation arguments under the names the launcher reads. */
private val AuthRequestFragmentArgs.deviceId: String? get() = deviceIdValue

private val AuthRequestFragmentArgs.authRequestId: String get() = authRequestIdValue

/** The account row of a push request, by its device id. */
private fun AccountQueries.selectById(id: String) = selectByDeviceId(id)
