/*
 * Supplies dependencies for ScanFragment by kind, returned as Any. Kind 0 assembles a
 * DeviceRegistrationUseCase: one Identity built from the fragment's context is shared by the use
 * case and its MessageSigningContext, and requests go through a new service from RetrofitBuilder.
 * Kind 1 returns the Application's playIntegrityLayer, and every other kind returns its
 * preferenceRepository.
 */
package app.account3

import app.signing.MessageSigningContext
import app.network.ServiceProvider as RetrofitBuilder
import app.compat.Identity
import app.device.DeviceRegistrationUseCase
import app.mfa.adapters.AkamaiMfaRepository
import com.akamai.mfa.Application
import com.akamai.mfa.ScanFragment
import com.akamai.mfa.service.AkamaiMfaService

class ScanFragmentProvider(
    val fragment: ScanFragment,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                // The same Identity instance is used both as source and inside
                // MessageSigningContext.
                val config = Identity(fragment.requireContext(), null)
                // Here RetrofitBuilder is an alias for app.network.ServiceProvider, not the
                // app.bundle class that the other providers use.
                val provider = RetrofitBuilder(
                    fragment.settings.baseUrl,
                    fragment.moshi
                )
                val mfaService = provider.create().create(AkamaiMfaService::class.java)
                DeviceRegistrationUseCase(
                    source = config,
                    service = MessageSigningContext(config, fragment.moshi),
                    moshi = fragment.moshi,
                    deviceUrl = AkamaiMfaRepository(fragment.moshi, mfaService),
                    settingsStore = fragment.settings
                )
            }

            // requireActivity throws if the fragment is detached, and the cast needs this app's
            // Application class.
            1 -> {
                (fragment.requireActivity().application as Application).playIntegrityLayer
            }

            else -> {
                (fragment.requireActivity().application as Application).preferenceRepository
            }
        }
    }
}
