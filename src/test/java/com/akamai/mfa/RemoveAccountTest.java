/*
 * Removes each account kind through its own confirm dialog: a long press on a row opens the dialog
 * fragment for that kind, and its positive button removes the account. A push removal also reaches
 * MfaServer, so the first test checks the device is marked removed there. The second test swaps in
 * a fresh server on the same port, which refuses the removal. It expects an error toast, a kept
 * row, and the push dialog shown again with force set. setUp and tearDown own the server field;
 * the second test reassigns it, so tearDown closes the replacement.
 */
package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import app.account.Dependencies;
import app.account.SecurityKeyAccount;
import app.account.TotpAccount;
import auth.model.PushHost;
import auth.model.ShortHash;
import okio.ByteString;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.MfaServer;

/** Job 7: long press on a row -> the confirm dialog of its kind -> the account is removed. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAccountTest {
	private MfaServer server;

	@Before
	public void setUp() throws Exception {
		server = AccountsHost.startServer();
	}

	@After
	public void tearDown() {
		server.close();
	}

	@Test
	public void pushSecurityKeyAndTotpRowsRemovedThroughTheirDialogs() throws Exception {
		// Inserted before the activity starts, so the list holds all three rows once the push
		// account is added.
		Dependencies.database.securityKeyAccountQueries.insert(new SecurityKeyAccount(ByteString.encodeUtf8("key-hash"),
				new PushHost("rp.example"), 1, "sk-user", true, "2024-01-01", new ShortHash(ByteString.encodeUtf8("kh")),
				new ShortHash(ByteString.encodeUtf8("uh"))));
		Dependencies.database.totpAccountQueries.insertTotpAccount(new TotpAccount("totp-1", null, 6L,
				ByteString.encodeUtf8("12345678901234567890"), 30L, "TotpIssuer", "totp-user"));
		MainActivity activity = AccountsHost.startWithPushAccount(server, "tenant-d", "dave");
		// Saved before removal so the server's record can be checked after the row is gone.
		String deviceId = server.devices().get(0).deviceId();
		assertTrue(AccountsHost.await(() -> AccountsHost.rows(activity).size() == 3));

		confirmRemove(activity, "dave", RemoveAccountFragment.class);
		assertTrue("push row gone", AccountsHost.await(() -> AccountsHost.row(activity, "dave") == null));
		assertTrue("device removed on the server", server.device(deviceId).removed());

		confirmRemove(activity, "sk-user", RemoveSecurityKeyAccountFragment.class);
		assertTrue("security key row gone", AccountsHost.await(() -> AccountsHost.row(activity, "sk-user") == null));

		confirmRemove(activity, "totp-user", RemoveTotpAccountFragment.class);
		assertTrue("totp row gone", AccountsHost.await(() -> AccountsHost.rows(activity).isEmpty()));
	}

	@Test
	public void serverErrorKeepsPushRowAndShowsError() throws Exception {
		MainActivity activity = AccountsHost.startWithPushAccount(server, "tenant-e", "erin");
		// A fresh server on the same address does not know the device: the removal is refused.
		int port = server.port();
		server.close();
		// Assigned back to the field so tearDown closes this server and not the one already
		// closed.
		server = new MfaServer(port).start();

		confirmRemove(activity, "erin", RemoveAccountFragment.class);
		// The toast carries the status and the server's message from the refused removal.
		assertTrue("error shown", AccountsHost.await(() -> "401 unknown device".equals(AccountsHost.lastToast())));
		assertNotNull("row kept", AccountsHost.row(activity, "erin"));
		// The database still holds the push account, not just the screen.
		assertEquals(1, Dependencies.database.accountQueries.selectAll().executeAsList().size());
		RemoveAccountFragment again = AccountsHost.shown(activity, RemoveAccountFragment.class);
		// After the failure the dialog comes back with its force argument set.
		assertTrue("dialog offered again with force", again != null && again.getArgs().getForce());
	}

	/**
	 * Long-presses the row, waits for the dialog of the given type, and presses its positive
	 * button. It then waits for the dialog to close, so a later call cannot find this dialog
	 * instead of its own.
	 */
	private static void confirmRemove(MainActivity activity, String rowText, Class<? extends DialogFragment> dialogType) throws Exception {
		assertTrue(AccountsHost.row(activity, rowText).performLongClick());
		assertTrue(dialogType.getSimpleName(), AccountsHost.await(() -> AccountsHost.shown(activity, dialogType) != null));
		((AlertDialog) AccountsHost.shown(activity, dialogType).requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AccountsHost.await(() -> AccountsHost.shown(activity, dialogType) == null));
	}
}
