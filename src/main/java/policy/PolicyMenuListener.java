/*
 * Maps the three theme items to a ThemeMode and records it three ways: the settings field, the
 * app_theme preference and the themes holder.
 */
package policy;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.akamai.mfa.R;

import app.settings.SettingsStore;
import app.settings.ThemeMode;

/** The theme popup's choice: stores the chosen theme; MainActivity applies its night mode. */
public final class PolicyMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SettingsStore settings;

    public PolicyMenuListener(SettingsStore settings) {
        this.settings = settings;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        ThemeMode theme = id == R.id.theme_light ? ThemeMode.LIGHT
                : id == R.id.theme_dark ? ThemeMode.DARK
                : id == R.id.theme_system_default ? ThemeMode.SYSTEM_DEFAULT : null;
        if (theme == null) {
            // Other item ids return false, leaving the click unhandled.
            return false;
        }
        // MainActivity collects settings.themes and applies the night mode.
        settings.theme = theme;
        // The theme is stored as the enum constant name, so renaming a ThemeMode constant changes
        // what is saved; apply writes asynchronously.
        settings.preferences.edit().putString("app_theme", theme.name()).apply();
        settings.themes.setValue(theme);
        return true;
    }
}
