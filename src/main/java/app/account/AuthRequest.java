/*
 * Holds one authentication request as an immutable value: its id, the device it targets, expiry
 * and request times as Dates, an optional IP address and location, the requested resource and the
 * username. equals compares every field null-safely and hashCode folds them with the 31
 * multiplier. toString renders a margin-trimmed block with id, deviceId and username passed
 * through describe helpers. AuthRequestWithPolicy pairs it with a posture policy that may be null.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlin.text.StringsKt;

import auth.model.AuthRequestId;
import auth.model.DeviceId;
import auth.model.Username;

/**
 * Only ipAddress and location are null-guarded in hashCode. id, deviceId, expires, resource,
 * unixTime and username must be non-null or hashCode throws NullPointerException.
 */
public final class AuthRequest {
    public final String id;
    public final String deviceId;
    /**
     * Date is mutable and stored by reference. Date.equals and Date.hashCode depend only on the
     * millisecond time value, so two Date objects for the same instant make requests compare
     * equal.
     */
    public final Date expires;
    public final String ipAddress;
    public final String location;
    public final String resource;
    public final Date unixTime;
    public final String username;

    public AuthRequest(String id, String deviceId, Date expires, String ipAddress, String location, String resource, Date unixTime, String username) {
        this.id = id;
        this.deviceId = deviceId;
        this.expires = expires;
        this.ipAddress = ipAddress;
        this.location = location;
        this.resource = resource;
        this.unixTime = unixTime;
        this.username = username;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AuthRequest)) return false;
        AuthRequest that = (AuthRequest) other;

        // Returns false at the first field that differs; areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) return false;
        if (!Intrinsics.areEqual(this.expires, that.expires)) return false;
        if (!Intrinsics.areEqual(this.ipAddress, that.ipAddress)) return false;
        if (!Intrinsics.areEqual(this.location, that.location)) return false;
        if (!Intrinsics.areEqual(this.resource, that.resource)) return false;
        if (!Intrinsics.areEqual(this.unixTime, that.unixTime)) return false;
        if (!Intrinsics.areEqual(this.username, that.username)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier fold. A null ipAddress or location adds 0, and any other field
        // that is null throws here.
        int result = id.hashCode();
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + expires.hashCode();
        result = 31 * result + (ipAddress == null ? 0 : ipAddress.hashCode());
        result = 31 * result + (location == null ? 0 : location.hashCode());
        result = 31 * result + resource.hashCode();
        result = 31 * result + unixTime.hashCode();
        result = 31 * result + username.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String idDesc = AuthRequestId.describe(this.id);
        String deviceIdDesc = DeviceId.describe(this.deviceId);
        String usernameDesc = Username.describe(this.username);

        // expires and unixTime print through Date.toString, which formats in the default time
        // zone, so the text differs between devices while equality does not.
        return StringsKt.trimMargin(
                "\n  |AuthRequest [\n"
                + "  |  id: " + idDesc + "\n"
                + "  |  deviceId: " + deviceIdDesc + "\n"
                + "  |  expires: " + this.expires + "\n"
                + "  |  ipAddress: " + this.ipAddress + "\n"
                + "  |  location: " + this.location + "\n"
                + "  |  resource: " + this.resource + "\n"
                + "  |  unixTime: " + this.unixTime + "\n"
                + "  |  username: " + usernameDesc + "\n"
                + "  |]\n  ", "|"
        );
    }

    /**
     * Column adapters handed to AppDatabase. The statement binders and row mappers apply the
     * conversions inline (base64 text, epoch seconds, Uri text), so this holds no state.
     */
    public static final class Adapter {
    }
}
