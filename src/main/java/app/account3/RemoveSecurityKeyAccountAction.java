/*
 * Navigation directions for action_remove_security_key_account, passing a key handle hash value
 * and an rp id value as two string arguments.
 */
package app.account3;

import com.akamai.mfa.R;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

public final class RemoveSecurityKeyAccountAction implements androidx.navigation.NavDirections {
   public final String keyHandleHashValue;
   public final String rpIdValue;

   public RemoveSecurityKeyAccountAction(String keyHandleHashValue, String rpIdValue) {
      this.keyHandleHashValue = keyHandleHashValue;
      this.rpIdValue = rpIdValue;
   }

   @Override
   public final Bundle getArguments() {
      // Each call returns a new Bundle with exactly these two string entries, and a null field is
      // stored as a null entry.
      Bundle bundle = new Bundle();
      bundle.putString("key_handle_hash_value", this.keyHandleHashValue);
      bundle.putString("rp_id_value", this.rpIdValue);
      return bundle;
   }

   @Override
   public final int getActionId() {
      return R.id.action_remove_security_key_account;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof RemoveSecurityKeyAccountAction)) {
            return false;
         } else {
            RemoveSecurityKeyAccountAction action = (RemoveSecurityKeyAccountAction)other;
            // Both fields are compared with Intrinsics.areEqual, which accepts nulls. hashCode,
            // however, calls keyHandleHashValue.hashCode() directly, so that field must be
            // non-null for hashing.
            if (!Intrinsics.areEqual(this.keyHandleHashValue, action.keyHandleHashValue)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.rpIdValue, action.rpIdValue);
            }
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      int keyHandleHash = this.keyHandleHashValue.hashCode();
      String rpIdValue = this.rpIdValue;
      int rpIdHash = 0;
      if (rpIdValue != null) {
         rpIdHash = rpIdValue.hashCode();
      }

      // Equal actions hash alike, as equals requires. For a key handle hash of 5 and a null rp id
      // value, the result is 5*31 + 0 = 155.
      return keyHandleHash * 31 + rpIdHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RemoveSecurityKeyAccount(keyHandleHashValue=");
      builder.append(this.keyHandleHashValue);
      builder.append(", rpIdValue=");
      builder.append(this.rpIdValue);
      builder.append(")");
      return builder.toString();
   }
}
