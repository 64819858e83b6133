/*
 * Builds the settings screen's dependencies by integer kind, returning them typed as Any, so
 * callers must cast according to the kind they pass. Kinds 0 and 1 construct new network-backed
 * objects on each call, kind 2 returns the application's preference repository, and any other kind
 * returns the fragment's arguments.
 */
package app.account3

import app.device.ServerPingUseCase
import app.device.VersionCompatibilityChecker
import app.device.VersionSource
import app.mfa.adapters.AkamaiMfaRepository
import app.mfa.adapters.AssetUrls
import app.network.ServiceProvider
import com.akamai.mfa.R
import com.akamai.mfa.SettingsFragment
import com.akamai.mfa.service.AkamaiMfaService
import com.akamai.mfa.service.AssetsService

internal class SettingsFragmentProvider(
    private val fragment: SettingsFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // The checker compares what the version source reports against the latest_version
            // integer resource packaged with the app.
            0 -> VersionCompatibilityChecker(
                fragment.requireContext(),
                VersionSource(
                    7,
                    ServiceProvider(AssetUrls.assetBaseUrl, fragment.keyStore)
                        .create()
                        .create(AssetsService::class.java),
                ),
                fragment.settings,
                fragment.requireContext()
                    .resources
                    .getInteger(R.integer.latest_version),
            )

            // The repository targets the base URL currently stored in settings, so a changed URL
            // is picked up the next time kind 1 is requested.
            1 -> ServerPingUseCase(
                preferenceRepository = fragment.settings,
                repository = AkamaiMfaRepository(
                    moshi = fragment.keyStore,
                    service = ServiceProvider(
                        fragment.settings.baseUrl,
                        fragment.keyStore,
                    ).create()
                        .create(AkamaiMfaService::class.java),
                ),
            )

            // The cast throws ClassCastException if the application is not the app's Application
            // class.
            2 -> (fragment.requireActivity().application as com.akamai.mfa.Application).preferenceRepository
            else -> fragment.arguments ?: error("Fragment $fragment has null arguments")
        }
}
