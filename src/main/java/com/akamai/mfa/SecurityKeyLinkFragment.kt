/*
 * Moshi-serialized payload of a security-key link, holding the callback URL and the WebAuthn
 * challenge, plus the page path chosen from the configured provider.
 */
package com.akamai.mfa

import android.net.Uri
import com.akamai.mfa.krypton.WebAuthnChallenge
import com.squareup.moshi.JsonClass
import auth.model.Route

@JsonClass(generateAdapter = true)
data class SecurityKeyLinkFragment(
    val callbackUrl: Uri,
    val requestChallenge: WebAuthnChallenge,
) {
    companion object {
        // The link page depends on the configured provider.
        @JvmField
        val webAuthnPath = when (Route.DEFAULT.provider - 1) {
            // Provider 1 maps to index 0 and this path, and provider 2 maps to the next path. Any
            // other value throws when the companion is first initialized.
            0 -> "/link/webauthn.html"
            1 -> "/link-att/webauthn.html"
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
