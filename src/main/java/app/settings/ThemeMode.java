package app.settings;

/**
 * SettingsStore restores the theme by name through valueOf, not by value.
 */
public enum ThemeMode {
  LIGHT(1),

  DARK(2),

  SYSTEM_DEFAULT(-1)
  ;

  /** The AppCompatDelegate night mode: MODE_NIGHT_NO, MODE_NIGHT_YES or MODE_NIGHT_FOLLOW_SYSTEM. */
  public final int nightMode;

  ThemeMode(int nightMode) {
    this.nightMode = nightMode;
  }
}
