/*
 * Builds the fragment's lazily created dependencies, and id chooses which one is returned. Id 0
 * assembles a DeviceRegistrationUseCase over an HTTP service made from the settings base URL and
 * Moshi. Ids 1 and 2 read objects held by the Application. Any other id returns the fragment's
 * arguments.
 */
package app.account3

import app.compat.Identity
import app.device.DeviceRegistrationUseCase
import app.mfa.adapters.AkamaiMfaRepository
import app.network.ServiceProvider
import com.akamai.mfa.Application
import com.akamai.mfa.ManuallyAddAccountFragment
import com.akamai.mfa.service.AkamaiMfaService

// One lambda class shared by several of the fragment's lazy values, selected by id.
internal class EnrollDependencies(
    private val fragment: ManuallyAddAccountFragment,
    private val id: Int
) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> {
            // requireContext, like requireActivity for ids 1 and 2, throws if the fragment is not
            // attached.
            val identity = Identity(fragment.requireContext(), null)
            // Reading these values forces the fragment's own lazy settings and Moshi.
            val settings = fragment.settingsLazy.value
            val moshi = fragment.moshiLazy.value
            val provider = ServiceProvider(
                baseUrl = settings.baseUrl,
                moshi = moshi
            )
            val service = provider.create().create(AkamaiMfaService::class.java)
            DeviceRegistrationUseCase(
                identity,
                IdentityClient(identity, moshi),
                moshi,
                AkamaiMfaRepository(
                    moshi = moshi,
                    api = service
                ),
                settings
            )
        }

        // The cast throws ClassCastException if the host application is not the app's Application
        // subclass.
        1 -> (fragment.requireActivity().application as Application).playIntegrityLayer
        2 -> (fragment.requireActivity().application as Application).preferenceRepository
        else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
