/*
 * Action value that names a TOTP account to delete; it is compared, hashed and printed by that
 * account alone.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import app.account.TotpAccount;

public final class DeleteTotpAccount extends AccountAction {
   public final TotpAccount totpAccount;

   public DeleteTotpAccount(TotpAccount totpAccount) {
      super();
      this.totpAccount = totpAccount;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof DeleteTotpAccount)) {
         return false;
      } else {
         DeleteTotpAccount that = (DeleteTotpAccount)other;
         // Two actions are equal when their accounts are equal, even if the actions are different
         // instances.
         if (!Intrinsics.areEqual(this.totpAccount, that.totpAccount)) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Needs a non-null account, while equals accepts null through Intrinsics.areEqual.
      return this.totpAccount.hashCode();
   }

   @Override
   public final String toString() {
      // For example, an account that prints as A gives "DeleteTotpAccount(totpAccount=A)".
      StringBuilder builder = new StringBuilder("DeleteTotpAccount(totpAccount=");
      builder.append(this.totpAccount);
      builder.append(')');
      return builder.toString();
   }
}
