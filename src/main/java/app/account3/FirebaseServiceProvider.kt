/*
 * Supplies dependencies for the messaging service by kind, returned as Any. Kind 0 builds a
 * DeviceRepository over a new Retrofit service, using the service's settings and Moshi; every
 * other kind returns the Application's preferenceRepository.
 */
package app.account3

import app.bundle.RetrofitBuilder
import app.device.DeviceRepository
import app.mfa.adapters.AkamaiMfaRepository
import com.akamai.mfa.AppFirebaseMessagingService
import com.akamai.mfa.Application
import com.akamai.mfa.service.AkamaiMfaService

class FirebaseServiceProvider(
    val service: AppFirebaseMessagingService,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        // Any kind other than 0, including 1 or a negative value, yields preferenceRepository.
        return when(kind) {
            0 -> {
                val provider = RetrofitBuilder(
                    service.settings.baseUrl,
                    service.moshi
                )
                val mfaService = provider.create().create(AkamaiMfaService::class.java)
                // The context comes from the service's own applicationContext, since there is no
                // fragment to require one from.
                DeviceRepository(
                    applicationContext = service.applicationContext,
                    moshi = service.moshi,
                    deviceUrl = AkamaiMfaRepository(service.moshi, mfaService),
                    settingsStore = service.settings
                )
            }

            else -> {
                (service.application as Application).preferenceRepository
            }
        }
    }
}
