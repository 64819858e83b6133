/*
 * Immutable wrapper holding one PushRequest; a null request is stored unchecked.
 */
package state;

import model.PushRequest;

public final class PushEntry {
    public final PushRequest request;

    public PushEntry(PushRequest request) {
        this.request = request;
    }
}
