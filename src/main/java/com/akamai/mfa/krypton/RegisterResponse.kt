/*
 * Register response whose fields are all nullable, so a reply may hold key material, an error
 * message, or both.
 */
package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class RegisterResponse(
  val public_key: ByteString?,
  val key_handle: ShortHash?,
  val attestation_certificate: ByteString?,
  val signature: ByteString?,
  val attestation_data: ByteString?,
  val error: String?
)
