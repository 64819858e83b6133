package app.settings;

/**
 * SettingsStore restores the theme by name through valueOf, not by value.
 */
public enum ThemeMode {
  LIGHT(1),

  DARK(2),

  SYSTEM_DEFAULT(-1)
  ;

  public final int value;

  ThemeMode(int value) {
    this.value = value;
  }
}
