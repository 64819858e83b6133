/*
 * Each invoke returns a new list built from the listener lists reached through
 * owner.database.pairingQueries, not from owner directly. The two branches are identical, so
 * caseIndex changes nothing about the result.
 */
package app.account2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Joins the three listener lists of the database's pairing queries into one list.
public final class PairingListProvider extends Lambda implements Function0 {
    public final int caseIndex;
    /**
     * The queries object whose database is read on every call. The lists are read at call time,
     * not captured at construction.
     */
    public final PairingQueries owner;

    /**
     * Only caseIndex 0 takes the first branch. Any other value takes the default branch.
     */
    public PairingListProvider(PairingQueries pairingQueries, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.owner = pairingQueries;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                PairingQueries pairingQueries = this.owner;
                // The result lists selectByPublicKeyHash listeners, then selectAll listeners, then change
                // listeners. plus returns a new list, so each call reflects the current contents
                // of the three lists, and later changes to them do not alter a list that was
                // already returned.
                return CollectionsKt.plus(CollectionsKt.plus(pairingQueries.database.pairingQueries.selectByPublicKeyHashListeners, pairingQueries.database.pairingQueries.selectAllListeners), pairingQueries.database.pairingQueries.changeListeners);
            // Any change to the order or set of lists in case 0 must be repeated here, or results
            // would depend on caseIndex.
            default:
                PairingQueries pairingQueries2 = this.owner;
                return CollectionsKt.plus(CollectionsKt.plus(pairingQueries2.database.pairingQueries.selectByPublicKeyHashListeners, pairingQueries2.database.pairingQueries.selectAllListeners), pairingQueries2.database.pairingQueries.changeListeners);
        }
    }
}
