/*
 * Static helpers that create notification channels with fixed ids and importances, look two of
 * them up again, and wrap single platform setters on Notification.Builder, JobInfo.Builder and
 * Configuration. The ids must match the ids that posting code uses: "authentication_channel",
 * created here with high importance, is the channel AuthNotificationBuilder posts to. The channels
 * created here are only constructed, not registered. A caller must still hand them to
 * NotificationManager before the lookup helpers can find them.
 */
package app.auth.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.res.Configuration;

public abstract class AuthNotificationChannels {
    public static NotificationChannel createAppUpdateChannel(String name) {
        // Low importance lets the update notice appear without sound or a heads-up popup.
        return new NotificationChannel("app_update_channel", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createAuthenticationChannel(String name) {
        // High importance allows heads-up display, matching the high priority that
        // AuthNotificationBuilder sets for pre-channel devices.
        return new NotificationChannel("authentication_channel", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createSecurityKeyChannel(String name) {
        return new NotificationChannel("security_key_channel", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createNewPushTokenChannel(String name) {
        return new NotificationChannel("new_push_token_channel", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createFcmFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createPlayServicesAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Notification.Builder disableBadgeIcon(Notification.Builder builder) {
        // Type 0 is Notification.BADGE_ICON_NONE. The builder is returned so calls can be chained.
        return builder.setBadgeIconType(0);
    }

    public static Notification.Builder createNotificationBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static NotificationChannel getPlayServicesAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created on the manager, so callers
        // must handle a missing channel.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static void noOp() {
    }

    public static void setGroupAlertAll(Notification.Builder builder) {
        // 0 is Notification.GROUP_ALERT_ALL, so both a group summary and its children may alert.
        builder.setGroupAlertBehavior(0);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    public static void setColorMode(Configuration configuration, int i) {
        // Assigns the public field directly and overwrites any earlier colorMode bits, so the
        // caller must pass the full combined value.
        configuration.colorMode = i;
    }

    public static void requireStorageNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }

    public static Notification.Builder clearSettingsText(Notification.Builder builder) {
        // Passing null clears any settings text set earlier; the builder is returned so calls can
        // be chained.
        return builder.setSettingsText(null);
    }

    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }
}
