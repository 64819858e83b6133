/*
 * Builds one dependency per integer kind on each call, from the fragment's key store, network
 * client, pairing service and application object. Kinds 0 to 3 and the fallback construct a new
 * instance every time, while kinds 4 and 5 return objects held by the application. The result is
 * typed Any, so the caller must cast it to the type that matches the kind it passed in. Because it
 * uses requireContext and requireActivity, invoke must run while the fragment is attached, or
 * those calls throw IllegalStateException.
 */
package app.account3

import app.compat.Identity
import app.device.AuthRequestUseCase
import app.device.DeviceRegistrationUseCase
import app.device.RemoveDeviceUseCase
import app.mfa.adapters.AkamaiMfaRepository
import app.network.ServiceProvider
import app.signing.MessageSigningContext
import com.akamai.mfa.AccountsFragment
import com.akamai.mfa.Application
import com.akamai.mfa.service.AkamaiMfaService

internal class AccountsDependencyProvider(
    private val fragment: AccountsFragment,
    private val kind: Int,
) : () -> Any {
    /**
     * Any kind other than 0 to 5, negative values included, falls through to the device-removal
     * use case.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                // A single Identity instance is passed both to the use case and to its signing
                // context, so both work from the same identity.
                val identity = Identity(fragment.requireContext(), null)

                DeviceRegistrationUseCase(
                    identity = identity,
                    messageSigning = MessageSigningContext(
                        identity = identity,
                        keyStore = fragment.keyStore,
                    ),
                    keyStore = fragment.keyStore,
                    httpClient = fragment.networkClient,
                    pairingService = fragment.pairingService,
                )
            }

            1 -> AkamaiMfaRepository(
                keyStore = fragment.keyStore,
                akamaiMfaService = fragment.cryptoProvider,
            )

            // A new service client is built from the pairing service's base URL on every call, so
            // a changed URL takes effect the next time this kind is requested.
            2 ->
                ServiceProvider(fragment.pairingService.baseUrl, fragment.keyStore)
                    .create()
                    .create(AkamaiMfaService::class.java)

            3 -> AuthRequestUseCase(
                context = fragment.requireContext(),
                keyStore = fragment.keyStore,
                httpClient = fragment.networkClient,
                pairingService = fragment.pairingService,
            )

            // The cast throws ClassCastException if the activity's application is not the app's
            // own Application class.
            4 -> (fragment.requireActivity().application as Application).playIntegrityLayer
            5 -> (fragment.requireActivity().application as Application).preferenceRepository
            else -> RemoveDeviceUseCase(
                context = fragment.requireContext(),
                keyStore = fragment.keyStore,
                httpClient = fragment.networkClient,
                pairingService = fragment.pairingService,
            )
        }
}
