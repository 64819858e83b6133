package app.account3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.account.Dependencies
import app.auth.AuthRequestModel
import app.device.Found
import app.device.FoundKrypton
import app.device.LookupResult
import app.device.NotFound
import app.pairing.PairingStore
import com.akamai.mfa.AuthRequestFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the pending request off the main thread, then binds the result to the view.
 */
internal class AuthRequestLauncher(
    private val fragment: AuthRequestFragment,
    private val model: AuthRequestModel,
) {
    suspend operator fun invoke() {
        val result =
            withContext(Dispatchers.Default) {
                // Krypton requests come from the local pairing store; all others are fetched from
                // the server by request id and device id.
                val pendingArgs = fragment.args
                val deviceId = pendingArgs.deviceId
                var result: AuthResult? = null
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
                        // With no device id there is nothing to fetch, so the null lookup falls to
                        // the else branch and gives no result.
                        null
                    } else {
                        fragment.akamaiMfaRepository.fetchPendingRequest(
                            id = pendingArgs.authRequestId,
                            deviceId = deviceId,
                        )
                    }
                ) {
                    is Found -> {
                        // The server lookup runs only when deviceId is non-null, so checkNotNull
                        // holds here; executeAsOne throws unless exactly one account row matches.
                        result =
                            PushResult(
                                authRequestWithPolicy = found.authRequestWithPolicy,
                                account = Dependencies
                                    .database
                                    .accountQueries
                                    .selectById(
                                        id = checkNotNull(deviceId),
                                    ).executeAsOne(),
                            )
                    }

                    is FoundKrypton -> {
                        // Authentication requests carry the matching credential and authenticator;
                        // registration requests pass null for both; any other request type gives
                        // no result.
                        result = with(found.pendingRequest) {
                            val u2fAuthenticate = request.u2fAuthenticateRequest
                            when {
                                u2fAuthenticate != null ->
                                    KryptonResult(
                                        pendingRequest = this,
                                        registration = u2fAuthenticate.findCredential(),
                                        authenticator = u2fAuthenticate.findAuthenticator(),
                                    )

                                request.u2fRegisterRequest != null ->
                                    KryptonResult(
                                        pendingRequest = this,
                                        registration = null,
                                        authenticator = null,
                                    )

                                else -> null
                            }
                        }
                    }

                    else -> result = null
                }
                result
            }
        // Each return to STARTED rebinds the same result; the lookup is not repeated. This call
        // suspends until the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            app.account3.AuthRequestBinder(model = model, result = result)
        }
    }
}
