/*
 * Converts a Response to and from a JSON object, delegating each field to an adapter that the
 * supplied Moshi builds at construction. fromJson reads keys in any order into local variables,
 * matching each name by its index in options. It constructs the Response only after the closing
 * brace, so a missing request_id or v is detected last. toJson writes all ten keys in a fixed
 * order. The device token is a plain String inside Response but passes through the SessionToken
 * adapter in JSON.
 */
package com.akamai.mfa.krypton

import auth.model.SessionToken
import com.akamai.mfa.service.MessagingTokens
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  /**
   * The position of each name here is the value selectName returns, so the when branches in
   * fromJson depend on this order; for example, "platform" is index 3 and lands in the platform
   * variable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request_id", "v",
      "messaging_tokens", "platform", "device_token", "me_response", "unpair_response",
      "u2f_register_response", "u2f_authenticate_response", "ack_response")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "request_id")

  private val messagingTokensAdapter: JsonAdapter<MessagingTokens?> =
      moshi.adapter(MessagingTokens::class.java, emptySet(), "messaging_tokens")

  private val platformAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "platform")

  /**
   * Response keeps only the unwrapped string, so reading and writing both convert through
   * SessionToken's own JSON form.
   */
  private val deviceTokenAdapter: JsonAdapter<SessionToken?> =
      moshi.adapter(SessionToken::class.java, emptySet(), "device_token")

  private val meResponseAdapter: JsonAdapter<DeviceInfoResponse?> =
      moshi.adapter(DeviceInfoResponse::class.java, emptySet(), "me_response")

  private val unpairResponseAdapter: JsonAdapter<UnpairResponse?> =
      moshi.adapter(UnpairResponse::class.java, emptySet(), "unpair_response")

  private val u2fRegisterResponseAdapter: JsonAdapter<RegisterResponse?> =
      moshi.adapter(RegisterResponse::class.java, emptySet(), "u2f_register_response")

  private val u2fAuthenticateResponseAdapter: JsonAdapter<AuthenticateResponse?> =
      moshi.adapter(AuthenticateResponse::class.java, emptySet(), "u2f_authenticate_response")

  private val ackResponseAdapter: JsonAdapter<AckResponse?> =
      moshi.adapter(AckResponse::class.java, emptySet(), "ack_response")

  public override fun fromJson(reader: JsonReader): Response {
    var requestId: String? = null
    var version: String? = null
    var messagingTokens: MessagingTokens? = null
    var platform: String? = null
    var deviceToken: String? = null
    var meResponse: DeviceInfoResponse? = null
    var unpairResponse: UnpairResponse? = null
    var u2fRegisterResponse: RegisterResponse? = null
    var u2fAuthenticateResponse: AuthenticateResponse? = null
    var ackResponse: AckResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for request_id fails here, while an absent key is caught after the
        // loop by missingProperty.
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("request_id", "request_id", reader)
        1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v", "v",
            reader)
        // Optional fields accept null, and a repeated key overwrites the earlier value.
        2 -> messagingTokens = messagingTokensAdapter.fromJson(reader)
        3 -> platform = platformAdapter.fromJson(reader)
        4 -> deviceToken = deviceTokenAdapter.fromJson(reader)?.value
        5 -> meResponse = meResponseAdapter.fromJson(reader)
        6 -> unpairResponse = unpairResponseAdapter.fromJson(reader)
        7 -> u2fRegisterResponse = u2fRegisterResponseAdapter.fromJson(reader)
        8 -> u2fAuthenticateResponse = u2fAuthenticateResponseAdapter.fromJson(reader)
        9 -> ackResponse = ackResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys give -1 and are skipped together with their value, which keeps the reader
          // aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are positional, so their order must match the parameter order of Response's
    // constructor.
    return Response(
      requestId ?: throw Util.missingProperty("request_id", "request_id", reader),
      version ?: throw Util.missingProperty("v", "v", reader),
      messagingTokens,
      platform,
      deviceToken,
      meResponse,
      unpairResponse,
      u2fRegisterResponse,
      u2fAuthenticateResponse,
      ackResponse
    )
  }

  /**
   * Every key is written even when its field is null; whether those nulls reach the output depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request_id")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("v")
    stringAdapter.toJson(writer, value_.version)
    writer.name("messaging_tokens")
    messagingTokensAdapter.toJson(writer, value_.messagingTokens)
    writer.name("platform")
    platformAdapter.toJson(writer, value_.platform)
    writer.name("device_token")
    // Rewraps the stored string so the output matches what fromJson reads, and a null token stays
    // null.
    deviceTokenAdapter.toJson(writer, value_.deviceToken?.let { SessionToken(it) })
    writer.name("me_response")
    meResponseAdapter.toJson(writer, value_.meResponse)
    writer.name("unpair_response")
    unpairResponseAdapter.toJson(writer, value_.unpairResponse)
    writer.name("u2f_register_response")
    u2fRegisterResponseAdapter.toJson(writer, value_.u2fRegisterResponse)
    writer.name("u2f_authenticate_response")
    u2fAuthenticateResponseAdapter.toJson(writer, value_.u2fAuthenticateResponse)
    writer.name("ack_response")
    ackResponseAdapter.toJson(writer, value_.ackResponse)
    writer.endObject()
  }

  /**
   * A capacity of 30 fits exactly: 21 characters of "GeneratedJsonAdapter(", 8 of "Response" and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Response").append(')')
    }
}
