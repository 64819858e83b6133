package com.akamai.mfa

import android.net.Uri
import com.akamai.mfa.krypton.WebAuthnChallenge
import com.squareup.moshi.JsonClass
import r3.Environments

@JsonClass(generateAdapter = true)
data class WebAuthnLinkFragment(
    val callbackUrl: Uri,
    val requestChallenge: WebAuthnChallenge
) {
    /**
     * Computed once, when the companion is first used; an environment whose ordinal is neither 0
     * nor 1 throws at that point.
     */
    companion object {
        // The link page path depends on the environment the app runs against
        @JvmField
        val webAuthnPath: String = when (Environments.current.name.ordinal) {
            0 -> "/link/webauthn.html"
            1 -> "/att-link/webauthn.html"
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
