/*
 * Lets a MenuBuilder report an item selection back through a Quad's listener slot. A null listener
 * gives false, so the selection counts as unhandled. kind is not read here, and menu mode changes
 * do nothing.
 */
package actions;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import holders.Quad;

/** Hands a popup menu's item selection to the item listener kept in the popup's third slot. */
public final class IndexedCallback implements MenuBuilder.Callback {
    public final int kind;
    public final Quad popup;

    public IndexedCallback(int kind, Quad popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        PopupMenu.OnMenuItemClickListener listener = (PopupMenu.OnMenuItemClickListener) popup.third;
        return listener != null && listener.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
