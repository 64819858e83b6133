/*
 * Reads and writes RegisterRequest as a JSON object through Moshi adapters that are obtained once
 * per field in the constructor. fromJson accepts keys in any order and skips unknown ones. It
 * requires app_id and challenge, throwing on an explicit null as soon as one is read and on an
 * absent one after the object closes. user, webauthn and attestation default to null, and toJson
 * always emits all five keys in declaration order.
 */
package com.akamai.mfa.krypton

import auth.model.PushHost
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString

class RegisterRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterRequest>() {
  /**
   * The position of each name here is the index selectName returns, and it matches the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_id", "challenge", "user", "webauthn", "attestation")

  private val appIdAdapter: JsonAdapter<PushHost> = moshi.adapter(PushHost::class.java,
      emptySet(), "app_id")

  private val challengeAdapter: JsonAdapter<ByteString> = moshi.adapter(ByteString::class.java,
      emptySet(), "challenge")

  private val userAdapter: JsonAdapter<UserData?> = moshi.adapter(UserData::class.java,
      emptySet(), "user")

  /**
   * The boxed Boolean type is requested so that a JSON null for webauthn reads as null instead of
   * failing as a primitive boolean would.
   */
  private val webauthnAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "webauthn")

  private val attestationAdapter: JsonAdapter<ByteString?> = moshi.adapter(ByteString::class.java,
      emptySet(), "attestation")

  /**
   * A capacity of 37 matches the length of the appended text.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(RegisterRequest)")
  }

  override fun fromJson(reader: JsonReader): RegisterRequest {
    var appId: PushHost? = null
    var challenge: ByteString? = null
    var user: UserData? = null
    var webauthn: Boolean? = null
    var attestation: ByteString? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> appId = appIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app_id",
            "app_id", reader)

        1 -> challenge = challengeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge",
            "challenge", reader)

        2 -> user = userAdapter.fromJson(reader)
        3 -> webauthn = webauthnAdapter.fromJson(reader)
        4 -> attestation = attestationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is still pending after selectName, so skipName runs first and
          // skipValue then drops a value of any shape.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only challenge gets through the loop but throws
    // missingProperty for app_id here.
    return RegisterRequest(
        app_id = appId ?: throw Util.missingProperty("app_id", "app_id", reader),
        challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader),
        user = user,
        webauthn = webauthn,
        attestation = attestation
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_id")
    appIdAdapter.toJson(writer, value_.app_id)
    writer.name("challenge")
    challengeAdapter.toJson(writer, value_.challenge)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("webauthn")
    webauthnAdapter.toJson(writer, value_.webauthn)
    writer.name("attestation")
    attestationAdapter.toJson(writer, value_.attestation)
    writer.endObject()
  }
}
