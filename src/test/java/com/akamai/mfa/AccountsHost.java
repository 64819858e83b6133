/*
 * Shared helpers for the accounts tests. startServer must run before any activity is built, so the
 * app uses the local server's URL; the start methods then launch MainActivity, optionally through
 * an add-account link. The remaining helpers find fragments and read the account list. rows lays
 * the RecyclerView out at a fixed size before reading, because the RecyclerView adds its row views
 * only during layout. row maps a text back to the matching child view by index, and await idles
 * the main looper while polling so queued UI work completes.
 */
package com.akamai.mfa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import stubs.server.MfaServer;

/** Test host for the accounts jobs: the stand-in server, the app pointed at it, waits and looks. */
final class AccountsHost {
	private AccountsHost() {}

	/** Starts the stand-in, points the app's settings at it and gives the device an ANDROID_ID. */
	static MfaServer startServer() throws Exception {
		MfaServer server = new MfaServer().start();
		Application app = ApplicationProvider.getApplicationContext();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		app.getPreferenceRepository().baseUrl = Uri.parse(server.url());
		return server;
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** MainActivity opened by an add-account link carrying the enroll link JSON of this code. */
	static MainActivity startWithAddAccountLink(MfaServer server, String code) {
		String json = server.enrollLinkJson(code);
		// The link's fragment is the enroll JSON in Base64 with NO_WRAP, so no line breaks end up
		// inside the URI.
		String fragment = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://push.example/link/register.html#" + fragment));
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Idles the main looper until the condition holds (10 s at most); false when it never did. */
	static boolean await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10_000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			// The 20 ms sleep gives threads other than the main one, such as network calls, time
			// to finish.
			Thread.sleep(20);
		}
		// After the deadline one more idle and check runs, so a condition that became true during
		// the last sleep still counts.
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}

	/** The fragment of this class shown by the nav host (or a dialog it opened), null if none. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
		Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.appbar_fragment_container);
		// Searches the nav host's child fragments, so a dialog fragment is found as well as a
		// screen; the first match in fragment manager order wins.
		for (Fragment f : host.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		return null;
	}

	/** Texts of the account rows (all visible text views of each row, joined by " | "). */
	static List<String> rows(MainActivity activity) {
		RecyclerView list = activity.findViewById(R.id.recycler_view);
		List<String> rows = new ArrayList<>();
		// Before the list screen is inflated there is no RecyclerView, and an empty list is
		// returned.
		if (list == null) {
			return rows;
		}
		// Measures and lays out at 1080x1920 so rows are bound; only rows that fit in that area
		// are returned.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder row = new StringBuilder();
			texts(list.getChildAt(i), row);
			rows.add(row.toString());
		}
		return rows;
	}

	/** The row whose texts contain this text, null if none. */
	static View row(MainActivity activity, String text) {
		List<String> rows = rows(activity);
		RecyclerView list = activity.findViewById(R.id.recycler_view);
		// Index i of rows matches child i because both come from the same layout pass.
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Registers a push account the way job 4 does: add-account link, dialog accepted. */
	static MainActivity startWithPushAccount(MfaServer server, String tenant, String user) throws Exception {
		MainActivity activity = startWithAddAccountLink(server, server.issueEnrollCode(tenant, user));
		((androidx.appcompat.app.AlertDialog) shown(activity, AddAccountFragment.class).getDialog())
				.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// Succeeds once any row's text contains user.
		if (!await(() -> row(activity, user) != null)) {
			throw new AssertionError("push account not added: " + rows(activity));
		}
		return activity;
	}

	private static void texts(View view, StringBuilder out) {
		// Views that are not VISIBLE are skipped together with everything under them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty text views add nothing, so separators never double: texts "tenant-a", "" and
		// "alice" give "tenant-a | alice".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	static String lastToast() {
		CharSequence text = ShadowToast.getTextOfLatestToast();
		// getTextOfLatestToast is null when no toast has been shown.
		return text == null ? null : text.toString();
	}
}
