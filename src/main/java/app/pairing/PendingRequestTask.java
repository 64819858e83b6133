/*
 * Builds and posts one notification for a pending pairing request. The title depends on whether
 * the request carries a U2F register part, and the text is the pairing's name. Tapping the
 * notification opens the deep link for the request id.
 */
package app.pairing;

import android.app.PendingIntent;

import app.auth.notification.KryptonAuthRequest;
import com.akamai.mfa.notification.DeepLinkFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import android.app.Application;
import com.akamai.mfa.R;
import com.akamai.mfa.krypton.Request;

import kotlin.jvm.functions.Function0;

/**
 * Asks the user about a register or authenticate request from a paired computer: posts a
 * notification that opens the app, where the pending request is approved or denied.
 */
public final class PendingRequestTask implements Runnable {
    public final Application application;
    public final PairingHelper helper;
    public final Request request;
    public final Function0<Application> applicationProvider;
    public final int kind;

    public PendingRequestTask(Application application, PairingHelper helper, Request request, Function0<Application> applicationProvider, int kind) {
        this.application = application;
        this.helper = helper;
        this.request = request;
        this.applicationProvider = applicationProvider;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any request without a register part, including an authenticate request, gets the login
        // title.
        int title = this.request.getU2fRegisterRequest() != null ? R.string.krypton_register_device : R.string.krypton_login_request;
        // Tapping the notification opens the request screen for this request, as a push request's does.
        PendingIntent contentIntent = new DeepLinkFactory(this.application)
                .create(new KryptonAuthRequest(this.application.getString(title), this.request.getRequestId()))
                .createTaskStackBuilder()
                .getPendingIntent(this.request.getRequestId().hashCode(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android 8 and later the notification appears only if a channel with this id exists.
        // Auto-cancel removes the notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, "security_key_channel")
                .setSmallIcon(R.drawable.ic_push_notification_icon)
                .setContentTitle(this.application.getString(title))
                .setContentText(this.helper.pairing.name)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // The notification id and the PendingIntent request code are both the request id's hash.
        // Posting the same request again therefore replaces its notification and, through
        // FLAG_UPDATE_CURRENT, its intent. Two ids with equal hashes also replace each other.
        NotificationManagerCompat.from(this.application).notify(this.request.getRequestId().hashCode(), builder.build());
    }
}
