package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

import kotlin.random.Random;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.datetime.DateTimeFormatException;

/**
 * Reads every setting from the default_preferences file once, when constructed.
 */
public final class SettingsStore {
  public final SharedPreferences preferences;
  public final Context context;

  public kotlinx.datetime.Instant appUpdateCheckedAt;
  public final int rolloutBucket;
  public String firebaseToken;
  public ThemeMode theme;
  /** The theme as a flow, starting with the stored theme; a new value re-themes MainActivity. */
  public final MutableStateFlow<ThemeMode> themes;
  /** The server base URL. Settable, so that a test can point the app at a local server. */
  public Uri baseUrl;

  public SettingsStore(Context context) {
    this.context = context;
    preferences = context.getSharedPreferences("default_preferences", Context.MODE_PRIVATE);
    // valueOf throws IllegalArgumentException when the stored name matches no ThemeMode constant.
    theme = ThemeMode.valueOf(preferences.getString("app_theme", "SYSTEM_DEFAULT"));
    themes = StateFlowKt.MutableStateFlow(theme);

    final String pref = preferences.getString("app_update_checked_at", null);
    if (pref != null) {
      try {
        String isoString = pref;
        // An offset after the time part without a ':' gets one: "+01" becomes "+01:00" and "+0100"
        // becomes "+01:00" before parsing
        int timeStart = StringsKt.indexOf(isoString, 'T', 0, true);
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
          if (signIndex >= timeStart && StringsKt.indexOf(isoString, ':', signIndex, false) == -1) {
            isoString = isoString.length() - signIndex == 5
                ? isoString.substring(0, signIndex + 3) + ":" + isoString.substring(signIndex + 3)
                : isoString + ":00";
          }
        }
        // Only the absolute instant is kept; the stored offset is dropped.
        Instant instant = OffsetDateTime.parse(isoString).toInstant();
        appUpdateCheckedAt = new kotlinx.datetime.Instant(instant);
      } catch (DateTimeParseException e) {
        // A malformed stored value makes the whole constructor throw.
        throw new DateTimeFormatException(e);
      }
    } else {
      appUpdateCheckedAt = null;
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
    // 0 means unset. The bucket is drawn from 1 to 100, the range of a rollout percentage.
    if (savedRate == 0) {
      savedRate = Random.Default.nextInt(1, 101);
      final var edit = preferences.edit();
      edit.putInt("rollout_rate", savedRate);
      // apply writes asynchronously; savedRate is used right away either way.
      edit.apply();
    }
    rolloutBucket = savedRate;
  }
}
