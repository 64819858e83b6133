/*
 * Answers push authentication requests against a local MfaServer set up by PushTestHost, both on
 * the request screen opened from a deep link and through notification actions. The first test
 * marks the device secure and allows one request on screen after the biometric prompt. It then
 * denies a second request from its notification. Finally it fires the first notification action on
 * a request with app_mv 99.0, which the server must record as POLICY_FAILED. Notification answers
 * run through WorkManager, and their work is looked up by the AuthRequestNotificationWorker class
 * name tag.
 */
package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.account.Account;
import app.auth.notification.PushAuthRequest;
import com.akamai.mfa.notification.DeepLinkFactory;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.MfaServer;

/** Job 9: answer a push request on the request screen (biometric prompt) or from the notification; the posture carries the app's version. */
@RunWith(RobolectricTestRunner.class)
public class AnswerRequestTest {
	private final Context context = ApplicationProvider.getApplicationContext();

	@Test
	public void allowOnScreenAfterPromptAndDenyFromNotificationReachTheServer() throws Exception {
		shadowOf(context.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
		try (MfaServer server = PushTestHost.startServer()) {
			Account account = PushTestHost.registerAccount(server, "Example Corp");
			MfaServer.AuthRequest onScreen = server.createAuthRequest(account.deviceId, "portal", Map.of("bio", true, "app_mv", "1.0"), 120);

			MainActivity activity = Robolectric.buildActivity(MainActivity.class, requestScreenIntent(onScreen.id(), account.deviceId)).setup().get();
			assertTrue(PushTestHost.waitFor(() -> activity.findViewById(R.id.title_text) != null
					&& "portal".contentEquals(((TextView) activity.findViewById(R.id.title_text)).getText())));
			activity.findViewById(R.id.approve_button).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
			// The tap alone must not answer: allow stays null until the biometric prompt passes.
			assertNull(server.authRequest(onScreen.id()).allow());
			PushTestHost.passBiometricPrompt(activity);
			assertTrue(PushTestHost.waitFor(() -> server.authRequest(onScreen.id()).status() == MfaServer.Status.ALLOWED));

			// The second request arrives with the app in the background and is answered from the
			// posted notification.
			PushTestHost.background();
			MfaServer.AuthRequest fromNotification = server.createAuthRequest(account.deviceId, "mail");
			AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
			service.onMessageReceived(new RemoteMessage(fromNotification.pushData()));
			Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
			assertEquals("Deny", notification.actions[1].title.toString());
			// Sending the action's PendingIntent runs the deny path as a tap on the action would.
			notification.actions[1].actionIntent.send();
			// Boolean.FALSE.equals also copes with allow still being null while the answer is
			// pending.
			assertTrue(PushTestHost.waitFor(() -> Boolean.FALSE.equals(server.authRequest(fromNotification.id()).allow())));
			// At least one work entry under the worker's class-name tag must reach SUCCEEDED.
			assertTrue(PushTestHost.waitFor(() -> answerWorkStates().contains(WorkInfo.State.SUCCEEDED)));

			// Clearing all notifications makes the next request's notification the first in the
			// list.
			context.getSystemService(NotificationManager.class).cancelAll();
			MfaServer.AuthRequest newerApp = server.createAuthRequest(account.deviceId, "wiki", Map.of("app_mv", "99.0"), 120);
			service.onMessageReceived(new RemoteMessage(newerApp.pushData()));
			shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0).actions[0].actionIntent.send();
			// Even with the first action taken, the server must mark the request asking for app_mv
			// 99.0 as POLICY_FAILED.
			assertTrue(PushTestHost.waitFor(() -> server.authRequest(newerApp.id()).status() == MfaServer.Status.POLICY_FAILED));
		}
	}

	@Test
	public void requestTheServerNoLongerHasShowsTheError() throws Exception {
		try (MfaServer server = PushTestHost.startServer()) {
			Account account = PushTestHost.registerAccount(server, "Example Corp");

			// The server never created this id, so the app must show the auth_request_unknown
			// toast.
			Robolectric.buildActivity(MainActivity.class, requestScreenIntent("gone", account.deviceId)).setup();

			assertTrue(PushTestHost.waitFor(() -> ShadowToast.showedToast(context.getString(R.string.auth_request_unknown))));
		}
	}

	private List<WorkInfo.State> answerWorkStates() {
		try {
			// get() blocks on the future, and any failure becomes a test failure.
			return WorkManager.getInstance(context).getWorkInfosByTag(AuthRequestNotificationWorker.class.getName()).get()
					.stream().map(WorkInfo::getState).collect(Collectors.toList());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private Intent requestScreenIntent(String authRequestId, String deviceId) {
		// Builds the request's deep link and takes its task stack's intents; the last one opens
		// the request screen.
		Intent[] intents = new DeepLinkFactory(context).create(new PushAuthRequest(authRequestId, deviceId))
				.createTaskStackBuilder().getIntents();
		return intents[intents.length - 1];
	}
}
