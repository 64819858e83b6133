package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString

/**
 * Every field is optional, so a reply carrying only error still parses.
 */
@JsonClass(generateAdapter = true)
data class AuthenticateResponse(
  @Json(name = "public_key") val publicKey: ByteString?,
  val counter: Long?,
  val signature: ByteString?,
  @Json(name = "key_handle") val keyHandle: ShortHash?,
  @Json(name = "user_handle") val userHandle: ShortHash?,
  @Json(name = "auth_data") val authData: ByteString?,
  val error: String?
)
