/*
 * Lists the three app theme choices, each paired with its AppCompatDelegate night mode.
 */
package app.settings;

import androidx.appcompat.app.AppCompatDelegate;

public enum ThemeMode {
  LIGHT(AppCompatDelegate.MODE_NIGHT_NO),

  DARK(AppCompatDelegate.MODE_NIGHT_YES),

  SYSTEM_DEFAULT(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
  ;

  /** The AppCompatDelegate night mode: MODE_NIGHT_NO, MODE_NIGHT_YES or MODE_NIGHT_FOLLOW_SYSTEM. */
  public final int nightMode;

  ThemeMode(int nightMode) {
    this.nightMode = nightMode;
  }
}
