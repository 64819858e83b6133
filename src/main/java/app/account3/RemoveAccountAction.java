/*
 * Navigation directions for action_remove_account. They carry a device id, an optional service
 * name and a force flag as bundle arguments under fixed string keys.
 */
package app.account3;

import com.akamai.mfa.R;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

public final class RemoveAccountAction implements androidx.navigation.NavDirections {
   public final String deviceIdValue;
   public final String serviceName;
   public final boolean force;

   public RemoveAccountAction(String deviceIdValue, String serviceName, boolean force) {
      this.deviceIdValue = deviceIdValue;
      this.serviceName = serviceName;
      this.force = force;
   }

   @Override
   public final Bundle getArguments() {
      // A new Bundle is built on every call, so a caller may change the returned one without
      // affecting this object.
      Bundle bundle = new Bundle();
      bundle.putString("device_id_value", this.deviceIdValue);
      bundle.putString("service_name", this.serviceName);
      bundle.putBoolean("force", this.force);
      return bundle;
   }

   @Override
   public final int getActionId() {
      return R.id.action_remove_account;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof RemoveAccountAction)) {
            return false;
         } else {
            RemoveAccountAction action = (RemoveAccountAction)other;
            // deviceIdValue is compared with equals directly, so it must be non-null both here and
            // in hashCode; only serviceName goes through Intrinsics.areEqual, which accepts nulls.
            if (!this.deviceIdValue.equals(action.deviceIdValue)) {
               return false;
            } else if (!Intrinsics.areEqual(this.serviceName, action.serviceName)) {
               return false;
            } else {
               return this.force == action.force;
            }
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      int deviceIdHash = this.deviceIdValue.hashCode();
      String serviceName = this.serviceName;
      int result = 0;
      if (serviceName != null) {
         result = serviceName.hashCode();
      }

      // Combines the fields with multiplier 31. For a device id hash of 2, a service name hash of
      // 3 and force true, the result is (2*31+3)*31 + 1 = 2016. A null service name contributes 0.
      result = (deviceIdHash * 31 + result) * 31;
      int forceHash = this.force ? 1 : 0;
      return result + forceHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RemoveAccount(deviceIdValue=");
      builder.append(this.deviceIdValue);
      builder.append(", serviceName=");
      builder.append(this.serviceName);
      builder.append(", force=");
      builder.append(this.force);
      builder.append(")");
      return builder.toString();
   }
}
