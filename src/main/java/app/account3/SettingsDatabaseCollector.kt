package app.account3

import androidx.lifecycle.flowWithLifecycle
import app.account.Dependencies
import app.util.QueryFlows
import com.akamai.mfa.SettingsFragment
import app.settings.SettingsFlowModel

internal class SettingsDatabaseCollector(
    private val fragment: SettingsFragment,
    private val model: SettingsFlowModel,
) {
    suspend operator fun invoke() {
        // Re-emits the mapped rows whenever the query's data changes, only while the view is
        // started; kind 1 separates these updates from ping results collected with 0.
        QueryFlows
            .mapResults(
                QueryFlows.asFlow(
                    Dependencies
                        .database
                        .adapterHolder
                        .selectAll(),
                ),
            ).flowWithLifecycle(
                lifecycle = fragment.viewLifecycleOwner.lifecycle,
            ).collect(SettingsStateCollector(model, fragment, 1))
    }
}
