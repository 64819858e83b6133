/*
 * Register request payload with a required app_id and challenge and an optional user, webauthn
 * flag and attestation.
 */
package com.akamai.mfa.krypton

import auth.model.PushHost
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class RegisterRequest(
  val app_id: PushHost,
  val challenge: ByteString,
  val user: UserData?,
  val webauthn: Boolean?,
  val attestation: ByteString?,
)
