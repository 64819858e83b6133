/*
 * The fourth slot is read at dismissal time, so a listener stored there later is still called; a
 * null slot or one of another type makes dismissal a no-op. kind is never read.
 */
package menu;

import android.widget.PopupWindow;

import holders.Quad;

/** Passes the popup's dismissal on to the dismiss listener kept in the popup's fourth slot. */
public final class DismissHandler implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Quad popup;

    public DismissHandler(int kind, Quad popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.fourth instanceof PopupWindow.OnDismissListener) {
            ((PopupWindow.OnDismissListener) popup.fourth).onDismiss();
        }
    }
}
