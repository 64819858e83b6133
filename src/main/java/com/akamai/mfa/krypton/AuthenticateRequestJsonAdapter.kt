/*
 * Moshi adapter for AuthenticateRequest that maps the four JSON keys to its fields and passes each
 * value to the adapter Moshi supplies for that field's type. fromJson fills local nullables while
 * scanning the object and builds the request only after endObject, so key order in the input does
 * not matter. toJson writes the same four keys in a fixed order.
 */
package com.akamai.mfa.krypton

import auth.model.PushHost
import auth.model.ShortHash
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString

class AuthenticateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticateRequest>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this order; for example, relying_party is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_id", "challenge",
      "key_handle", "relying_party")

  private val appIdAdapter: JsonAdapter<PushHost> = moshi.adapter(PushHost::class.java,
      emptySet(), "app_id")

  private val challengeAdapter: JsonAdapter<ByteString> = moshi.adapter(ByteString::class.java,
      emptySet(), "challenge")

  private val keyHandleAdapter: JsonAdapter<ShortHash> = moshi.adapter(ShortHash::class.java,
      emptySet(), "key_handle")

  private val relyingPartyAdapter: JsonAdapter<AuthenticateRequest.RelyingParty> =
      moshi.adapter(AuthenticateRequest.RelyingParty::class.java, emptySet(), "relyingParty")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(AuthenticateRequest)")
  }

  override fun fromJson(reader: JsonReader): AuthenticateRequest {
    var appId: PushHost? = null
    var challenge: ByteString? = null
    var keyHandle: ShortHash? = null
    var relyingParty: AuthenticateRequest.RelyingParty? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, while an absent key is only caught after the
        // object is closed; a repeated key overwrites the earlier value.
        0 -> appId = appIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app_id",
            "app_id", reader)
        1 -> challenge = challengeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge",
            "challenge", reader)
        2 -> keyHandle = keyHandleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "key_handle", "key_handle", reader)
        3 -> relyingParty = relyingPartyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "relyingParty", "relying_party", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first absent field in declaration order is the one reported: with app_id and challenge
    // both missing, the error names app_id.
    return AuthenticateRequest(
        app_id = appId ?: throw Util.missingProperty("app_id", "app_id", reader),
        challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader),
        key_handle = keyHandle ?: throw Util.missingProperty("key_handle", "key_handle", reader),
        relyingParty = relyingParty ?: throw Util.missingProperty("relyingParty", "relying_party",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthenticateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // No field can be null, so every key is always written.
    writer.beginObject()
    writer.name("app_id")
    appIdAdapter.toJson(writer, value_.app_id)
    writer.name("challenge")
    challengeAdapter.toJson(writer, value_.challenge)
    writer.name("key_handle")
    keyHandleAdapter.toJson(writer, value_.key_handle)
    writer.name("relying_party")
    relyingPartyAdapter.toJson(writer, value_.relyingParty)
    writer.endObject()
  }
}
