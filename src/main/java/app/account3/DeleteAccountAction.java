/*
 * Carries one Account as an AccountAction. Equality, hash and text all come from that account
 * alone, so two actions for equal accounts compare equal and hash alike.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import app.account.Account;

public final class DeleteAccountAction extends AccountAction {
   public final Account account;

   public DeleteAccountAction(Account account) {
      super();
      // A null account is rejected here with an exception, which lets hashCode call
      // account.hashCode() without its own null check.
      Intrinsics.checkNotNullParameter(account, "account");
      this.account = account;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof DeleteAccountAction)) {
            return false;
         } else {
            DeleteAccountAction action = (DeleteAccountAction)other;
            return Intrinsics.areEqual(this.account, action.account);
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      return this.account.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DeleteAccount(account=");
      builder.append(this.account);
      builder.append(")");
      return builder.toString();
   }
}
