/*
 * Moshi adapter for the krypton Request envelope. Each value goes to the adapter Moshi holds for
 * its type, including the generated nested adapters such as AuthenticateRequestJsonAdapter for
 * u2f_authenticate_request. fromJson gathers values into locals and checks the required ones only
 * after endObject; toJson writes all eight keys in one fixed order.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class RequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Request>() {
  /**
   * Indexes 0 to 7 from selectName follow this order and must match the when branches; for
   * example, the short key a is 3 and fills webauthnFlag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request_id", "v",
      "unix_seconds", "a", "u2f_register_request", "u2f_authenticate_request", "me_request",
      "unpair_request")

  /**
   * Serves both request_id and v.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  /**
   * How unix_seconds is converted to and from a Date depends on the Date adapter registered in the
   * Moshi instance passed in.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "unixSeconds")

  /**
   * javaObjectType gives the boxed Boolean, so the adapter can read and write null for a missing
   * flag.
   */
  private val webauthnFlagAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "webauthnFlag")

  private val u2fRegisterRequestAdapter: JsonAdapter<RegisterRequest?> =
      moshi.adapter(RegisterRequest::class.java, emptySet(), "u2fRegisterRequest")

  private val u2fAuthenticateRequestAdapter: JsonAdapter<AuthenticateRequest?> =
      moshi.adapter(AuthenticateRequest::class.java, emptySet(), "u2fAuthenticateRequest")

  private val meRequestAdapter: JsonAdapter<DeviceInfoRequest?> =
      moshi.adapter(DeviceInfoRequest::class.java, emptySet(), "meRequest")

  private val unpairRequestAdapter: JsonAdapter<UnpairRequest?> =
      moshi.adapter(UnpairRequest::class.java, emptySet(), "unpairRequest")

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(Request)")
  }

  /**
   * request_id, v and unix_seconds are required; the rest stay null when absent. Unknown keys are
   * skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Request {
    var requestId: String? = null
    var version: String? = null
    var unixSeconds: Date? = null
    var webauthnFlag: Boolean? = null
    var u2fRegisterRequest: RegisterRequest? = null
    var u2fAuthenticateRequest: AuthenticateRequest? = null
    var meRequest: DeviceInfoRequest? = null
    var unpairRequest: UnpairRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three required keys throws immediately, naming both the
        // property and the JSON key.
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
            "request_id", reader)
        1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "v",
            reader)
        2 -> unixSeconds = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unixSeconds",
            "unix_seconds", reader)
        // Nothing checks how many sub-requests are set: none, one or several may arrive together,
        // and each is passed through as read.
        3 -> webauthnFlag = webauthnFlagAdapter.fromJson(reader)
        4 -> u2fRegisterRequest = u2fRegisterRequestAdapter.fromJson(reader)
        5 -> u2fAuthenticateRequest = u2fAuthenticateRequestAdapter.fromJson(reader)
        6 -> meRequest = meRequestAdapter.fromJson(reader)
        7 -> unpairRequest = unpairRequestAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in declaration order, so an object missing both v and
    // unix_seconds reports v.
    return Request(
        requestId = requestId ?: throw Util.missingProperty("requestId", "request_id", reader),
        version = version ?: throw Util.missingProperty("version", "v", reader),
        unixSeconds = unixSeconds ?: throw Util.missingProperty("unixSeconds", "unix_seconds",
            reader),
        webauthnFlag = webauthnFlag,
        u2fRegisterRequest = u2fRegisterRequest,
        u2fAuthenticateRequest = u2fAuthenticateRequest,
        meRequest = meRequest,
        unpairRequest = unpairRequest
    )
  }

  override fun toJson(writer: JsonWriter, value_: Request?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Optional fields are always named; whether a null one shows up as null in the output depends
    // on the writer's serializeNulls setting and on each value adapter.
    writer.beginObject()
    writer.name("request_id")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("v")
    stringAdapter.toJson(writer, value_.version)
    writer.name("unix_seconds")
    dateAdapter.toJson(writer, value_.unixSeconds)
    writer.name("a")
    webauthnFlagAdapter.toJson(writer, value_.webauthnFlag)
    writer.name("u2f_register_request")
    u2fRegisterRequestAdapter.toJson(writer, value_.u2fRegisterRequest)
    writer.name("u2f_authenticate_request")
    u2fAuthenticateRequestAdapter.toJson(writer, value_.u2fAuthenticateRequest)
    writer.name("me_request")
    meRequestAdapter.toJson(writer, value_.meRequest)
    writer.name("unpair_request")
    unpairRequestAdapter.toJson(writer, value_.unpairRequest)
    writer.endObject()
  }
}
