package app.account2;

import functions.Function0;
import internal.Lambda;

public final class SharedListProvider extends Lambda implements Function0 {
    public final int variant;
    public final AppQueries queries;

    public SharedListProvider(AppQueries queries, int variant) {
        this.variant = variant;
        this.queries = queries;
        super(0);
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.queries.database.appQueries.listQueries;
            default:
                return this.queries.database.appQueries.listQueries;
        }
    }
}
