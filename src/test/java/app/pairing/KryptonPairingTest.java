/*
 * Drives the app through a whole pairing with a DesktopPeer that talks through a local MfaServer.
 * setUp pairs by handing the peer's QR JSON to the real scan screen, then waits until both the
 * peer and the database agree the pairing exists. Each test has the peer send channel messages,
 * which reach the app either through its own poller or through deliverByFcm. Register and
 * authenticate requests are answered by approve, and the results are checked on the peer side and
 * in Dependencies.database. waitFor idles the main looper between polls, so UI work posted by
 * background threads gets to run.
 */
package app.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import app.account.Dependencies;
import app.account.Pairing;
import com.akamai.mfa.AccountsFragment;
import com.akamai.mfa.AppFirebaseMessagingService;
import com.akamai.mfa.Application;
import com.akamai.mfa.MainActivity;
import com.akamai.mfa.R;
import com.akamai.mfa.ScanFragment;
import com.google.firebase.messaging.RemoteMessage;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.DesktopPeer;
import stubs.server.MfaServer;

/** Job 10: krypton pairing with a desktop client, through the scan screen, the channel, FCM and the approval screen. */
@RunWith(RobolectricTestRunner.class)
public class KryptonPairingTest {
	/**
	 * Application id the peer sends with both register and authenticate, and the one its response
	 * checks expect.
	 */
	private static final String APP_ID = "https://desktop.example";
	private MfaServer server;
	private DesktopPeer peer;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		server = new MfaServer().start();
		Application app = ApplicationProvider.getApplicationContext();
		// Set before MainActivity is built, so the app sees a device id from its first read.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		// Points the app at the local server before any screen makes a request.
		app.getPreferenceRepository().baseUrl = Uri.parse(server.url());
		peer = new DesktopPeer(server.url());
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Pairing goes through the real scan screen: navigate, idle so the fragment is created,
		// then hand it the QR JSON as if it had been scanned.
		activity.getNavController().navigate(R.id.action_scan);
		idle();
		((ScanFragment) currentFragment()).onScanResult(peer.pairingQrJson());
		// BooleanSupplier cannot throw checked exceptions, so a failure of the 100 ms wait is
		// rethrown as an AssertionError.
		waitFor(() -> { try { return peer.awaitPairing(100); } catch (Exception e) { throw new AssertionError(e); } });
		// Exactly one pairing row must be stored before any test starts.
		waitFor(() -> Dependencies.database.pairingQueries.selectAll().executeAsList().size() == 1);
		activity.onBackPressed(); // the scan screen stays after a pairing: the user goes back
		idle();
	}

	@After
	public void tearDown() {
		server.close();
	}

	@Test
	public void pairAnswerMeRegisterAuthenticateAndUnpair() throws Exception {
		// the stored pairing prints no secret key
		Pairing pairing = Dependencies.database.pairingQueries.selectAll().executeAsOne();
		assertFalse(pairing.toString(), pairing.toString().contains(pairing.enclaveSecretKey.hex()));

		// me, read by the app's 5 s poller
		Map<String, Object> me = peer.me(true, 15_000);
		// No security-key accounts exist before the register step.
		assertTrue(((java.util.List<?>) me.get("sk_accounts")).isEmpty());

		// register, received by FCM and approved on the request screen
		byte[] challenge = "register-challenge-32-bytes-long".getBytes(StandardCharsets.UTF_8);
		String registerId = peer.sendRegister(APP_ID, challenge, "user-1".getBytes(StandardCharsets.UTF_8), "Desk User");
		// This may deliver nothing if the poller fetched the message first; approve waits for the
		// request either way.
		deliverByFcm();
		approve(registerId);
		Map<String, Object> registerResponse = awaitResponse(registerId);
		assertNull(registerResponse.get("device_token")); // no push token yet: none is sent
		// Checks the register response against the same app id and challenge, and returns the
		// Registration whose keyHandle the sign step targets.
		DesktopPeer.Registration registration = DesktopPeer.checkRegisterResponse(APP_ID, challenge, registerResponse);
		// The approved register adds exactly one security-key account.
		assertEquals(1, Dependencies.database.securityKeyAccountQueries.selectAll().executeAsList().size());

		// authenticate with the new key after approval
		byte[] signChallenge = "sign-in-challenge-32-bytes-long!".getBytes(StandardCharsets.UTF_8);
		String authId = peer.sendAuthenticate(APP_ID, signChallenge, registration.keyHandle());
		deliverByFcm();
		approve(authId);
		// The signature is verified against the Registration from the register step, so
		// authenticate must have used that key.
		DesktopPeer.checkAuthenticateResponse(APP_ID, signChallenge, registration, awaitResponse(authId));

		// unpair
		peer.sendUnpair();
		deliverByFcm();
		// Unpairing needs no approval: the pairing row only has to disappear.
		waitFor(() -> Dependencies.database.pairingQueries.selectAll().executeAsList().isEmpty());
		// Any error the peer recorded during the whole exchange fails the test.
		assertTrue(peer.errors().toString(), peer.errors().isEmpty());
	}

	@Test
	public void requestWithStaleTimeIsRefused() throws Exception {
		// Dates the peer's messages 60 s further in the past than
		// MfaServer.MAX_MESSAGE_AGE_SECONDS, so the me request sent next is too old.
		peer.setClockSkewSeconds(-(MfaServer.MAX_MESSAGE_AGE_SECONDS + 60));
		String stale = peer.sendMe(false);
		deliverByFcm();
		peer.setClockSkewSeconds(0);
		// With the clock restored, a fresh me request is answered, which shows the channel works,
		// yet the stale request gets no response within 500 ms.
		assertNotNull(peer.me(false, 15_000));
		assertNull(peer.awaitResponse(stale, 500));
	}

	/** Hands the oldest queued channel message to the app's FCM service, as the server's push would. */
	private void deliverByFcm() {
		String push = server.takeKryptonPush(peer.queue());
		if (push == null) {
			return; // the poller was quicker
		}
		// Builds a fresh service each time and passes the message under key m, the data shape a
		// push would carry.
		Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(Map.of("m", push)));
	}

	/** Opens the pending request's screen as the accounts list does and taps approve. */
	private void approve(String requestId) {
		// The request must first reach RequestRegistry, by FCM or by the poller, before its screen
		// can find it.
		waitFor(() -> RequestRegistry.INSTANCE.find(requestId) != null);
		((AccountsFragment) currentFragment()).navigateToAuthRequest("request", requestId, null, true);
		// Also waits for a click listener, since performClick on a button without one does
		// nothing.
		waitFor(() -> activity.findViewById(R.id.approve_button) != null && activity.findViewById(R.id.approve_button).hasOnClickListeners());
		assertEquals(activity.getString(R.string.auth_request_details), ((TextView) activity.findViewById(R.id.details_button)).getText().toString());
		activity.findViewById(R.id.approve_button).performClick();
		// Approval counts as finished once the request has left the registry.
		waitFor(() -> RequestRegistry.INSTANCE.find(requestId) == null);
		// Returns to the accounts screen so the next approve finds an AccountsFragment as the
		// current fragment; false keeps accountsFragment itself on the stack.
		activity.getNavController().popBackStack(R.id.accountsFragment, false);
		idle();
	}

	private Map<String, Object> awaitResponse(String requestId) throws Exception {
		Map<String, Object> response = peer.awaitResponse(requestId, 15_000);
		// The failure message lists the peer's errors, so a timeout shows why.
		assertNotNull("no response to " + requestId + ", peer errors " + peer.errors(), response);
		return response;
	}

	private Fragment currentFragment() {
		// The nav host inside appbar_fragment_container owns the screens, and its primary
		// navigation fragment is the one shown; callers cast it and get a ClassCastException if
		// another screen is current.
		return activity.getSupportFragmentManager().findFragmentById(R.id.appbar_fragment_container)
				.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	private static void idle() {
		// Runs the tasks queued on Robolectric's paused main looper; work on other threads is not
		// waited for.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier condition) {
		// Polls for at most 15 s, idling the main looper before each check and sleeping 50 ms
		// between checks so background threads can progress.
		long end = System.currentTimeMillis() + 15_000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
