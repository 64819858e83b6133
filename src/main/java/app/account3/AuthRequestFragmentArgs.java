/*
 * Parses and holds the auth-request screen's arguments. fromBundle reads the keys that
 * AuthRequestDirections.getArguments writes and enforces which are required. title,
 * auth_request_id_value, device_id_value and krypton must all be present. title and the id must
 * also be non-null, while device_id_value may hold null. action is optional and defaults to
 * AuthRequestAction.NONE when absent.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import com.akamai.mfa.notification.AuthRequestAction;

import java.io.Serializable;

public final class AuthRequestFragmentArgs implements androidx.navigation.NavArgs {

    public final String title;

    public final String authRequestIdValue;

    public final String deviceIdValue;

    public final boolean krypton;

    public final AuthRequestAction action;

    /**
     * Only action is checked for null here. fromBundle ensures that title and authRequestIdValue
     * are non-null before calling this constructor.
     */
    public AuthRequestFragmentArgs(String title, String authRequestIdValue, String deviceIdValue, boolean krypton, AuthRequestAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.title = title;
        this.authRequestIdValue = authRequestIdValue;
        this.deviceIdValue = deviceIdValue;
        this.krypton = krypton;
        this.action = action;
    }

    /**
     * Throws IllegalArgumentException for a missing required key or a null non-null value. Checks
     * run in field order, so the first failing key is the one reported.
     */
    public static final AuthRequestFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader lets Parcelable or Serializable values such as action unpack
        // with the app's own classes.
        bundle.setClassLoader(AuthRequestFragmentArgs.class.getClassLoader());
        String title;
        if (bundle.containsKey("title")) {
            title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }

        String authRequestIdValue;
        if (bundle.containsKey("auth_request_id_value")) {
            authRequestIdValue = bundle.getString("auth_request_id_value");
            if (authRequestIdValue == null) {
                throw new IllegalArgumentException("Argument \"auth_request_id_value\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"auth_request_id_value\" is missing and does not have an android:defaultValue");
        }

        String deviceIdValue;
        if (bundle.containsKey("device_id_value")) {
            // A present key holding null is accepted, so deviceIdValue can end up null.
            deviceIdValue = bundle.getString("device_id_value");
        } else {
            throw new IllegalArgumentException("Required argument \"device_id_value\" is missing and does not have an android:defaultValue");
        }

        boolean krypton;
        if (bundle.containsKey("krypton")) {
            // Presence is checked separately because getBoolean returns false for a missing key,
            // which could not be told apart from a stored false.
            krypton = bundle.getBoolean("krypton");
        } else {
            throw new IllegalArgumentException("Required argument \"krypton\" is missing and does not have an android:defaultValue");
        }

        AuthRequestAction action;
        if (bundle.containsKey("action")) {
            // This is a runtime type test that throws UnsupportedOperationException when
            // AuthRequestAction can be stored in neither form.
            if (!Parcelable.class.isAssignableFrom(AuthRequestAction.class) && !Serializable.class.isAssignableFrom(AuthRequestAction.class)) {
                throw new UnsupportedOperationException(AuthRequestAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // Bundle.get returns Object, so the value is cast. A stored value of another type
            // throws ClassCastException.
            action = (AuthRequestAction) bundle.get("action");
            if (action == null) {
                throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
            }
        } else {
            // An absent action is not an error and becomes NONE. An action present but null throws
            // just above.
            action = AuthRequestAction.NONE;
        }

        return new AuthRequestFragmentArgs(title, authRequestIdValue, deviceIdValue, krypton, action);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AuthRequestFragmentArgs)) {
            return false;
        } else {
            AuthRequestFragmentArgs args = (AuthRequestFragmentArgs) other;
            // areEqual is null-safe and compares the fields in the same order as
            // AuthRequestDirections.equals.
            if (!Intrinsics.areEqual(this.title, args.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authRequestIdValue, args.authRequestIdValue)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceIdValue, args.deviceIdValue)) {
                return false;
            } else if (this.krypton != args.krypton) {
                return false;
            } else {
                return this.action == args.action;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same formula as AuthRequestDirections.hashCode. For example, an empty title and
        // id (hash 0), a null device, krypton false and an action hash of A give 0*31 + A = A.
        int hash = this.title.hashCode();
        hash = (hash * 31 + this.authRequestIdValue.hashCode()) * 31;
        String deviceIdValue = this.deviceIdValue;
        hash = (hash + (deviceIdValue == null ? 0 : deviceIdValue.hashCode())) * 31;
        int kryptonValue = this.krypton ? 1 : 0;
        int kryptonHash = kryptonValue;
        if (kryptonValue != 0) {
            kryptonHash = 1;
        }

        return (hash + kryptonHash) * 31 + this.action.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AuthRequestFragmentArgs(");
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
