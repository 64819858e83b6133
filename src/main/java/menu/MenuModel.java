/*
 * Adds only a mutable callback field to MenuBuilder; PopupHelper.showPopup installs it with
 * setCallback, so set it first.
 */
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** The menu of a popup; callback receives its item selections once the popup is shown. */
public final class MenuModel extends MenuBuilder {
    public MenuBuilder.Callback callback;

    public MenuModel(Context context) {
        super(context);
    }
}
