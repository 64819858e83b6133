/*
 * Payload variant holding an origin and a callback Uri. equals compares both with null-safe
 * areEqual, and toString prints them as Success(origin=..., callbackUrl=...).
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import util.Payload;

public final class CallbackSuccess extends Payload {

    public final Uri origin;
    public final Uri callbackUrl;

    public CallbackSuccess(Uri origin, Uri callbackUrl) {
        this.origin = origin;
        this.callbackUrl = callbackUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CallbackSuccess)) {
            return false;
        } else {
            CallbackSuccess success = (CallbackSuccess) other;
            if (!Intrinsics.areEqual(this.origin, success.origin)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.callbackUrl, success.callbackUrl);
            }
        }
    }

    @Override
    public final int hashCode() {return this.origin.hashCode() * 31 + this.callbackUrl.hashCode();}

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Success(");
        builder.append("origin=");
        builder.append(this.origin);
        builder.append(", ");
        builder.append("callbackUrl=");
        builder.append(this.callbackUrl);
        builder.append(")");
        return builder.toString();
    }
}
