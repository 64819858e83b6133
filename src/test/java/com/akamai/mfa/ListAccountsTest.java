/*
 * Seeds two push accounts, two security-key accounts and two TOTP accounts straight through the
 * app database's queries, then starts MainActivity and reads the list back. Screens.texts keeps
 * view-tree order, so the expected lists fix the row order: push, then security key, then TOTP.
 * TOTP codes are compared against Screens.totp at a time taken just before launch and one taken
 * just after, since the code on screen may come from either 30 s step.
 */
package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.account.Account;
import app.account.Dependencies;
import app.account.SecurityKeyAccount;
import app.account.TotpAccount;
import app.account2.AppDatabase;
import auth.model.PushHost;
import auth.model.ShortHash;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 2: rows stored through the app's queries list on the accounts screen; TOTP rows show their code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ListAccountsTest {
	@Test
	public void storedAccountsListWithNamesAndTotpCodes() throws Exception {
		// Rows are inserted before the activity starts, so the first load of the list can already
		// hold all six.
		AppDatabase db = Dependencies.database;
		for (int i = 1; i <= 2; i++) {
			db.accountQueries.insertAccount(new Account("device-" + i, bytes("alias" + i), null,
					new ShortHash(bytes("identity" + i)), bytes("hash" + i), null, bytes("otp" + i),
					("push-secret-key-" + i).getBytes(StandardCharsets.UTF_8), "Push Service " + i, "push.user" + i,
					null, null, null, null));
			db.securityKeyAccountQueries.insert(new SecurityKeyAccount(bytes("key" + i), new PushHost("rp" + i + ".example"),
					0L, "key.user" + i, true, "2024-01-0" + i, null, null));
		}
		// Both secrets are 20 ASCII bytes, used as raw HMAC-SHA1 keys by both the app row and
		// Screens.totp.
		byte[] secret1 = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
		byte[] secret2 = "abcdefghijabcdefghij".getBytes(StandardCharsets.US_ASCII);
		db.totpAccountQueries.insertTotpAccount(new TotpAccount("totp-1", null, 6L, ByteString.of(secret1), 30L, "Totp Issuer 1", "totp.user1"));
		db.totpAccountQueries.insertTotpAccount(new TotpAccount("totp-2", null, 6L, ByteString.of(secret2), 30L, "Totp Issuer 2", "totp.user2"));

		// Rows read twice are equal, push secret keys compared by content.
		assertEquals(db.accountQueries.selectAll().executeAsList(), db.accountQueries.selectAll().executeAsList());

		// before and after bracket the launch and the wait. The wait is at most 10 s, so the code
		// shown matches the TOTP at one end or the other even if a 30 s boundary passes in
		// between.
		long before = System.currentTimeMillis();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		View list = activity.findViewById(R.id.recycler_view);
		Screens.waitFor("six rows", () -> Screens.texts(list, R.id.tv_account).size() == 6);
		long after = System.currentTimeMillis();

		assertEquals(Arrays.asList("Push Service 1", "Push Service 2", "key.user1", "key.user2", "Totp Issuer 1", "Totp Issuer 2"),
				Screens.texts(list, R.id.tv_account));
		// Security-key rows show the user name as the account text and the rp host as the label.
		assertEquals(Arrays.asList("push.user1", "push.user2", "rp1.example", "rp2.example", "totp.user1", "totp.user2"),
				Screens.texts(list, R.id.tv_label));
		List<String> codes = Screens.texts(list, R.id.tv_totp_code);
		assertEquals(4, codes.size()); // security-key rows show no code
		// Indexes 0 and 1 are the push rows and 2 and 3 the TOTP rows, following the row order
		// checked above.
		assertCode(secret1, codes.get(2), before, after);
		assertCode(secret2, codes.get(3), before, after);
		assertEquals(View.GONE, activity.findViewById(R.id.empty_description).getVisibility());
	}

	/**
	 * Passes if the shown code equals the code at either bracket time; the shown code is the
	 * failure message.
	 */
	private static void assertCode(byte[] secret, String shown, long before, long after) throws Exception {
		assertTrue(shown, shown.equals(Screens.totp(secret, before)) || shown.equals(Screens.totp(secret, after)));
	}

	private static ByteString bytes(String text) {
		return ByteString.encodeUtf8(text);
	}
}
