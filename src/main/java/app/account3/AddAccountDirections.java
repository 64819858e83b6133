/*
 * Navigation arguments for the add-account action. getArguments writes publicKeyValue, origin and
 * rpIdValue into a Bundle under the keys public_key_value, origin and rp_id_value. The origin Uri
 * goes in as a Parcelable when Uri implements it, otherwise as a Serializable, and otherwise the
 * call throws. equals, hashCode and toString all cover the same three values.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.akamai.mfa.R;

import java.io.Serializable;

public final class AddAccountDirections implements androidx.navigation.NavDirections {

    public final String publicKeyValue;

    public final Uri origin;

    public final String rpIdValue;

    public AddAccountDirections(String publicKeyValue, Uri origin, String rpIdValue) {
        this.publicKeyValue = publicKeyValue;
        this.origin = origin;
        this.rpIdValue = rpIdValue;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("public_key_value", this.publicKeyValue);
        // This is a runtime type test. Android's Uri implements Parcelable, so the putParcelable
        // branch is the one taken.
        if (Parcelable.class.isAssignableFrom(Uri.class)) {
            bundle.putParcelable("origin", this.origin);
        } else {
            if (!Serializable.class.isAssignableFrom(Uri.class)) {
                throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            bundle.putSerializable("origin", (Serializable) this.origin);
        }

        bundle.putString("rp_id_value", this.rpIdValue);
        return bundle;
    }

    @Override
    public final int getActionId() {return R.id.action_add_account;}

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AddAccountDirections)) {
            return false;
        } else {
            AddAccountDirections directions = (AddAccountDirections) other;
            // Intrinsics.areEqual is null-safe, so two null fields count as equal.
            if (!Intrinsics.areEqual(this.publicKeyValue, directions.publicKeyValue)) {
                return false;
            } else if (!Intrinsics.areEqual(this.origin, directions.origin)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.rpIdValue, directions.rpIdValue);
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.publicKeyValue.hashCode();
        int rpIdHash = 0;
        // The fields are combined as ((pk*31 + origin)*31) + rp, with 0 for a null origin or rp.
        // For example, a publicKeyValue hash of 1 with both others null gives (1*31+0)*31+0 = 961.
        hash = (hash * 31 + (this.origin == null ? 0 : this.origin.hashCode())) * 31;
        if (this.rpIdValue != null) {
            rpIdHash = this.rpIdValue.hashCode();
        }

        return hash + rpIdHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AddAccount(");
        builder.append("publicKeyValue=");
        builder.append(this.publicKeyValue);
        builder.append(", ");
        builder.append("origin=");
        builder.append(this.origin);
        builder.append(", ");
        builder.append("rpIdValue=");
        builder.append(this.rpIdValue);
        builder.append(")");
        return builder.toString();
    }
}
