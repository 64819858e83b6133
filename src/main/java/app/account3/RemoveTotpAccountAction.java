/*
 * Navigation directions for action_remove_totp_account, holding a TOTP account id value and an
 * optional service name that travel as string arguments.
 */
package app.account3;

import com.akamai.mfa.R;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

public final class RemoveTotpAccountAction implements androidx.navigation.NavDirections {
   public final String totpAccountIdValue;
   public final String serviceName;

   public RemoveTotpAccountAction(String totpAccountIdValue, String serviceName) {
      this.totpAccountIdValue = totpAccountIdValue;
      this.serviceName = serviceName;
   }

   @Override
   public final Bundle getArguments() {
      // Each call makes a fresh Bundle holding both strings, and a null service name is kept as a
      // null entry.
      Bundle bundle = new Bundle();
      bundle.putString("totp_account_id_value", this.totpAccountIdValue);
      bundle.putString("service_name", this.serviceName);
      return bundle;
   }

   @Override
   public final int getActionId() {
      return R.id.action_remove_totp_account;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof RemoveTotpAccountAction)) {
            return false;
         } else {
            RemoveTotpAccountAction action = (RemoveTotpAccountAction)other;
            // Fields are compared in declaration order with Intrinsics.areEqual, and the first
            // mismatch returns false.
            if (!Intrinsics.areEqual(this.totpAccountIdValue, action.totpAccountIdValue)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.serviceName, action.serviceName);
            }
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      // totpAccountIdValue is dereferenced without a check, so hashing needs it non-null; a null
      // service name adds 0.
      int accountIdHash = this.totpAccountIdValue.hashCode();
      String serviceName = this.serviceName;
      int serviceHash = 0;
      if (serviceName != null) {
         serviceHash = serviceName.hashCode();
      }

      // For an id hash of 4 and a service name hash of 7, this gives 4*31 + 7 = 131.
      return accountIdHash * 31 + serviceHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RemoveTotpAccount(totpAccountIdValue=");
      builder.append(this.totpAccountIdValue);
      builder.append(", serviceName=");
      builder.append(this.serviceName);
      builder.append(")");
      return builder.toString();
   }
}
