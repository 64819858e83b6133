/*
 * Supplies one of several dependencies for AuthRequestFragment, chosen by kind and returned as an
 * untyped Any that callers must cast. Kind 0 builds a DeviceRepository over a new Retrofit
 * service, kinds 1 and 2 read shared objects from the Application, and any other kind returns the
 * fragment's arguments.
 */
package app.account3

import app.bundle.RetrofitBuilder
import app.device.DeviceRepository
import app.mfa.adapters.AkamaiMfaRepository
import com.akamai.mfa.Application
import com.akamai.mfa.AuthRequestFragment
import com.akamai.mfa.service.AkamaiMfaService

class AuthRequestProvider(
    val fragment: AuthRequestFragment,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        // Every kind other than 0, 1 and 2 falls to the arguments branch, which throws
        // IllegalStateException when the arguments are null.
        return when(kind) {
            0 -> {
                // A new client is built on each kind 0 call, using the base URL read from settings
                // at that moment.
                val provider = RetrofitBuilder(
                    fragment.settings.baseUrl,
                    fragment.moshi
                )
                val mfaService = provider.create().create(AkamaiMfaService::class.java)
                DeviceRepository(
                    applicationContext = fragment.requireContext(),
                    moshi = fragment.moshi,
                    deviceUrl = AkamaiMfaRepository(fragment.moshi, mfaService),
                    settingsStore = fragment.settings
                )
            }

            // requireActivity throws if the fragment is detached, and the cast fails unless the
            // activity's application is this app's Application class.
            1 -> {
                (fragment.requireActivity().application as Application).playIntegrityLayer
            }

            2 -> {
                (fragment.requireActivity().application as Application).preferenceRepository
            }

            else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
