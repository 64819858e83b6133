package app.settings;

import app.core.Lazy;
import app.lambdas.IndexedLambda;
import app.random.RandomSource;
import app.runtime.Intrinsics;
import app.text.StringUtils;
import app.time.Timestamp;
import app.util.LazyFactory;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

import kotlinx.datetime.DateTimeFormatException;

/**
 * Reads every setting from the default_preferences file once, when constructed.
 */
public final class SettingsStore {
  public final SharedPreferences preferences;
  public final Lazy environment;
  public final Context context;

  public Timestamp lastUpdateCheck;
  public final int rolloutRate;
  public String firebaseToken;
  public ThemeMode theme;
  public final Uri baseUrl;

  public SettingsStore(Context context) {
    this.context = context;
    preferences = context.getSharedPreferences("default_preferences", 0);
    // valueOf throws IllegalArgumentException when the stored name matches no ThemeMode constant.
    theme = ThemeMode.valueOf(preferences.getString("app_theme", "SYSTEM_DEFAULT"));
    environment = LazyFactory.create(new IndexedLambda(11, this));

    final String pref = preferences.getString("app_update_checked_at", null);
    if (pref != null) {
      try {
        String isoString = pref;
        // An offset after the time part without a ':' gets ":00" before parsing
        int timeStart = StringUtils.indexOf(isoString, 'T', 0, true, 2);
        if (timeStart != -1) {
          int signIndex = isoString.length() - 1;
          // Scan backwards for the last '+' or '-'. A '-' inside the date lands before timeStart.
          while (signIndex >= 0) {
            char ch = isoString.charAt(signIndex);
            if (ch == '+' || ch == '-') {
              break;
            }
            signIndex--;
          }
          // A sign is treated as an offset only when it comes after the 'T'.
          if (signIndex >= timeStart && StringUtils.indexOf(isoString, ':', signIndex, false, 4) == -1) {
            isoString = Intrinsics.concat(":00", isoString);
          }
        }
        // Only the absolute instant is kept; the stored offset is dropped.
        Instant instant = OffsetDateTime.parse(isoString).toInstant();
        lastUpdateCheck = new Timestamp(instant);
      } catch (DateTimeParseException e) {
        // A malformed stored value makes the whole constructor throw.
        throw new DateTimeFormatException(e);
      }
    } else {
      lastUpdateCheck = null;
    }

    // An unknown stored name throws here. A missing key falls back to PRODUCTION.
    final Environment env =
        Environment.valueOf(preferences.getString("environment", Environment.PRODUCTION.name()));
    final Uri url;
    // Only OTHER reads a custom URL, and it uses its own default when none is stored.
    if (env == Environment.OTHER) {
      final String envUrl = preferences.getString("environment_base_url", null);
      url = envUrl != null ? Uri.parse(envUrl) : env.baseUrl;
    } else {
      url = env.baseUrl;
    }
    baseUrl = url;

    firebaseToken = preferences.getString("firebase_token", null);
    var savedRate = preferences.getInt("rollout_rate", 0);
    // 0 means unset, so a drawn 0 is stored and then drawn again on the next construction.
    if (savedRate == 0) {
      savedRate = RandomSource.defaultSource.nextInt();
      final var sharedPreferences = this.preferences;
      final var edit = sharedPreferences.edit();
      edit.putInt("rollout_rate", savedRate);
      // apply writes asynchronously; savedRate is used right away either way.
      edit.apply();
    }
    rolloutRate = savedRate;
  }
}
