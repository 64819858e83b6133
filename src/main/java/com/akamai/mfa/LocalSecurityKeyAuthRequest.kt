package com.akamai.mfa

import android.net.Uri
import auth.model.PushHost
import auth.model.ShortHash
import com.akamai.mfa.service.PosturePolicy
import com.squareup.moshi.Moshi
import okio.ByteString

/**
 * A WebAuthn assertion request that came in through a security-key link: the answer goes back to
 * callbackUrl, signed over clientDataJson.
 */
data class LocalSecurityKeyAuthRequest(
    @JvmField val callbackUrl: Uri,
    val rpId: PushHost,
    val allowCredentials: List<ShortHash>,
    @JvmField val clientDataJson: ByteString,
    val posturePolicy: PosturePolicy?,
    @JvmField val moshi: Moshi,
)
