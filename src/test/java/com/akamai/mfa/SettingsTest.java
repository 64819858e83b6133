package com.akamai.mfa;

import static com.akamai.mfa.SettingsTestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import app.account.Dependencies;
import app.account.Pairing;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.MfaServer;

/** Job 13: the settings screen from the accounts screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void settingsShowsVersionHealthPairingsAndAppliesTheme() throws Exception {
		try (MfaServer server = SettingsTestHost.startServer()) {
			Dependencies.database.pairingQueries.insert(pairing("Work laptop", 1));
			Dependencies.database.pairingQueries.insert(pairing("Home desktop", 2));
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

			shadowOf(activity).clickMenuItem(R.id.action_settings);
			SettingsTestHost.waitUntil("settings screen", () -> activity.findViewById(R.id.setting_version) != null);

			assertEquals("Version 1.17.1-direct (56)", text(activity, R.id.setting_version));
			SettingsTestHost.waitUntil("server up", () -> "Server: up".equals(text(activity, R.id.push_status)));
			String paired = text(activity, R.id.pairing_details);
			assertTrue(paired, paired.equals("Paired with Work laptop") || paired.equals("Paired with Home desktop"));
			assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_download).getVisibility());

			server.setHealthy(false);
			SettingsTestHost.waitUntil("server down", () -> "Server: down".equals(text(activity, R.id.push_status)));

			activity.findViewById(R.id.setting_theme).performClick();
			PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
			ListView items = findList(popup.getContentView());
			assertEquals("Dark", items.getAdapter().getItem(2).toString());
			items.performItemClick(null, 2, items.getAdapter().getItemId(2));
			SettingsTestHost.waitUntil("dark theme", () -> activity.getDelegate().getLocalNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
			assertEquals("DARK", app().getPreferenceRepository().preferences.getString("app_theme", null));
		}
	}

	private static Pairing pairing(String name, int seed) {
		ByteString key = ByteString.of(new byte[] {(byte) seed, 1, 2, 3});
		return new Pairing(key.sha256(), key, ByteString.of(new byte[32]), ByteString.of(new byte[32]),
				ByteString.encodeUtf8("device-" + seed), name, "uuid-" + seed, Uri.parse("http://127.0.0.1/"));
	}

	private static String text(MainActivity activity, int id) {
		TextView view = activity.findViewById(id);
		return view == null || view.getVisibility() != View.VISIBLE ? null : view.getText().toString();
	}

	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
