package app.account3

import com.akamai.mfa.SettingsFragment

internal class SettingsDataLoader(
    private val fragment: SettingsFragment,
) {
    /**
     * Suspends until the compatible-version lookup finishes; the result is returned untyped.
     */
    suspend operator fun invoke(): Any =
        fragment.secondLazyView.findCompatibleVersion()
}
