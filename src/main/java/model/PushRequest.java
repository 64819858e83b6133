/*
 * An immutable pair of strings, stored as given with no null checks.
 */
package model;

/** A pending push request: its id and the device id of the account it is for. */
public final class PushRequest {
    public final String id;
    public final String accountId;

    public PushRequest(String id, String accountId) {
        this.id = id;
        this.accountId = accountId;
    }
}
