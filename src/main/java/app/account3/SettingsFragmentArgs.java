/*
 * Holds the settings screen's optional download URL argument. fromBundle reads it from the key
 * download_url and leaves it null when the key is absent. equals, hashCode and toString each
 * depend on that single Uri, and each handles null.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class SettingsFragmentArgs implements androidx.navigation.NavArgs {

    public final Uri downloadUrl;

    /**
     * null is allowed and stands for no download URL.
     */
    public SettingsFragmentArgs(Uri downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public static final SettingsFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader lets the Parcelable Uri unpack with the app's classes.
        bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
        Uri downloadUrl;
        if (bundle.containsKey("download_url")) {
            // This is a runtime type test on Uri. It throws only if Uri can be stored in neither
            // form.
            if (!Parcelable.class.isAssignableFrom(Uri.class) && !Serializable.class.isAssignableFrom(Uri.class)) {
                throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // A present key holding null is accepted and gives a null downloadUrl.
            downloadUrl = (Uri) bundle.get("download_url");
        } else {
            downloadUrl = null;
        }

        return new SettingsFragmentArgs(downloadUrl);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SettingsFragmentArgs)) {
            return false;
        } else {
            SettingsFragmentArgs args = (SettingsFragmentArgs) other;
            return Intrinsics.areEqual(this.downloadUrl, args.downloadUrl);
        }
    }

    @Override
    public final int hashCode() {return this.downloadUrl == null ? 0 : this.downloadUrl.hashCode();}

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SettingsFragmentArgs(");
        builder.append("downloadUrl=");
        builder.append(this.downloadUrl);
        builder.append(")");
        return builder.toString();
    }
}
