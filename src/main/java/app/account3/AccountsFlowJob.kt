/*
 * Streams the accounts screen's list from the database. Three table queries each become a flow of
 * rows, and `combine` joins them into one list: SecurID items first, then security keys, then TOTP
 * items. `combine` emits only after every source has emitted once, and then again whenever any
 * table changes. Collection follows the fragment's view lifecycle and never returns on its own.
 */
package app.account3

import app.account.Dependencies
import app.device.SecurIdItem
import app.device.SecurityKeyItem
import app.device.TotpItem
import androidx.lifecycle.flowWithLifecycle
import com.akamai.mfa.AccountsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList

class AccountsFlowJob(private val fragment: AccountsFragment) {

    suspend operator fun invoke() {
        // initializes the fragment's view model
        fragment.sessionStore.value
        val database = Dependencies.database
        val accounts = database.accountQueries.selectAll().asFlow().mapToList()
        val securityKeys = database.securityKeyAccountQueries.selectAll()
            .asFlow().mapToList()
        val totpAccounts =
            database.totpAccountQueries.selectAll().asFlow()
                .mapToList()
        // Both lists are re-mapped in full on every emission, so a change in either table rebuilds
        // the whole item list.
        val merged = accounts.combine(securityKeys) { a, s -> a.map(::SecurIdItem) + s.map(::SecurityKeyItem) }
        // `flowOn` moves the queries and mapping upstream of this point onto the IO dispatcher,
        // while `showAccounts` still runs in the collector's context.
        val combined = merged.combine(totpAccounts) { items, t -> items + t.map(::TotpItem) }.flowOn(Dispatchers.IO)
        // Collection stops when the view drops below STARTED and starts again when it returns, so
        // the latest list is re-queried then.
        val flowWithLifecycle = combined.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)

        flowWithLifecycle.collect { list ->
            fragment.showAccounts(list)
        }
    }
}
