/*
 * Navigation arguments for the auth-request action. getArguments writes title,
 * auth_request_id_value, device_id_value, krypton and action into a Bundle.
 * AuthRequestFragmentArgs.fromBundle reads these same keys back. equals, hashCode and toString
 * cover all five values.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import com.akamai.mfa.R;
import com.akamai.mfa.notification.AuthRequestAction;

import java.io.Serializable;

public final class AuthRequestDirections implements androidx.navigation.NavDirections {

    public final String title;

    public final String authRequestIdValue;

    public final String deviceIdValue;

    public final boolean krypton;

    public final AuthRequestAction action;

    /**
     * Only authRequestIdValue and action are rejected when null. title and deviceIdValue may be
     * null here.
     */
    public AuthRequestDirections(String title, String authRequestIdValue, String deviceIdValue, boolean krypton, AuthRequestAction action) {
        Intrinsics.checkNotNullParameter(authRequestIdValue, "authRequestIdValue");
        Intrinsics.checkNotNullParameter(action, "action");
        this.title = title;
        this.authRequestIdValue = authRequestIdValue;
        this.deviceIdValue = deviceIdValue;
        this.krypton = krypton;
        this.action = action;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("title", this.title);
        bundle.putString("auth_request_id_value", this.authRequestIdValue);
        bundle.putString("device_id_value", this.deviceIdValue);
        bundle.putBoolean("krypton", this.krypton);
        // Parcelable is tried first, then Serializable. If AuthRequestAction is neither, the
        // action key is left out of the Bundle and nothing is thrown, so
        // AuthRequestFragmentArgs.fromBundle falls back to NONE.
        if (Parcelable.class.isAssignableFrom(AuthRequestAction.class)) {
            bundle.putParcelable("action", (Parcelable) (Object) this.action);
        } else if (Serializable.class.isAssignableFrom(AuthRequestAction.class)) {
            bundle.putSerializable("action", this.action);
        }

        return bundle;
    }

    @Override
    public final int getActionId() {return R.id.action_auth_request;}

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof AuthRequestDirections)) {
            return false;
        }
        else {
            AuthRequestDirections directions = (AuthRequestDirections) other;
            String title = directions.title;
            if (!this.title.equals(title)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.authRequestIdValue, directions.authRequestIdValue)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.deviceIdValue, directions.deviceIdValue)) {
                return false;
            }
            else if (this.krypton != directions.krypton) {
                return false;
            }
            else {
                // action is compared by reference, not through equals.
                return this.action == directions.action;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash runs ((((title*31 + id)*31 + device)*31 + krypton)*31 + action), where device
        // counts as 0 when null and krypton as 1 or 0. For example, with title "" and id "" (hash
        // 0), device null, krypton true and an action hash of A, the result is 31 + A.
        int hash = this.title.hashCode();
        var hash2 = (hash * 31 + this.authRequestIdValue.hashCode()) * 31;
        String deviceIdValue = this.deviceIdValue;
        int hash3 = (hash2 + (deviceIdValue == null ? 0 : deviceIdValue.hashCode())) * 31;
        // The boolean becomes a byte of 1 or 0. The check below keeps true at exactly 1.
        byte krypton = (byte) ((this.krypton ? 1 : 0));
        byte kryptonHash = krypton;
        if (krypton != 0) {
            kryptonHash = 1;
        }

        return (hash3 + kryptonHash) * 31 + this.action.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AuthRequest(");
        builder.append("title=");
        builder.append(this.title);
        builder.append(", ");
        builder.append("authRequestIdValue=");
        builder.append(this.authRequestIdValue);
        builder.append(", ");
        builder.append("deviceIdValue=");
        builder.append(this.deviceIdValue);
        builder.append(", ");
        builder.append("krypton=");
        builder.append(this.krypton);
        builder.append(", ");
        builder.append("action=");
        builder.append(this.action);
        builder.append(")");
        return builder.toString();
    }
}
