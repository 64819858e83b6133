/*
 * Drives AppUpdateWorker through WorkManager against MfaServer and watches the throttle by
 * counting fetches of the versions file in the server's request log. Each run enqueues one request
 * carrying a "force" flag and blocks until that work finishes. An unforced run soon after a stored
 * check must not fetch, while a forced run fetches whatever the server holds. Notification id 1 is
 * the update notification, and its first action's saved intent is replayed into MainActivity to
 * see the download link open. The second test covers an SDK the device cannot meet, a missing
 * versions file, and reading back a stored check time.
 */
package com.akamai.mfa;

import static com.akamai.mfa.SettingsTestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;
import androidx.work.Data;
import app.settings.SettingsStore;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import stubs.server.MfaServer;

/** Job 14: AppUpdateWorker throttle -> versions file -> notification 1 -> "update now" opens the download link. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
	private static final String DOWNLOAD = "https://downloads.example/mfa-1.18.0.apk";

	@Test
	public void newerVersionNotifiesAndUpdateNowOpensDownloadLink() throws Exception {
		// The run helper enqueues on this instance, so states and fetch counts below come only
		// from work started in this test.
		WorkManager workManager = SettingsTestHost.freshWorkManager();
		ShadowNotificationManager notifications = shadowOf(app().getSystemService(NotificationManager.class));
		try (MfaServer server = SettingsTestHost.startServer()) {
			// Only an older version: no notification.
			server.setVersionsJson(MfaServer.versionsJson("https://downloads.example/old.apk", 55, "1.16.0", 21));
			assertEquals(WorkInfo.State.SUCCEEDED, run(workManager, false));
			assertNull(notifications.getNotification(1));
			// Baseline count that the throttled run below must leave unchanged.
			int fetches = versionFetches(server);
			assertEquals(1, fetches);

			// A second run inside the throttle window does not fetch. The newer version needs GL ES 2.1;
			// the device has 3.0.
			ConfigurationInfo gl = new ConfigurationInfo();
			// reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low
			// 16. So 0x30000 is 3.0 and the required 131073 (0x20001) is 2.1, and the device meets
			// it.
			gl.reqGlEsVersion = 0x30000;
			shadowOf(app().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
			// The versions file marks this feature as required, so the device must report it
			// present as well as meeting the GL ES level.
			shadowOf(app().getPackageManager()).setSystemFeature("android.hardware.opengles.aep", true);
			server.setVersionsJson("{\"versions\":[{\"download_url\":\"" + DOWNLOAD + "\",\"version_code\":57,\"version_name\":\"1.18.0\","
					+ "\"min_sdk_version\":21,\"features\":[{\"name\":\"android.hardware.opengles.aep\",\"required\":true,\"gl_es_version\":131073}]}]}");
			assertEquals(WorkInfo.State.SUCCEEDED, run(workManager, false));
			// The server already holds the newer version here, so an unchanged fetch count with no
			// notification shows the run was throttled rather than filtered.
			assertEquals(fetches, versionFetches(server));
			assertNull(notifications.getNotification(1));

			// A forced run (the settings path) finds the newer version.
			assertEquals(WorkInfo.State.SUCCEEDED, run(workManager, true));
			Notification notification = notifications.getNotification(1);
			assertNotNull(notification);
			assertEquals("Update now", notification.actions[0].title.toString());
			// getSavedIntents returns the intents wrapped by the action's PendingIntent. The last
			// one is the activity intent, so building MainActivity with it plays a tap on "Update
			// now".
			Intent[] intents = shadowOf(notification.actions[0].actionIntent).getSavedIntents();
			MainActivity activity = Robolectric.buildActivity(MainActivity.class, intents[intents.length - 1]).setup().get();
			List<Intent> started = new ArrayList<>();
			// Each started activity is moved into the list because getNextStartedActivity removes
			// what it returns. Earlier starts may come before the VIEW intent and must not be lost
			// between polls.
			SettingsTestHost.waitUntil("download link opened", () -> {
				for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
					started.add(next);
				}
				return started.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction()));
			});
			assertEquals(Uri.parse(DOWNLOAD), started.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).findFirst().get().getData());
			// Handling the action clears notification 1 and leaves the app on the accounts screen.
			assertNull(notifications.getNotification(1));
			assertEquals(R.id.accountsFragment, activity.getNavController().getCurrentDestination().getId());
			activity.finish();
		}
	}

	@Test
	public void incompatibleOrMissingVersionsFileGivesNoNotification() throws Exception {
		WorkManager workManager = SettingsTestHost.freshWorkManager();
		ShadowNotificationManager notifications = shadowOf(app().getSystemService(NotificationManager.class));
		try (MfaServer server = SettingsTestHost.startServer()) {
			// Newer, but not for this SDK.
			server.setVersionsJson(MfaServer.versionsJson(DOWNLOAD, 57, "1.18.0", 99));
			// Forced, so the throttle cannot explain the absent notification; min_sdk_version 99
			// is what rules the version out.
			assertEquals(WorkInfo.State.SUCCEEDED, run(workManager, true));
			assertNull(notifications.getNotification(1));

			// No versions file: the check fails, is not recorded, and the next run fetches again.
			server.setVersionsJson(null);
			// Clears the check time stored by the forced run above, so the unforced run is allowed
			// to fetch.
			app().getPreferenceRepository().appUpdateCheckedAt = null;
			assertEquals(WorkInfo.State.FAILED, run(workManager, false));
			int fetches = versionFetches(server);
			assertEquals(WorkInfo.State.FAILED, run(workManager, false));
			// Each failed run fetches again (count + 1), which shows a failure leaves no check
			// time behind to throttle the next run.
			assertEquals(fetches + 1, versionFetches(server));
			assertNull(notifications.getNotification(1));
		}
		// A stored check time whose offset has no colon reads back as the same instant.
		app().getSharedPreferences("default_preferences", 0).edit().putString("app_update_checked_at", "2026-12-16T10:00:00+0100").commit();
		assertEquals("2026-12-16T09:00:00Z", String.valueOf(new SettingsStore(app()).appUpdateCheckedAt));
	}

	/**
	 * getResult().get() waits only until the request is enqueued; waitForWork then waits for the
	 * work itself and gives its final state.
	 */
	private static WorkInfo.State run(WorkManager workManager, boolean force) throws Exception {
		OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AppUpdateWorker.class)
				.setInputData(new Data.Builder().putBoolean("force", force).build()).build();
		workManager.enqueue(request).getResult().get();
		return SettingsTestHost.waitForWork(workManager, request.getId()).getState();
	}

	/**
	 * Every request naming the versions file counts as a fetch, including ones that end in a
	 * failed check.
	 */
	private static int versionFetches(MfaServer server) {
		return (int) server.requestLog().stream().filter(r -> r.contains("mfa-direct-release.json")).count();
	}
}
