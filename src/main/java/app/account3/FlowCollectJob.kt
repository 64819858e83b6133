/*
 * Feeds account query results to the accounts fragment. Each query emission goes through
 * `AccountsLatestTransform`, and collection is tied to the view lifecycle.
 */
package app.account3

import app.account.Dependencies
import app.device.AccountsLatestTransform
import app.device.SourceTransform
import androidx.lifecycle.flowWithLifecycle
import com.akamai.mfa.AccountsFragment
import kotlinx.coroutines.flow.transformLatest
import app.util.coroutine.asFlow

class FlowCollectJob(
    private val source: SourceTransform,
    private val fragment: AccountsFragment
) {

    suspend operator fun invoke() {
        val database = Dependencies.database
        val query = database.accountQueries.selectAll()
        val asFlow = query.asFlow()
        // `transformLatest` cancels the transform still running for an older emission as soon as a
        // newer query result arrives.
        val mapped = asFlow.transformLatest(AccountsLatestTransform(null, source))
        val flowWithLifecycle = mapped.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)

        flowWithLifecycle.collect(AccountsFlowCollector(fragment))
    }
}
