/*
 * Tests both ways of adding a push account against a local MfaServer that setUp starts and
 * tearDown closes for each test. The link test accepts the add-account dialog, then checks that
 * the server registered one device and the list shows the tenant and user. It also checks that the
 * stored account carries the server's device id. The manual test goes through the scan screen,
 * enter manually, the app type and the code field twice. A wrong code must show the server's
 * message as a toast and store nothing, and a newly issued code must register the device and list
 * the account.
 */
package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.MfaServer;

/** Job 4: add a push account from an add-account link or from an enroll code typed by hand. */
@RunWith(RobolectricTestRunner.class)
public class AddPushAccountTest {
	private MfaServer server;

	@Before
	public void setUp() throws Exception {
		// Sets the base URL before any activity is built in the tests.
		server = AccountsHost.startServer();
	}

	@After
	public void tearDown() {
		server.close();
	}

	@Test
	public void addAccountLinkAcceptedRegistersDeviceAndListsAccount() throws Exception {
		String code = server.issueEnrollCode("tenant-a", "alice");
		MainActivity activity = AccountsHost.startWithAddAccountLink(server, code);

		AddAccountFragment dialog = AccountsHost.shown(activity, AddAccountFragment.class);
		assertNotNull("add-account dialog shown", dialog);
		((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Each await idles the main looper, so the dialog's request and the list update can
		// complete.
		assertTrue("device registered", AccountsHost.await(() -> server.devices().size() == 1));
		assertTrue("row listed", AccountsHost.await(() -> AccountsHost.rows(activity).size() == 1));
		// The progress bar must end GONE, not merely invisible.
		assertTrue("progress hidden", AccountsHost.await(() -> activity.findViewById(R.id.progress_bar).getVisibility() == android.view.View.GONE));
		List<String> rows = AccountsHost.rows(activity);
		assertTrue(rows.toString(), rows.get(0).contains("tenant-a") && rows.get(0).contains("alice"));
		// The device id the server issued must be the one stored with the account.
		assertEquals(server.devices().get(0).deviceId(),
				app.account.Dependencies.database.accountQueries.selectAll().executeAsOne().deviceId);
	}

	@Test
	public void enrollCodeTypedByHandAddsAccountAndWrongCodeShowsServerError() throws Exception {
		MainActivity activity = AccountsHost.start();

		ManuallyAddAccountFragment manual = openManualAppEntry(activity);
		submitCode(manual, "wrongcode");
		// The wrong code must produce exactly this toast and create neither a device nor an
		// account.
		assertTrue("error shown", AccountsHost.await(() -> "404 unknown enroll code".equals(AccountsHost.lastToast())));
		assertTrue(server.devices().isEmpty());
		assertTrue(app.account.Dependencies.database.accountQueries.selectAll().executeAsList().isEmpty());

		String code = server.issueEnrollCode("tenant-b", "bob");
		// Waits for the manual entry screen to close after the failure; the result is not
		// asserted, so openManualAppEntry starts from whichever screen remains.
		AccountsHost.await(() -> AccountsHost.shown(activity, ManuallyAddAccountFragment.class) == null);
		submitCode(openManualAppEntry(activity), code);
		assertTrue("device registered", AccountsHost.await(() -> server.devices().size() == 1));
		assertTrue("manual entry left", AccountsHost.await(() -> AccountsHost.shown(activity, ManuallyAddAccountFragment.class) == null));
		// Leaves the remaining screen to get back to the account list.
		activity.onBackPressed();
		assertTrue("row listed", AccountsHost.await(() -> AccountsHost.rows(activity).size() == 1));
		assertTrue(AccountsHost.rows(activity).toString(), AccountsHost.rows(activity).get(0).contains("bob"));
	}

	/** Accounts (or scan) screen -> scan -> "enter manually" -> account type "app" -> manual entry. */
	private static ManuallyAddAccountFragment openManualAppEntry(MainActivity activity) throws Exception {
		// The scan screen is opened from empty_fab only when it is not already shown, since it may
		// still be up after a failed attempt; empty_fab is the add button of the empty list, which
		// is the state in this test.
		if (AccountsHost.shown(activity, ScanFragment.class) == null) {
			activity.findViewById(R.id.empty_fab).performClick();
			AccountsHost.await(() -> AccountsHost.shown(activity, ScanFragment.class) != null);
		}
		AccountsHost.shown(activity, ScanFragment.class).requireView().findViewById(R.id.enter_manually_button).performClick();
		assertTrue(AccountsHost.await(() -> AccountsHost.shown(activity, AccountTypeDialogFragment.class) != null));
		// The dialog's views live in its Dialog window, not in a fragment view, so requireDialog
		// is searched.
		AccountsHost.shown(activity, AccountTypeDialogFragment.class).requireDialog().findViewById(R.id.account_type_app).performClick();
		assertTrue(AccountsHost.await(() -> AccountsHost.shown(activity, ManuallyAddAccountFragment.class) != null));
		return AccountsHost.shown(activity, ManuallyAddAccountFragment.class);
	}

	private static void submitCode(ManuallyAddAccountFragment manual, String code) {
		// Only the input class is compared after masking, so variations and flags may differ, but
		// a numeric field would fail.
		assertEquals(android.text.InputType.TYPE_CLASS_TEXT, ((android.widget.TextView) manual.requireView().findViewById(R.id.secret)).getInputType()
				& android.text.InputType.TYPE_MASK_CLASS);
		((android.widget.TextView) manual.requireView().findViewById(R.id.secret)).setText(code);
		// Clicking notifications_panel submits the entered code.
		manual.requireView().findViewById(R.id.notifications_panel).performClick();
	}
}
