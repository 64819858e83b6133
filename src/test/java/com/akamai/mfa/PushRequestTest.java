/*
 * Registers a push account through the app against MfaServer, marks the process as backgrounded,
 * and hands push payloads from the server straight to
 * AppFirebaseMessagingService.onMessageReceived. The first sign-in request must post one
 * notification on the authentication channel, naming the tenant, with Allow and Deny actions. The
 * second request is built with the extra arguments null and 0, which the test name calls expired,
 * and must leave the notification count at one.
 */
package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.account.Account;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import stubs.server.MfaServer;

/** Job 8: a push sign-in request arrives while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class PushRequestTest {
	@Test
	public void pushRequestShowsNotificationWithAllowAndDenyButExpiredOneShowsNothing() throws Exception {
		Context context = ApplicationProvider.getApplicationContext();
		ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
		try (MfaServer server = PushTestHost.startServer()) {
			Account account = PushTestHost.registerAccount(server, "Example Corp");
			// Backgrounding comes before the message, so the service handles it as it would with
			// the app off screen.
			PushTestHost.background();
			AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();

			// The service is called directly with the server's push data, so no messaging
			// transport takes part.
			service.onMessageReceived(new RemoteMessage(server.createAuthRequest(account.deviceId, "portal").pushData()));

			assertEquals(1, notifications.size());
			Notification notification = notifications.getAllNotifications().get(0);
			assertEquals("authentication_channel", notification.getChannelId());
			assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Example Corp"));
			// The body text joins the user and the tenant name with "@".
			assertEquals("user@Example Corp", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals("Allow", notification.actions[0].title.toString());
			assertEquals("Deny", notification.actions[1].title.toString());

			service.onMessageReceived(new RemoteMessage(server.createAuthRequest(account.deviceId, "portal", null, 0).pushData()));

			// Still one: the expired request neither posted a second notification nor changed the
			// count.
			assertEquals(1, notifications.size());
		}
	}
}
