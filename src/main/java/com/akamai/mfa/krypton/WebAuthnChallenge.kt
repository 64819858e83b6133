package com.akamai.mfa.krypton

import com.squareup.moshi.JsonClass

/**
 * This is the JSON-serializable challenge object
 */
@JsonClass(generateAdapter = true)
data class WebAuthnChallenge(
    val publicKey: PublicKeyCredentialRequestOptions
)
