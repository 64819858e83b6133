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

		assertTrue("device registered", AccountsHost.await(() -> server.devices().size() == 1));
		assertTrue("row listed", AccountsHost.await(() -> AccountsHost.rows(activity).size() == 1));
		List<String> rows = AccountsHost.rows(activity);
		assertTrue(rows.toString(), rows.get(0).contains("tenant-a") && rows.get(0).contains("alice"));
		assertEquals(server.devices().get(0).deviceId(),
				app.account.Dependencies.database.accountQueries.selectAll().executeAsOne().deviceId);
	}
}
