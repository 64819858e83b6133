package com.akamai.mfa.krypton

import auth.model.PushHost
import auth.model.ShortHash
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString

/**
 * The u2f_authenticate_request of a krypton Request: the key handle to sign with for app_id, and
 * the relying party shown to the user. Java callers read relyingParty and its name as fields.
 */
@JsonClass(generateAdapter = true)
data class AuthenticateRequest(
  val app_id: PushHost,
  val challenge: ByteString,
  val key_handle: ShortHash,
  @Json(name = "relying_party") @JvmField val relyingParty: RelyingParty
) {
  /**
   * Encoded as a nested object with one required name key;
   * AuthenticateRequest_RelyingPartyJsonAdapter reads and writes it, and a missing or null name
   * makes decoding fail.
   */
  @JsonClass(generateAdapter = true)
  data class RelyingParty(@JvmField val name: String)
}
