package com.akamai.mfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import app.account.Account;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import stubs.server.Json;
import stubs.server.MfaServer;
import stubs.server.StubCrypto;

/** Job 11: a WebAuthn link for a stored passkey's rpId gets a signed assertion at its callback URL. */
@RunWith(RobolectricTestRunner.class)
public class SecurityKeyLinkTest {
	@Test
	public void linkForTheAccountsRpIdOpensCallbackWithVerifiableAssertionAndForeignOriginOpensNothing() throws Exception {
		try (MfaServer server = PushTestHost.startServer()) {
			Account account = PushTestHost.registerAccount(server, "Example Corp");
			// The credential record gives the credential id and the public key bytes the assertion
			// is checked against.
			Map<String, Object> credential = Json.obj(server.devices().get(0).newDevice(), "webauthn_credential");
			byte[] challenge = StubCrypto.random(32);
			ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

			Robolectric.buildActivity(MainActivity.class, link("https://evil.example/callback", challenge)).setup();
			Robolectric.buildActivity(MainActivity.class, link("https://127.0.0.1/callback", challenge)).setup();

			assertTrue(PushTestHost.waitFor(() -> viewed(application).size() == 1));
			Uri callback = viewed(application).get(0).getData();
			assertEquals("127.0.0.1", callback.getHost());
			assertEquals("/callback", callback.getPath());
			// The callback fragment is base64 of the assertion JSON.
			Map<String, Object> assertion = Json.object(new String(StubCrypto.unb64(callback.getEncodedFragment()), StandardCharsets.UTF_8));
			assertArrayEquals(Json.bytes(credential.get("credential_id")), Json.bytes(assertion.get("rawId")));
			Map<String, Object> response = Json.obj(assertion, "response");
			byte[] clientData = Json.bytes(response.get("clientDataJSON"));
			Map<String, Object> clientDataJson = Json.object(new String(clientData, StandardCharsets.UTF_8));
			assertEquals("webauthn.get", Json.str(clientDataJson, "type"));
			assertArrayEquals(challenge, Json.bytes(clientDataJson.get("challenge")));
			// The signed bytes are authenticatorData followed by the SHA-256 of the raw
			// clientDataJSON bytes, in that order.
			ByteArrayOutputStream signed = new ByteArrayOutputStream();
			signed.write(Json.bytes(response.get("authenticatorData")));
			signed.write(StubCrypto.sha256(clientData));
			assertTrue(StubCrypto.verify(StubCrypto.ecPublicKey(Json.bytes(credential.get("credential"))),
					signed.toByteArray(), Json.bytes(response.get("signature"))));
			// Checked again after all the work above, so a late start from the foreign link would
			// still fail the test.
			assertEquals(1, viewed(application).size());
		}
	}

	/**
	 * Intents build up here across calls because getNextStartedActivity removes each one it
	 * returns.
	 */
	private final List<Intent> viewed = new ArrayList<>();

	/** The ACTION_VIEW intents started so far (the callback URLs opened). */
	private List<Intent> viewed(ShadowApplication application) {
		for (Intent intent = application.getNextStartedActivity(); intent != null; intent = application.getNextStartedActivity()) {
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				viewed.add(intent);
			}
		}
		return viewed;
	}

	/** The security-key link: fragment = base64 JSON of the callback URL and the WebAuthn request options. */
	private static Intent link(String callbackUrl, byte[] challenge) {
		// allowCredentials is empty, so the request names no credential and the app must choose
		// the stored passkey for rpId 127.0.0.1.
		String json = Json.write(Json.map("t", "s", "callbackUrl", callbackUrl, "requestChallenge", Json.map("publicKey",
				Json.map("challenge", StubCrypto.b64(challenge), "rpId", "127.0.0.1", "allowCredentials", List.of()))));
		// The link's path is SecurityKeyLinkFragment.webAuthnPath, and its fragment is the request
		// JSON as base64.
		Uri uri = new Uri.Builder().scheme("https").authority("deeplinks.example").path(SecurityKeyLinkFragment.webAuthnPath)
				.encodedFragment(StubCrypto.b64(json.getBytes(StandardCharsets.UTF_8))).build();
		return new Intent(Intent.ACTION_VIEW, uri);
	}
}
