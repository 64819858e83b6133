/*
 * Carries one SecurityKeyAccount as an AccountAction. equals and hashCode depend only on that
 * account, so actions for equal accounts behave the same as map keys or set members.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import app.account.SecurityKeyAccount;

public final class DeleteSecurityKeyAccountAction extends AccountAction {
   public final SecurityKeyAccount securityKeyAccount;

   public DeleteSecurityKeyAccountAction(SecurityKeyAccount securityKeyAccount) {
      super();
      // A null account is refused here with an exception, and hashCode relies on that when it
      // calls securityKeyAccount.hashCode() unchecked.
      Intrinsics.checkNotNullParameter(securityKeyAccount, "securityKeyAccount");
      this.securityKeyAccount = securityKeyAccount;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof DeleteSecurityKeyAccountAction)) {
            return false;
         } else {
            DeleteSecurityKeyAccountAction action = (DeleteSecurityKeyAccountAction)other;
            return Intrinsics.areEqual(this.securityKeyAccount, action.securityKeyAccount);
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      return this.securityKeyAccount.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The result reads DeleteSecurityKeyAccount(securityKeyAccount=...), with the account's own
      // toString inside the parentheses.
      builder.append("DeleteSecurityKeyAccount(securityKeyAccount=");
      builder.append(this.securityKeyAccount);
      builder.append(")");
      return builder.toString();
   }
}
