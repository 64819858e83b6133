/*
 * Supplies, as a no-argument function, the listener lists that SecurityKeyAccountQueries hands to
 * notifyQueries after its insert and delete. Each call reads four lists through the database and
 * joins them into one new list. The variant number never changes the result.
 */
package app.account2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

// Collects the listener lists to notify after a securityKeyAccount change.
public final class AccountListProvider extends Lambda implements Function0 {
    public final int variant;
    public final SecurityKeyAccountQueries queries;

    public AccountListProvider(SecurityKeyAccountQueries queries, int variant) {
        super(0);
        this.variant = variant;
        this.queries = queries;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so variant 0 (from delete) and variant 1 (from insert)
        // yield the same list.
        switch (this.variant) {
            case 0: {
                SecurityKeyAccountQueries queries = this.queries;
                // The lists are read from database.securityKeyAccountQueries, not from
                // this.queries directly, so they belong to whichever instance the database holds.
                SecurityKeyAccountQueries accountQueries = queries.database.securityKeyAccountQueries;
                List combined = CollectionsKt.plus(accountQueries.searchQueries, accountQueries.selectAllListeners);
                AppDatabase database = queries.database;
                // Kotlin's plus builds a new list on each call. The result is a snapshot in the
                // order search, selectAll, lookup, list, so listeners added afterwards are not in
                // it.
                return CollectionsKt.plus(CollectionsKt.plus(combined, database.securityKeyAccountQueries.lookupQueries), database.securityKeyAccountQueries.listQueries);
            }
            default: {
                SecurityKeyAccountQueries queries = this.queries;
                SecurityKeyAccountQueries accountQueries = queries.database.securityKeyAccountQueries;
                List combined = CollectionsKt.plus(accountQueries.searchQueries, accountQueries.selectAllListeners);
                AppDatabase database = queries.database;
                return CollectionsKt.plus(CollectionsKt.plus(combined, database.securityKeyAccountQueries.lookupQueries), database.securityKeyAccountQueries.listQueries);
            }
        }
    }
}
