/*
 * Adds TOTP accounts through the same screens a user would, then checks the list and the form's
 * input errors in a tall window. Each addition opens the scan screen, picks enter manually and
 * account_type_other, and fills in label, issuer and secret. It then submits, waits for the
 * database row and backs out to the accounts screen. Expected codes come from Screens.totp applied
 * to raw secret bytes, so each typed Base32 secret must decode to exactly those bytes.
 */
package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.account.Dependencies;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 5: TOTP accounts typed by hand (scan screen -> enter manually -> TOTP) list with their codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class AddTotpAccountTest {
	private MainActivity activity;

	@Test
	public void typedTotpAccountsListWithTheirCodes() throws Exception {
		// Taken before any account exists; with now taken after listing, a code for either moment
		// passes, so crossing one time-step boundary during the run does not fail the test.
		long start = System.currentTimeMillis();
		activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

		addByHand("alice", "Example", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ");
		addByHand("bob", "Other", "JBSWY3DPEHPK3PXP");

		View list = activity.findViewById(R.id.recycler_view);
		Screens.waitFor("two rows", () -> Screens.texts(list, R.id.tv_account).size() == 2);
		long now = System.currentTimeMillis();
		// Issuers appear under tv_account and labels under tv_label.
		assertEquals(Arrays.asList("Example", "Other"), Screens.texts(list, R.id.tv_account));
		assertEquals(Arrays.asList("alice", "bob"), Screens.texts(list, R.id.tv_label));
		List<String> codes = Screens.texts(list, R.id.tv_totp_code);
		// Raw bytes the second typed secret must decode to; the bytes beyond ASCII check binary
		// secrets.
		byte[] hello = {'H', 'e', 'l', 'l', 'o', '!', (byte) 0xde, (byte) 0xad, (byte) 0xbe, (byte) 0xef};
		assertEquals(2, codes.size());
		assertCode("12345678901234567890".getBytes(StandardCharsets.US_ASCII), codes.get(0), start, now);
		assertCode(hello, codes.get(1), start, now);
	}

	private static void assertCode(byte[] secret, String shown, long start, long now) throws Exception {
		assertTrue(shown, shown.equals(Screens.totp(secret, start)) || shown.equals(Screens.totp(secret, now)));
	}

	@Test
	public void emptyLabelAndInvalidSecretShowErrorsAndAddNothing() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		openTotpForm();
		// The secret field, whose id is algorithm, must accept plain text; only the class bits are
		// compared.
		assertEquals(InputType.TYPE_CLASS_TEXT, ((TextView) activity.findViewById(R.id.algorithm)).getInputType() & InputType.TYPE_MASK_CLASS);

		// An empty label flags the label field only.
		submit("", "Example", "GEZDGNBVGY3TQOJQ");
		assertEquals("Enter a label", error(R.id.label));
		assertNull(error(R.id.algorithm));

		// An invalid secret flags only the secret field, and the label error from the previous
		// submit is gone.
		submit("alice", "Example", "not*base32!");
		assertNull(error(R.id.label));
		assertEquals("The secret is not valid Base32", error(R.id.algorithm));

		// Failed submits keep the form open and store no TOTP account.
		assertEquals(R.id.destination_manually_add_account, activity.getNavController().getCurrentDestination().getId());
		assertTrue(Dependencies.database.totpAccountQueries.selectAll().executeAsList().isEmpty());
	}

	/** The user's path: add button -> scan screen -> enter manually -> TOTP type -> form -> submit -> back to the list. */
	private void addByHand(String label, String issuer, String secret) {
		openTotpForm();
		submit(label, issuer, secret);
		// Waits until a stored account has this label as its username.
		Screens.waitFor("account stored", () -> Dependencies.database.totpAccountQueries.selectAll().executeAsList().stream()
				.anyMatch(a -> label.equals(a.username)));
		Screens.waitFor("left the form", () -> activity.getNavController().getCurrentDestination().getId() != R.id.destination_manually_add_account);
		// Backs out one screen at a time until the accounts list is the current destination.
		while (activity.getNavController().getCurrentDestination().getId() != R.id.accountsFragment) {
			activity.onBackPressed();
			Screens.waitFor("went back", () -> true);
		}
	}

	private void openTotpForm() {
		// Clicks the visible add button: fab, or empty_fab when fab is not visible.
		View add = activity.findViewById(R.id.fab).getVisibility() == View.VISIBLE
				? activity.findViewById(R.id.fab) : activity.findViewById(R.id.empty_fab);
		add.performClick();
		Screens.waitFor("scan screen", () -> activity.getNavController().getCurrentDestination().getId() == R.id.scanFragment);
		activity.findViewById(R.id.enter_manually_button).performClick();
		Screens.waitFor("account type dialog", () -> typeDialog() != null);
		// account_type_other leads to the form whose secret field has the id algorithm.
		typeDialog().findViewById(R.id.account_type_other).performClick();
		Screens.waitFor("manual-add screen", () -> activity.findViewById(R.id.algorithm) != null);
	}

	private Dialog typeDialog() {
		Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.appbar_fragment_container);
		for (Fragment f : host.getChildFragmentManager().getFragments()) {
			if (f instanceof AccountTypeDialogFragment && ((DialogFragment) f).getDialog() != null
					&& ((DialogFragment) f).getDialog().isShowing()) {
				return ((DialogFragment) f).getDialog();
			}
		}
		return null;
	}

	private void submit(String label, String issuer, String secret) {
		((TextView) activity.findViewById(R.id.label)).setText(label);
		((TextView) activity.findViewById(R.id.issuer)).setText(issuer);
		((TextView) activity.findViewById(R.id.algorithm)).setText(secret);
		// notifications_panel acts as the form's submit control.
		activity.findViewById(R.id.notifications_panel).performClick();
		Screens.waitFor("submitted", () -> true);
	}

	private String error(int id) {
		CharSequence error = ((TextView) activity.findViewById(id)).getError();
		// Null when the field has no error set.
		return error == null ? null : error.toString();
	}
}
