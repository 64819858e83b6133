/*
 * Builds, each time it is invoked with no arguments, one list by joining listener lists held by
 * the database's query objects. When queryType is 0 it joins nine lists: seven from accountQueries
 * and two from authRequestQueries. Any other value joins only those seven account lists. Each
 * CollectionsKt.plus call returns a new list, so the source lists stay unchanged, and a listener
 * found in two lists appears twice in the result.
 */
package app.account2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Gathers listener lists according to queryType. Type 0 draws on authRequest lists as well as
 * account lists.
 */
public final class ListQuery extends Lambda implements Function0 {
    /**
     * Only its database field is read. Every list, the account ones included, comes from
     * database.accountQueries or database.authRequestQueries, not from this object's own fields.
     */
    public final AccountQueries queries;
    public final int queryType;

    public ListQuery(AccountQueries accountQueries, int queryType) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.queryType = queryType;
        this.queries = accountQueries;
    }

    @Override
    public final Object invoke() {
        switch (this.queryType) {
            case 0:
                AccountQueries accountQueries = this.queries;
                AppDatabase appDatabase = accountQueries.database;
                // Type 0 starts from the authRequest listeners. The other type starts from the
                // account lists alone.
                List combined = CollectionsKt.plus(appDatabase.authRequestQueries.selectByIdListeners, appDatabase.accountQueries.selectByIdentityHashListeners);
                AppDatabase appDatabase2 = accountQueries.database;
                List combined2 = CollectionsKt.plus(combined, appDatabase2.accountQueries.selectByIdListeners);
                AccountQueries accountQueries2 = appDatabase2.accountQueries;
                // Beyond the account lists that the other type uses, this adds both authRequest lists.
                return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(combined2, accountQueries2.selectByDeviceIdListeners), accountQueries2.accountListeners), appDatabase2.authRequestQueries.selectAllListeners), accountQueries2.selectByRpIdListeners), accountQueries2.selectAllListeners), accountQueries2.selectByCredsListeners);
            // Any queryType other than 0 lands here, so an unknown value yields the account-only
            // list.
            default:
                AccountQueries accountQueries3 = this.queries;
                AccountQueries accountQueries4 = accountQueries3.database.accountQueries;
                List combined3 = CollectionsKt.plus(accountQueries4.selectByIdentityHashListeners, accountQueries4.selectByIdListeners);
                AppDatabase appDatabase3 = accountQueries3.database;
                List combined4 = CollectionsKt.plus(combined3, appDatabase3.accountQueries.selectByDeviceIdListeners);
                AccountQueries accountQueries5 = appDatabase3.accountQueries;
                return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(combined4, accountQueries5.accountListeners), accountQueries5.selectByRpIdListeners), accountQueries5.selectAllListeners), accountQueries5.selectByCredsListeners);
        }
    }
}
