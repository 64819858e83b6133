package app.account2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the listener lists that must be notified after a change. The kind picks which query
 * groups are included.
 */
public final class QueryListSupplier extends Lambda implements Function0 {
    public final int kind;
    public final AccountQueryCache queries;

    public QueryListSupplier(AccountQueryCache accountQueryCache, int kind) {
        super(0);
        this.kind = kind;
        this.queries = accountQueryCache;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AccountQueryCache accountQueryCache = this.queries;
                AppDatabase appDatabase = accountQueryCache.database;
                // Kinds 0 and 1 give the same result: authRequest selectById listeners, then posturePolicy
                // selectById listeners, then posturePolicy selectAll listeners, then authRequest selectAll
                // listeners. Each plus makes a new list, so the result is a snapshot taken at call
                // time.
                return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(appDatabase.authRequestQueries.selectByIdListeners, appDatabase.posturePolicyQueries.selectByIdListeners), appDatabase.posturePolicyQueries.selectAllListeners), appDatabase.authRequestQueries.selectAllListeners);
            }
            case 1: {
                AccountQueryCache accountQueryCache = this.queries;
                AppDatabase appDatabase = accountQueryCache.database;
                return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(appDatabase.authRequestQueries.selectByIdListeners, appDatabase.posturePolicyQueries.selectByIdListeners), appDatabase.posturePolicyQueries.selectAllListeners), appDatabase.authRequestQueries.selectAllListeners);
            }
            default: {
                // Other kinds cover only the authRequest queries: their selectById listeners, then their
                // selectAll listeners.
                AccountQueryCache authRequestQueries = this.queries.database.authRequestQueries;
                return CollectionsKt.plus(authRequestQueries.selectByIdListeners, authRequestQueries.selectAllListeners);
            }
        }
    }
}
