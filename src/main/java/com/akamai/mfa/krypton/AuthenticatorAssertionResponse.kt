package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonClass
import okio.ByteString

/**
 * This class represents the AuthenticatorAssertionResponse structure.
 */
@JsonClass(generateAdapter = true)
data class AuthenticatorAssertionResponse(
    val authenticatorData: ByteString,
    val signature: ByteString,
    val userHandle: ShortHash?,
    val clientDataJSON: ByteString
)
