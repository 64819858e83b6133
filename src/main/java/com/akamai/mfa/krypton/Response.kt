/*
 * Top-level response envelope in which only request_id and v are required. Every other key may be
 * null, from messaging tokens, platform and device token to the nested device-info, unpair,
 * register, authenticate and ack responses.
 */
package com.akamai.mfa.krypton

import com.akamai.mfa.service.MessagingTokens
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response(
  @Json(name = "request_id")
  val requestId: String,
  @Json(name = "v")
  val version: String,
  @Json(name = "messaging_tokens")
  val messagingTokens: MessagingTokens?,
  @Json(name = "platform")
  val platform: String?,
  @Json(name = "device_token")
  val deviceToken: String?,
  @Json(name = "me_response")
  val meResponse: DeviceInfoResponse?,
  @Json(name = "unpair_response")
  val unpairResponse: UnpairResponse?,
  @Json(name = "u2f_register_response")
  val u2fRegisterResponse: RegisterResponse?,
  @Json(name = "u2f_authenticate_response")
  val u2fAuthenticateResponse: AuthenticateResponse?,
  @Json(name = "ack_response")
  val ackResponse: AckResponse?,
) {
  /**
   * Prints all ten fields in a fixed order under their JSON key names, and a null deviceToken
   * prints as the text null.
   */
  override fun toString(): String = "Response(request_id=$requestId, " +
      "v=$version, " +
      "messaging_tokens=$messagingTokens, " +
      "platform=$platform, " +
      "device_token=${deviceToken ?: "null"}, " +
      "me_response=$meResponse, " +
      "unpair_response=$unpairResponse, " +
      "u2f_register_response=$u2fRegisterResponse, " +
      "u2f_authenticate_response=$u2fAuthenticateResponse, " +
      "ack_response=$ackResponse)"
}
