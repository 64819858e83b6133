/*
 * Holds a fixed table of integer attribute ids in one public static array.
 */
package app.resources;

public abstract class ThemeAttributes {
  /**
   * Thirteen entries; the trailing comment on each gives its index.
   */
  public static final int THEME_ATTRS[] = {
      16843071,     // 0
      16843072,     // 1
      2130968709,   // 2
      2130968710,   // 3
      2130968711,   // 4
      2130968713,   // 5
      2130968714,   // 6
      2130968715,   // 7
      2130968829,   // 8
      2130968830,   // 9
      2130968832,   // 10
      2130968833,   // 11
      2130968835    // 12
  };
}
