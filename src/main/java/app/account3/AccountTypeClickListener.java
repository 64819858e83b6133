/*
 * Handles the buttons of the account type dialog. Kinds 0 and 1 navigate to manual account entry
 * with the APP or OTHER type as the argument, and any other kind dismisses the dialog.
 */
package app.account3;

import android.view.View;

import com.akamai.mfa.AccountType;
import com.akamai.mfa.AccountTypeDialogFragment;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTypeClickListener implements View.OnClickListener {
    // selects which dialog button this listener serves
    public final int kind;
    public final AccountTypeDialogFragment this$0;

    public AccountTypeClickListener(AccountTypeDialogFragment accountTypeDialogFragment, int kind) {
        this.kind = kind;
        this.this$0 = accountTypeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AccountTypeDialogFragment appFragment = this.this$0;
                Intrinsics.checkNotNullParameter(appFragment, "this$0");
                // The navigation controller is looked up from the dialog fragment, so navigation
                // goes through the graph that hosts it.
                NavHostFragment.findNavController(appFragment).navigate(new ManuallyAddAccountAction(AccountType.APP));
                break;
            case 1:
                AccountTypeDialogFragment otherFragment = this.this$0;
                Intrinsics.checkNotNullParameter(otherFragment, "this$0");
                NavHostFragment.findNavController(otherFragment).navigate(new ManuallyAddAccountAction(AccountType.OTHER));
                break;
            // Any kind other than 0 or 1 closes the dialog without navigating.
            default:
                androidx.fragment.app.DialogFragment dialog = this.this$0;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
        }
    }
}
