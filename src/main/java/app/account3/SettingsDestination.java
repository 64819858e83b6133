/*
 * Navigation directions for action_settings_fragment that carry an optional download Uri as the
 * single argument "download_url". Equality and hash follow that Uri alone, and two null urls count
 * as equal.
 */
package app.account3;

import com.akamai.mfa.R;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class SettingsDestination implements androidx.navigation.NavDirections {
   public final Uri downloadUrl;

   public SettingsDestination(Uri downloadUrl) {
      this.downloadUrl = downloadUrl;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Android's Uri implements Parcelable, so this first branch is the one taken. The
      // Serializable branch only matters for a type that is serializable but not parcelable.
      if (Parcelable.class.isAssignableFrom(Uri.class)) {
         bundle.putParcelable("download_url", this.downloadUrl);
      } else if (Serializable.class.isAssignableFrom(Uri.class)) {
         bundle.putSerializable("download_url", (Serializable)this.downloadUrl);
      }

      // If neither check passes, the bundle is returned empty.
      return bundle;
   }

   @Override
   public final int getActionId() {
      return R.id.action_settings_fragment;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof SettingsDestination)) {
            return false;
         } else {
            SettingsDestination destination = (SettingsDestination)other;
            return Intrinsics.areEqual(this.downloadUrl, destination.downloadUrl);
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      Uri downloadUrl = this.downloadUrl;
      int result;
      // A null url hashes to 0, which agrees with equals treating two null urls as equal.
      if (downloadUrl == null) {
         result = 0;
      } else {
         result = downloadUrl.hashCode();
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Settings(downloadUrl=");
      builder.append(this.downloadUrl);
      builder.append(")");
      return builder.toString();
   }
}
