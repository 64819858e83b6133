/*
 * Launches MainActivity with ACTION_VIEW links and checks where navigation ends up. A well-formed
 * link's fragment is Base64 JSON holding t, pk and origin. It must open addAccountFragment with
 * origin and public_key_value as arguments and show the confirmation dialog. Each malformed link
 * breaks one part: the Base64, the JSON, a missing pk, an unknown t, bad JSON on another link
 * path, or an unknown host.
 */
package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 3: an add-account app link opens the add-account dialog; a malformed link leaves the accounts screen. */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {
	private static final String LINK = "https://mfa.push.example/app#";

	@Test
	public void addAccountLinkOpensAddAccountDialogWithItsService() {
		// A 32-byte key in Base64 whose text must come through unchanged as public_key_value.
		String pk = Base64.getEncoder().encodeToString(new byte[32]).replace('A', 'k');
		String json = "{\"t\":\"r\",\"pk\":\"" + pk + "\",\"origin\":\"https://tenant.example/\"}";

		MainActivity activity = launch(LINK + base64(json));

		NavController nav = activity.getNavController();
		assertEquals(R.id.addAccountFragment, nav.getCurrentDestination().getId());
		Bundle args = nav.getCurrentBackStackEntry().getArguments();
		// origin arrives as a parsed Uri parcelable, not as a string.
		assertEquals(Uri.parse("https://tenant.example/"), args.getParcelable("origin"));
		assertEquals(pk, args.getString("public_key_value"));
		Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.appbar_fragment_container);
		AddAccountFragment dialogFragment = null;
		// Keeps the last AddAccountFragment among the nav host's children.
		for (Fragment f : host.getChildFragmentManager().getFragments()) {
			if (f instanceof AddAccountFragment) {
				dialogFragment = (AddAccountFragment) f;
			}
		}
		assertNotNull(dialogFragment);
		Dialog dialog = dialogFragment.getDialog();
		assertTrue(dialog.isShowing());
		// android.R.id.message is the AlertDialog's message view.
		assertEquals("Add the account from this link?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void malformedLinksStayOnAccountsScreen() {
		String[] links = {
			LINK + "%%%not-base64%%%",
			LINK + base64("not json at all"),
			LINK + base64("{\"t\":\"r\"}"),
			LINK + base64("{\"t\":\"zz\",\"pk\":\"AAAA\"}"),
			"https://deeplinks.example/link/webauthn.html#" + base64("not json either"),
			"https://unknown.example/app#" + base64("{\"t\":\"r\",\"pk\":\"AAAA\"}"),
		};
		for (String link : links) {
			MainActivity activity = launch(link);
			// The link is the assertion message, so a failure names its case.
			assertEquals(link, R.id.accountsFragment, activity.getNavController().getCurrentDestination().getId());
		}
	}

	private static MainActivity launch(String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
		// Drains work the launch posted to the main looper, such as navigation, before the
		// asserts.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static String base64(String text) {
		// Uses the standard Base64 alphabet with padding, not the URL-safe form.
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
