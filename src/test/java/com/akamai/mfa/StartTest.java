package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;
import app.account.Dependencies;
import app.account2.AppDatabase;
import com.squareup.sqldelight.android.AndroidSqliteDriver;
import com.squareup.sqldelight.db.SqlCursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.MfaServer;

/** Job 1: the Application starts and MainActivity shows the accounts screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startOpensAccountsScreenWithToolbarAndChannels() {
		Context context = ApplicationProvider.getApplicationContext();
		assertNotNull(Dependencies.database);
		NotificationManager notifications = context.getSystemService(NotificationManager.class);
		for (String channel : new String[] {"app_update_channel", "authentication_channel", "security_key_channel", "new_push_token_channel"}) {
			assertNotNull(channel, notifications.getNotificationChannel(channel));
		}

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("Security", activity.getSupportActionBar().getTitle().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_description).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.auth_request_count).getVisibility());
	}

	@Test
	public void laterStartsKeepOneUpdateCheck() throws Exception {
		try (MfaServer server = SettingsTestHost.startServer()) {
			WorkManager workManager = SettingsTestHost.freshWorkManager();
			SettingsTestHost.app().onCreate();
			SettingsTestHost.app().onCreate();
			assertEquals(1, workManager.getWorkInfosByTag(AppUpdateWorker.class.getName()).get().stream()
					.filter(info -> !info.getState().isFinished()).count());
		}
	}

	@Test
	public void upgradeKeepsSecurityKeyAccountWithoutName() throws Exception {
		AndroidSqliteDriver driver = new AndroidSqliteDriver(AppDatabase.Schema, ApplicationProvider.getApplicationContext(), null);
		driver.execute(null, "DROP TABLE securityKeyAccount", 0, null);
		driver.execute(null, "CREATE TABLE securityKeyAccount (keyHandleHash TEXT PRIMARY KEY, rpId TEXT NOT NULL, keypairCount INTEGER NOT NULL,"
				+ " name TEXT, webAuthn INTEGER NOT NULL, created_at TEXT NOT NULL, keyHandle TEXT, userHandle TEXT)", 0, null);
		driver.execute(null, "INSERT INTO securityKeyAccount VALUES ('hash', 'rp.example', 0, NULL, 1, '2024-01-01', NULL, NULL)", 0, null);

		AppDatabase.Schema.migrate(driver, 7, 8);

		SqlCursor cursor = driver.executeQuery(null, "SELECT keyHandleHash, username FROM securityKeyAccount", 0, null);
		assertTrue(cursor.next());
		assertEquals("hash", cursor.getString(0));
		assertEquals("", cursor.getString(1));
		cursor.close();
	}
}
