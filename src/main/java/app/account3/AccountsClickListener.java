/*
 * Handles a click on the accounts screen by navigating the fragment's nav controller to the scan
 * destination. Both kinds behave identically.
 */
package app.account3;

import com.akamai.mfa.R;

import android.view.View;

import com.akamai.mfa.AccountsFragment;

import helpers.NavLookup;
import navigation.ActionDirections;
import kotlin.jvm.internal.Intrinsics;

public final class AccountsClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountsFragment fragment;

    public AccountsClickListener(AccountsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run the same navigation, so the kind value has no effect on the
        // destination.
        switch (kind) {
            case 0:
                {
                    AccountsFragment accountsFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
                    NavLookup.find(accountsFragment).navigate(new ActionDirections(R.id.action_scan));
                    return;
                }
            default:
                {
                    AccountsFragment accountsFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
                    NavLookup.find(accountsFragment).navigate(new ActionDirections(R.id.action_scan));
                    return;
                }
        }
    }
}
