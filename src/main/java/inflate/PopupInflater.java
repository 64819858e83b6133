/*
 * Adds nothing to SupportMenuInflater and only passes the Context on to it.
 */
package inflate;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

/** Inflates menu resources into a popup's menu. */
public final class PopupInflater extends SupportMenuInflater {
    public PopupInflater(Context context) {
        super(context);
    }
}
