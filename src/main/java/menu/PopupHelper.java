/*
 * Carries the menu, anchor, gravity and dismiss listener, and applies them in showPopup just
 * before showing, so gravity and dismissListener may be set at any time before that call.
 */
package menu;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuPopupHelper;

/** Shows a MenuModel as a popup anchored to a view (AppCompat MenuPopupHelper). */
public final class PopupHelper extends MenuPopupHelper {
    public final MenuModel menu;
    public final View anchor;
    public int gravity;
    public PopupWindow.OnDismissListener dismissListener;

    public PopupHelper(int popupStyleAttr, Context context, View anchor, MenuModel menu, boolean overflowOnly) {
        super(context, menu, anchor, overflowOnly, popupStyleAttr);
        this.menu = menu;
        this.anchor = anchor;
    }

    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        menu.setCallback(menu.callback);
        setGravity(gravity);
        setOnDismissListener(dismissListener);
        // With useOffsets false, both offsets are ignored; showTitle is never read.
        if (useOffsets) {
            show(xOffset, yOffset);
        } else {
            show();
        }
    }
}
