/*
 * An AuthRequestItem carrying one PushEntry, stored as given without checks.
 */
package state;

public final class PushItem extends AuthRequestItem {
    public final PushEntry entry;

    public PushItem(PushEntry entry) {
        this.entry = entry;
    }
}
