/*
 * Top-level request envelope whose @Json annotations map Kotlin property names to short or
 * snake_case JSON keys. It carries a required id, version and time along with optional nested
 * register, authenticate, device-info and unpair payloads.
 */
package com.akamai.mfa.krypton

import auth.model.AuthRequestId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class Request(

  @Json(name = "request_id")
  val requestId: String,
  @Json(name = "v")
  val version: String,
  @Json(name = "unix_seconds")
  val unixSeconds: Date,
  @Json(name = "a")
  val webauthnFlag: Boolean?,
  @Json(name = "u2f_register_request")
  val u2fRegisterRequest: RegisterRequest?,
  @Json(name = "u2f_authenticate_request")
  val u2fAuthenticateRequest: AuthenticateRequest?,
  @Json(name = "me_request")
  val meRequest: DeviceInfoRequest?,
  @Json(name = "unpair_request")
  val unpairRequest: UnpairRequest?
) {
  /**
   * The request id goes through AuthRequestId.describe instead of being printed raw, and every
   * field is labelled by its JSON key.
   */
  override fun toString(): String = "Request(request_id=${AuthRequestId.describe(requestId)}, " +
      "v=$version, unix_seconds=$unixSeconds, a=$webauthnFlag, " +
      "u2f_register_request=$u2fRegisterRequest, " +
      "u2f_authenticate_request=$u2fAuthenticateRequest, " +
      "me_request=$meRequest, " +
      "unpair_request=$unpairRequest)"

  companion object {
    /**
     * Thirty seconds converted to milliseconds, which gives 30000.
     */
    val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)
  }
}
