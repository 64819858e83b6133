/*
 * Asks the fragment's version checker for a compatible version and wraps the outcome as an
 * UpdateStatus.
 */
package app.account3

import com.akamai.mfa.SettingsFragment
import state.UpdateStatus

internal class SettingsDataLoader(
    private val fragment: SettingsFragment,
) {
    suspend operator fun invoke(): UpdateStatus =
        UpdateStatus.from(fragment.versionChecker.findCompatibleVersion())
}
