/*
 * Watches every pairing row as a list. The list is re-queried and re-emitted whenever the table
 * changes, and collection pauses while the view is below STARTED. Each list goes to
 * SettingsStateCollector with kind 1, and invoke stays suspended while collecting.
 */
package app.account3

import androidx.lifecycle.flowWithLifecycle
import app.account.Dependencies
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.akamai.mfa.SettingsFragment
import com.akamai.mfa.databinding.SettingsBinding

internal class SettingsDatabaseCollector(
    private val fragment: SettingsFragment,
    private val model: SettingsBinding,
) {
    suspend operator fun invoke() {
        Dependencies
            .database
            .pairingQueries
            .selectAll()
            .asFlow()
            .mapToList()
            .flowWithLifecycle(
                lifecycle = fragment.viewLifecycleOwner.lifecycle,
            ).collect(SettingsStateCollector(model, fragment, 1))
    }
}
