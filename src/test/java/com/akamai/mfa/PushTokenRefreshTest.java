/*
 * Calls AppFirebaseMessagingService.onNewToken and waits for the UpdatePushTokenWorker work it
 * enqueues, first with no accounts and then with two registered. In the empty case the request log
 * must show no update_token call. After the second refresh, the token must be in the settings
 * object, in the stored preferences, and on both server devices. refreshToken prunes finished
 * work, so each call waits only on work it caused.
 */
package com.akamai.mfa;

import static com.akamai.mfa.SettingsTestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.MfaServer;

/** Job 12: onNewToken -> stored token -> UpdatePushTokenWorker -> PUT push/update_token per account. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenRefreshTest {
	@Test
	public void newTokenReachesServerForEveryAccountAndNoAccountsSendsNothing() throws Exception {
		WorkManager workManager = SettingsTestHost.freshWorkManager();
		try (MfaServer server = SettingsTestHost.startServer()) {
			// No accounts: the worker sends nothing and still succeeds.
			assertEquals(WorkInfo.State.SUCCEEDED, refreshToken(workManager, "first-token"));
			assertTrue(server.requestLog().toString(), server.requestLog().stream().noneMatch(r -> r.contains("update_token")));

			// Both devices register after "first-token" was stored, so finding "new-token" on them
			// shows the refresh replaced what registration sent.
			SettingsTestHost.registerAccount(server, "alice");
			SettingsTestHost.registerAccount(server, "bob");
			assertEquals(WorkInfo.State.SUCCEEDED, refreshToken(workManager, "new-token"));

			assertEquals("new-token", app().getPreferenceRepository().firebaseToken);
			// Reading the raw preference shows the token was written to storage, not only set on
			// the object.
			assertEquals("new-token", app().getPreferenceRepository().preferences.getString("firebase_token", null));
			List<MfaServer.Device> devices = server.devices();
			assertEquals(2, devices.size());
			for (MfaServer.Device device : devices) {
				assertEquals(device.toString(), "new-token", device.fcmToken());
			}
		}
	}

	private static WorkInfo.State refreshToken(WorkManager workManager, String token) throws Exception {
		Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onNewToken(token);
		String tag = UpdatePushTokenWorker.class.getName();
		// An empty list means the work is not enqueued yet, so waiting continues until at least
		// one request exists and all have finished.
		SettingsTestHost.waitUntil("token work", () -> {
			try {
				List<WorkInfo> infos = workManager.getWorkInfosByTag(tag).get();
				return !infos.isEmpty() && infos.stream().allMatch(info -> info.getState().isFinished());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		List<WorkInfo> infos = workManager.getWorkInfosByTag(tag).get();
		WorkInfo.State state = infos.get(infos.size() - 1).getState();
		// Pruning drops finished work, so the next call's tag lookup cannot see this call's
		// finished requests and stop waiting at once.
		workManager.pruneWork().getResult().get();
		return state;
	}
}
