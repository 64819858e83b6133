/*
 * Builds NotificationCompat.Builder objects for sign-in approval prompts on the
 * "authentication_channel" channel. Every path ends in buildNotification, which sets the accent
 * colour from Route.DEFAULT.provider, the title, optional text and sub text, the icon, auto-cancel
 * and an optional content intent. buildNotificationDefault narrows that call by dropping sub text
 * and, depending on its mask, the content intent. buildAuthRequestNotification goes through
 * buildNotificationDefault and adds an ongoing open action. buildServiceAuthNotification calls
 * buildNotification directly and adds allow and deny actions with a timeout. Callers get the
 * builder back and must still build and post it.
 */
package app.auth.notification;

import com.akamai.mfa.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

import android.app.PendingIntent;
import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import auth.model.Route;

public final class AuthNotificationBuilder {
    /**
     * Shared instance that is passed as the receiver to buildNotificationDefault; the class keeps
     * no state.
     */
    public static final AuthNotificationBuilder INSTANCE = new AuthNotificationBuilder();

    public final NotificationCompat.Builder buildAuthRequestNotification(Context context, boolean authRequestApproved, String serviceName, String username, PendingIntent authRequestIntent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // authRequestApproved picks which title resource is used, and serviceName fills in its
        // format argument either way.
        String title = context.getString(authRequestApproved ? R.string.notification_auth_request_title : R.string.notification_auth_request_deny_title, serviceName);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(\n     …    serviceName\n        )");
        // Mask 48 is 0x30, so bit 0x20 is set and the content intent becomes null (it is already
        // null here). The only tap target is therefore the open action added below, and username
        // becomes the body text.
        NotificationCompat.Builder buildNotificationDefault = buildNotificationDefault(this, context, "authentication_channel", title, username, null, 48);
        buildNotificationDefault.setPriority(NotificationCompat.PRIORITY_HIGH);
        // An ongoing notification can't be swiped away by the user while the request waits.
        buildNotificationDefault.setOngoing(true);
        buildNotificationDefault.addAction(0, context.getString(R.string.notification_open_action), authRequestIntent);
        return buildNotificationDefault;
    }

    public static NotificationCompat.Builder buildNotification(Context context, String channelId, String title, String message, String subText, PendingIntent contentIntent) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        int color;
        // A provider of 1 selects notification_accent and 2 selects notification_accent_alt. Any
        // other value makes this call throw NoWhenBranchMatchedException before anything else is
        // set.
        switch (Route.DEFAULT.provider - 1) {
            case 0:
                color = ContextCompat.getColor(context, R.color.notification_accent);
                break;
            case 1:
                color = ContextCompat.getColor(context, R.color.notification_accent_alt);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        notificationBuilder.setColor(color);
        notificationBuilder.setContentTitle(title);
        // A null message or subText leaves that line unset instead of setting it to an empty
        // string.
        if (message != null) {
            notificationBuilder.setContentText(message);
        }
        if (subText != null) {
            notificationBuilder.setSubText(subText);
        }
        notificationBuilder.setSmallIcon(R.drawable.ic_push_notification_icon);
        notificationBuilder.setAutoCancel(true);
        if (contentIntent != null) {
            notificationBuilder.setContentIntent(contentIntent);
        }
        return notificationBuilder;
    }

    public static NotificationCompat.Builder buildNotificationDefault(AuthNotificationBuilder authNotificationBuilder, Context context, String channelId, String title, String message, PendingIntent contentIntent, int mask) {
        // getClass() only throws a NullPointerException for a null receiver; its result is unused,
        // and nothing else reads authNotificationBuilder.
        authNotificationBuilder.getClass();
        // bit 0x20 of the mask replaces the content intent with null
        return buildNotification(context, channelId, title, message, null, ((mask & 32) != 0 ? null : contentIntent));
    }

    /**
     * contentIntent becomes the content intent. The allow action is added before the deny action,
     * which fixes their order on screen.
     */
    public static NotificationCompat.Builder buildServiceAuthNotification(Context context, String serviceName, String username, String accountDetail, PendingIntent contentIntent, Action allowAction, Action denyAction, long timeoutMillis) {
        // Only serviceName is null-checked here; context is used without a check.
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        String title = context.getString(R.string.notification_fido2_auth_request_title, new Object[]{serviceName});
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(\n     …    serviceName\n        )");
        // Sub text is shown only when accountDetail is non-null, formatted through the share-account
        // string.
        NotificationCompat.Builder notificationBuilder = buildNotification(context, "authentication_channel", title, username, accountDetail != null ? context.getString(R.string.notification_share_account_detail, accountDetail) : null, contentIntent);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.addAction(allowAction);
        notificationBuilder.addAction(denyAction);
        // setTimeoutAfter makes the system cancel the prompt after timeoutMillis if it is still
        // showing.
        notificationBuilder.setTimeoutAfter(timeoutMillis);
        return notificationBuilder;
    }
}
