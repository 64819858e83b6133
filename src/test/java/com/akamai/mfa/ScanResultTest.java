/*
 * Feeds decoded QR texts straight into ScanFragment.onScanResult, with no camera, and checks what
 * each text adds. setUp opens the scan screen from the empty list's button, so each test starts
 * with no accounts. An otpauth URI saves a TOTP account. An add-account link whose fragment is
 * base64 of the server's enroll JSON registers a push device. Unrecognised text only shows the
 * scan error toast.
 */
package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;
import android.view.View;
import app.account.Dependencies;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.MfaServer;

/** Job 6: the decoded QR texts the scan analyzer hands to ScanFragment.onScanResult. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {
	private MfaServer server;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		server = AccountsHost.startServer();
		activity = AccountsHost.start();
		// The empty-list button leads to ScanFragment; the wait below holds until it is shown.
		activity.findViewById(R.id.empty_fab).performClick();
		assertTrue(AccountsHost.await(() -> AccountsHost.shown(activity, ScanFragment.class) != null));
	}

	@After
	public void tearDown() {
		server.close();
	}

	@Test
	public void otpauthUriAddsTotpRowAndAddAccountLinkRegisters() throws Exception {
		scan("otpauth://totp/Example:alice@example.com?secret=JBFHX9CSUMMI2IFV&issuer=Example");
		assertTrue("totp saved", AccountsHost.await(() -> Dependencies.database.totpAccountQueries.selectAll().executeAsList().size() == 1));
		// The progress bar is hidden again once the TOTP save ends, so the same scan screen takes
		// the next code.
		assertEquals(View.GONE, AccountsHost.shown(activity, ScanFragment.class).requireView().findViewById(R.id.progress_bar).getVisibility());

		String code = server.issueEnrollCode("tenant-c", "carol");
		// NO_WRAP keeps the base64 on one line, so no line breaks end up in the URI fragment.
		String link = "https://push.example/link/register.html#" + Base64.encodeToString(
				server.enrollLinkJson(code).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		scan(link);
		assertTrue("device registered", AccountsHost.await(() -> server.devices().size() == 1));

		// Back leaves the scan screen for the accounts list that holds both new rows.
		activity.onBackPressed();
		assertTrue("two rows", AccountsHost.await(() -> AccountsHost.rows(activity).size() == 2));
		List<String> rows = AccountsHost.rows(activity);
		// The TOTP row must show its issuer and a standalone six-digit code.
		assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("Example") && r.matches(".*\\b\\d{6}\\b.*")));
		assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("carol")));
	}

	@Test
	public void randomTextShowsScanErrorAndAddsNothing() throws Exception {
		scan("hello, not a code");
		String error = activity.getString(R.string.scan_unknown_code);
		assertTrue(AccountsHost.await(() -> error.equals(AccountsHost.lastToast())));
		assertTrue(Dependencies.database.totpAccountQueries.selectAll().executeAsList().isEmpty());
		assertTrue(Dependencies.database.accountQueries.selectAll().executeAsList().isEmpty());
		// The empty request log shows the unknown text caused no server call at all.
		assertEquals(List.of(), server.requestLog());
	}

	private void scan(String text) {
		AccountsHost.shown(activity, ScanFragment.class).onScanResult(text);
	}
}
