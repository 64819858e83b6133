/*
 * Converts a RegisterDevice to and from a JSON object with nine snake_case fields, resolving one
 * Moshi adapter per field when the adapter is constructed. Four fields (branding, device_id,
 * otp_secret and username) travel as wrapper types: fromJson unwraps each through .value into a
 * plain String or ByteString, and toJson wraps the stored value again before handing it to the
 * same adapter. device_id, otp_secret, service_name and username are required, while the other
 * five may be absent or null. Unknown names are skipped, and the object is built only once all of
 * it has been read.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.AttestationResult
import com.akamai.mfa.service.AkamaiMfaService.RegisterDevice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import auth.model.Branding
import auth.model.DeviceId
import auth.model.OtpSecret
import auth.model.PushHost
import auth.model.ShortHash
import auth.model.Username
import okio.ByteString

public class AkamaiMfaService_RegisterDeviceJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterDevice>() {
  /**
   * selectName returns a field's position in this list, 0 for "branding" through 8 for
   * "attestation_result", so this order must match the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("branding", "device_id",
      "logo_url", "otp_secret", "rp_id", "service_name", "username", "user_id",
      "attestation_result")

  private val brandingAdapter: JsonAdapter<Branding> = moshi.adapter(Branding::class.java,
      emptySet(), "branding")

  private val deviceIdAdapter: JsonAdapter<DeviceId> = moshi.adapter(DeviceId::class.java,
      emptySet(), "device_id")

  private val logoUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "logo_url")

  private val otpSecretAdapter: JsonAdapter<OtpSecret> = moshi.adapter(OtpSecret::class.java,
      emptySet(), "otp_secret")

  private val rpIdAdapter: JsonAdapter<PushHost> = moshi.adapter(PushHost::class.java, emptySet(),
      "rp_id")

  private val serviceNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "service_name")

  private val usernameAdapter: JsonAdapter<Username> = moshi.adapter(Username::class.java,
      emptySet(), "username")

  private val userIdAdapter: JsonAdapter<ShortHash> = moshi.adapter(ShortHash::class.java,
      emptySet(), "user_id")

  private val attestationResultAdapter: JsonAdapter<AttestationResult> =
      moshi.adapter(AttestationResult::class.java, emptySet(), "attestation_result")

  override fun toString(): String = "GeneratedJsonAdapter(AkamaiMfaService.RegisterDevice)"

  override fun fromJson(reader: JsonReader): RegisterDevice {
    var branding: String? = null
    var deviceId: String? = null
    var logoUrl: String? = null
    var otpSecret: ByteString? = null
    var rpId: PushHost? = null
    var serviceName: String? = null
    var username: String? = null
    var userId: ShortHash? = null
    var attestationResult: AttestationResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for branding yields a null Branding, and the safe call then leaves the local
        // null instead of failing.
        0 -> branding = brandingAdapter.fromJson(reader)?.value
        // For required fields the null check sits right after the read, so {"device_id": null}
        // fails here at that value, while an absent device_id fails later at construction.
        1 -> deviceId = deviceIdAdapter.fromJson(reader)?.value ?: throw Util.unexpectedNull(
            "device_id", "device_id", reader)
        2 -> logoUrl = logoUrlAdapter.fromJson(reader)
        3 -> otpSecret = otpSecretAdapter.fromJson(reader)?.value ?: throw Util.unexpectedNull(
            "otp_secret", "otp_secret", reader)
        4 -> rpId = rpIdAdapter.fromJson(reader)
        5 -> serviceName = serviceNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "service_name", "service_name", reader)
        6 -> username = usernameAdapter.fromJson(reader)?.value ?: throw Util.unexpectedNull(
            "username", "username", reader)
        7 -> userId = userIdAdapter.fromJson(reader)
        8 -> attestationResult = attestationResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty throws a JsonDataException naming the property and its JSON key. Arguments
    // are evaluated in order, so for an empty object {} the first check to fail is device_id.
    return RegisterDevice(
        branding = branding,
        deviceId = deviceId ?: throw Util.missingProperty("device_id", "device_id", reader),
        logoUrl = logoUrl,
        otpSecret = otpSecret ?: throw Util.missingProperty("otp_secret", "otp_secret", reader),
        rpId = rpId,
        serviceName = serviceName ?: throw Util.missingProperty("service_name", "service_name",
            reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        userId = userId,
        attestationResult = attestationResult
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine names are written on every call, including optional ones holding null; whether
    // those nulls appear in the output is up to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("branding")
    // The let rewraps branding into a Branding only when it is non-null, so a null branding
    // reaches the adapter as null rather than as a wrapper around null.
    brandingAdapter.toJson(writer, value_.branding?.let(::Branding))
    writer.name("device_id")
    deviceIdAdapter.toJson(writer, DeviceId(value_.deviceId))
    writer.name("logo_url")
    logoUrlAdapter.toJson(writer, value_.logoUrl)
    writer.name("otp_secret")
    otpSecretAdapter.toJson(writer, OtpSecret(value_.otpSecret))
    writer.name("rp_id")
    rpIdAdapter.toJson(writer, value_.rpId)
    writer.name("service_name")
    serviceNameAdapter.toJson(writer, value_.serviceName)
    writer.name("username")
    usernameAdapter.toJson(writer, Username(value_.username))
    writer.name("user_id")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("attestation_result")
    attestationResultAdapter.toJson(writer, value_.attestationResult)
    writer.endObject()
  }
}
