package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import app.account.Dependencies;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
