/*
 * Turns a long press on an account row into a delete action for that account and hands it to the
 * row holder's accountActionHandler. The kind set at construction decides how the stored account
 * object is cast and which delete action wraps it. Kind 0 gives a security-key deletion, kind 1 a
 * TOTP deletion, and any other value a generic account deletion.
 */
package app.account3;

import android.view.View;

import com.akamai.mfa.AccountViewHolder;

import app.account.Account;
import app.account.SecurityKeyAccount;
import app.account.TotpAccount;

import kotlin.jvm.internal.Intrinsics;

public final class AccountLongClickListener implements View.OnLongClickListener {
    // selects which kind of account the long-pressed row holds
    public final int kind;
    /**
     * Holds the account for every kind, not only security keys. Its runtime type must match kind,
     * or the cast in onLongClick throws ClassCastException.
     */
    public final Object $securityKeyAccount;
    public final AccountViewHolder this$0;

    public AccountLongClickListener(AccountViewHolder accountViewHolder, Object account, int kind) {
        this.kind = kind;
        this.this$0 = accountViewHolder;
        this.$securityKeyAccount = account;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Each branch returns true, which tells Android the long press was consumed.
        switch (this.kind) {
            case 0:
                AccountViewHolder this$0 = this.this$0;
                SecurityKeyAccount securityKeyAccount = (SecurityKeyAccount) this.$securityKeyAccount;
                Intrinsics.checkNotNullParameter(securityKeyAccount, "$securityKeyAccount");
                DeleteSecurityKeyAccountAction deleteSecurityKeyAccountAction = new DeleteSecurityKeyAccountAction(securityKeyAccount);
                this$0.accountActionHandler.invoke(deleteSecurityKeyAccountAction);
                return true;
            case 1:
                AccountViewHolder this$02 = this.this$0;
                TotpAccount totpAccount = (TotpAccount) this.$securityKeyAccount;
                Intrinsics.checkNotNullParameter(totpAccount, "$totpAccount");
                DeleteTotpAccount deleteTotpAccount = new DeleteTotpAccount(totpAccount);
                this$02.accountActionHandler.invoke(deleteTotpAccount);
                return true;
            // Any kind other than 0 or 1 lands here, so the stored object must be an Account.
            default:
                AccountViewHolder this$03 = this.this$0;
                Account account = (Account) this.$securityKeyAccount;
                Intrinsics.checkNotNullParameter(account, "$account");
                DeleteAccountAction deleteAccountAction = new DeleteAccountAction(account);
                this$03.accountActionHandler.invoke(deleteAccountAction);
                return true;
        }
    }
}
