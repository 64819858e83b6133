/*
 * Maps each server environment to a base Uri, parsed once when the enum loads. Renaming a constant
 * breaks restoring a stored name, since valueOf throws IllegalArgumentException for a name with no
 * constant.
 */
package app.settings;

import android.net.Uri;

/**
 * Server environments. SettingsStore restores the stored one by name through valueOf; OTHER takes
 * its URL from the "environment_base_url" preference and falls back to its own default.
 */
public enum Environment {
  PRODUCTION("https://mfa.push.example/"),

  TEST("https://test.push.example/"),

  DEV("https://dev.push.example/"),

  OTHER("https://mfa.push.example/")
  ;

  public final Uri baseUrl;

  Environment(String baseUrl) {
    this.baseUrl = Uri.parse(baseUrl);
  }
}
