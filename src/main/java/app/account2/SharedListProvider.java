/*
 * Supplies AppQueries' notifyQueries with the database's totpAccountQueries listener list, and
 * both variants return that same list.
 */
package app.account2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedListProvider extends Lambda implements Function0 {
    public final int variant;
    public final AppQueries queries;

    public SharedListProvider(AppQueries queries, int variant) {
        super(0);
        this.variant = variant;
        this.queries = queries;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The list object itself is returned, not a copy, so listeners added later are
                // included.
                return this.queries.database.totpAccountQueries.listQueries;
            default:
                return this.queries.database.totpAccountQueries.listQueries;
        }
    }
}
