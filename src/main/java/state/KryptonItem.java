/*
 * Wraps one PendingRequest as an AuthRequestItem, stored unchanged in a final field.
 */
package state;

import app.pairing.PendingRequest;

public final class KryptonItem extends AuthRequestItem {
    public final PendingRequest pending;

    public KryptonItem(PendingRequest pending) {
        this.pending = pending;
    }
}
