/*
 * Holds the anchor view, an int kind and the owning fragment for the theme popup; onDismiss reads
 * none of them.
 */
package events;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

/** The theme popup's dismiss listener: the anchor keeps its state, so nothing is undone on dismissal. */
public final class AnchorCallback implements PopupWindow.OnDismissListener {
    public final View anchor;
    public final int kind;
    public final Fragment fragment;

    public AnchorCallback(View anchor, int kind, Fragment fragment) {
        this.anchor = anchor;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
    }
}
