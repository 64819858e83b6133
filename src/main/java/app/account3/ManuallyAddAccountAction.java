/*
 * Describes navigation to manual account entry and carries the chosen AccountType under the
 * argument key account_type. The destination is fixed by the action_manuallyAddAccount id, and the
 * type is packed into a Bundle when navigation asks for the arguments.
 */
package app.account3;

import android.os.Bundle;
import android.os.Parcelable;

import com.akamai.mfa.AccountType;
import com.akamai.mfa.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

public final class ManuallyAddAccountAction implements NavDirections {
    public final AccountType accountType;

    public ManuallyAddAccountAction(AccountType accountType) {
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        this.accountType = accountType;
    }

    @Override
    public final int getActionId() {
        return R.id.action_manuallyAddAccount;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is checked before Serializable, so a type that implements both is stored as a
        // Parcelable. A type that implements neither makes getArguments throw
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(AccountType.class)) {
            bundle.putParcelable("account_type", (Parcelable) (Object) this.accountType);
        } else if (Serializable.class.isAssignableFrom(AccountType.class)) {
            bundle.putSerializable("account_type", this.accountType);
        } else {
            throw new UnsupportedOperationException(AccountType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return bundle;
    }

    public final int hashCode() {
        return this.accountType.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManuallyAddAccountAction)) {
            return false;
        }
        // Types are compared by reference, so two actions are equal only when they hold the same
        // AccountType instance.
        return this.accountType == ((ManuallyAddAccountAction) obj).accountType;
    }

    public final String toString() {
        return "ManuallyAddAccount(accountType=" + this.accountType + ')';
    }
}
