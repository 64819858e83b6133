/*
 * Helpers for Robolectric tests whose main looper is paused. waitFor idles the looper and polls a
 * condition until a deadline. texts collects the text of visible TextViews with a given id in
 * view-tree order. totp computes the expected one-time code for a secret and time.
 */
package com.akamai.mfa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Shared test helpers: waiting on the paused main looper, reading texts, the RFC 6238 code. */
final class Screens {
	private Screens() {}

	/** Idles the main looper until the condition holds (at most 10 s). */
	static void waitFor(String what, BooleanSupplier condition) {
		waitFor(what, 10_000, condition);
	}

	/** Idles the main looper until the condition holds, failing after timeoutMillis. */
	static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
		// The condition is checked after each idle, before the deadline test, so it gets at least
		// one check even with a zero timeout.
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			// Runs every task queued on the main looper; under the paused looper, posted UI
			// updates would otherwise never run.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// fail throws an AssertionError, which is what ends the loop on timeout.
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				// The short sleep lets background threads move on between polls.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts of the visible TextViews with this id under the view. */
	static List<String> texts(View root, int id) {
		List<String> out = new ArrayList<>();
		collect(root, id, out);
		return out;
	}

	private static void collect(View view, int id, List<String> out) {
		// A view that is not VISIBLE skips its whole subtree, so texts under a GONE parent are
		// never collected.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Parent before children and children in index order, so the list follows the order the
		// views sit in the tree.
		if (view.getId() == id && view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), id, out);
			}
		}
	}

	/** RFC 6238 TOTP (HMAC-SHA1, 30 s, 6 digits) of the secret at the given time. */
	static String totp(byte[] secret, long timeMillis) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(secret, "HmacSHA1"));
		// The counter is the count of 30 s steps as an 8-byte big-endian long; for example, 59,000
		// ms gives step 1.
		byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30_000L).array());
		// The low 4 bits of the last byte pick an offset 0 to 15. The four bytes read end by index
		// 18, inside the 20-byte SHA-1 hash.
		int offset = hash[19] & 0xf;
		// Masking the top byte with 0x7f makes the result a non-negative 31-bit value.
		int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
				| ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
		// %06d keeps leading zeros; a value of 4242 shows as "004242".
		return String.format("%06d", binary % 1_000_000);
	}
}
