package com.akamai.mfa;

import static com.akamai.mfa.SettingsTestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;
import androidx.work.Data;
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
		WorkManager workManager = SettingsTestHost.freshWorkManager();
		ShadowNotificationManager notifications = shadowOf(app().getSystemService(NotificationManager.class));
		try (MfaServer server = SettingsTestHost.startServer()) {
			// Only an older version: no notification.
			server.setVersionsJson(MfaServer.versionsJson("https://downloads.example/old.apk", 55, "1.16.0", 21));
			assertEquals(WorkInfo.State.SUCCEEDED, run(workManager, false));
			assertNull(notifications.getNotification(1));
			int fetches = versionFetches(server);
			assertEquals(1, fetches);

			// A second run inside the throttle window does not fetch.
			server.setVersionsJson(MfaServer.versionsJson(DOWNLOAD, 57, "1.18.0", 21));
			assertEquals(WorkInfo.State.SUCCEEDED, run(workManager, false));
			assertEquals(fetches, versionFetches(server));
			assertNull(notifications.getNotification(1));

			// A forced run (the settings path) finds the newer version.
			assertEquals(WorkInfo.State.SUCCEEDED, run(workManager, true));
			Notification notification = notifications.getNotification(1);
			assertNotNull(notification);
			assertEquals("Update now", notification.actions[0].title.toString());
			Intent[] intents = shadowOf(notification.actions[0].actionIntent).getSavedIntents();
			MainActivity activity = Robolectric.buildActivity(MainActivity.class, intents[intents.length - 1]).setup().get();
			List<Intent> started = new ArrayList<>();
			SettingsTestHost.waitUntil("download link opened", () -> {
				for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
					started.add(next);
				}
				return started.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction()));
			});
			assertEquals(Uri.parse(DOWNLOAD), started.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).findFirst().get().getData());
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
			assertEquals(WorkInfo.State.SUCCEEDED, run(workManager, true));
			assertNull(notifications.getNotification(1));

			// No versions file: the check fails, is not recorded, and the next run fetches again.
			server.setVersionsJson(null);
			app().getPreferenceRepository().appUpdateCheckedAt = null;
			assertEquals(WorkInfo.State.FAILED, run(workManager, false));
			int fetches = versionFetches(server);
			assertEquals(WorkInfo.State.FAILED, run(workManager, false));
			assertEquals(fetches + 1, versionFetches(server));
			assertNull(notifications.getNotification(1));
		}
	}

	private static WorkInfo.State run(WorkManager workManager, boolean force) throws Exception {
		OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AppUpdateWorker.class)
				.setInputData(new Data.Builder().putBoolean("force", force).build()).build();
		workManager.enqueue(request).getResult().get();
		return SettingsTestHost.waitForWork(workManager, request.getId()).getState();
	}

	private static int versionFetches(MfaServer server) {
		return (int) server.requestLog().stream().filter(r -> r.contains("mfa-direct-release.json")).count();
	}
}
