package app.account2;

import functions.Function0;
import internal.Lambda;

import java.util.ArrayList;

// Collects the listener lists to notify after a securityKeyAccount change.
public final class AccountListProvider extends Lambda implements Function0 {
    public final int variant;
    public final SecurityKeyAccountQueries queries;

    public AccountListProvider(SecurityKeyAccountQueries queries, int variant) {
        this.variant = variant;
        this.queries = queries;
        super(0);
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                SecurityKeyAccountQueries queries = this.queries;
                SecurityKeyAccountQueries accountQueries = queries.database.securityKeyAccountQueries;
                // The lists are merged two at a time, so the final order is search, select,
                // lookup, then list.
                ArrayList combined = x4.l_2.G(accountQueries.searchQueries, accountQueries.selectQueries);
                AppDatabase database = queries.database;
                return x4.l_2.G(x4.l_2.G(combined, database.securityKeyAccountQueries.lookupQueries), database.securityKeyAccountQueries.listQueries);
            }
            default: {
                SecurityKeyAccountQueries queries = this.queries;
                SecurityKeyAccountQueries accountQueries = queries.database.securityKeyAccountQueries;
                ArrayList combined = x4.l_2.G(accountQueries.searchQueries, accountQueries.selectQueries);
                AppDatabase database = queries.database;
                return x4.l_2.G(x4.l_2.G(combined, database.securityKeyAccountQueries.lookupQueries), database.securityKeyAccountQueries.listQueries);
            }
        }
    }
}
