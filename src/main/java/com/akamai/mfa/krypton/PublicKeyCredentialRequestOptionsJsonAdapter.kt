/*
 * Converts PublicKeyCredentialRequestOptions to and from a JSON object with Moshi, handing each
 * field to an adapter fetched from the Moshi instance once, at construction. fromJson gathers
 * fields into local nullable variables in any key order and then builds the object. It fails when
 * challenge, rpId or allowCredentials is absent or null, while timeout and extensions may stay
 * null. toJson writes all five keys in one fixed order.
 */
package com.akamai.mfa.krypton

import auth.model.PushHost
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okio.ByteString
import kotlin.time.Duration

class PublicKeyCredentialRequestOptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublicKeyCredentialRequestOptions>() {
  /**
   * The position of each name in this list is the index selectName returns, so reordering it means
   * renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "challenge", "timeout", "rpId", "allowCredentials", "extensions")

  private val challengeAdapter: JsonAdapter<ByteString> = moshi.adapter(ByteString::class.java,
      emptySet(), "challenge")

  private val timeoutAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      emptySet(), "timeout")

  private val rpIdAdapter: JsonAdapter<PushHost> = moshi.adapter(PushHost::class.java,
      emptySet(), "rpId")

  private val allowCredentialsAdapter: JsonAdapter<List<PublicKeyCredentialDescriptor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PublicKeyCredentialDescriptor::class.java), emptySet(), "allowCredentials")

  private val extensionsAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "extensions")

  /**
   * A capacity of 55 is exactly the length of the appended text.
   */
  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(PublicKeyCredentialRequestOptions)")
  }

  override fun fromJson(reader: JsonReader): PublicKeyCredentialRequestOptions {
    var challenge: ByteString? = null
    var timeout: Duration? = null
    var rpId: PushHost? = null
    var allowCredentials: List<PublicKeyCredentialDescriptor>? = null
    var extensions: Map<String, Any>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not listed here; a repeated key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, while an absent field fails only
        // after the object has been closed.
        0 -> challenge = challengeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("challenge", "challenge", reader)
        1 -> timeout = timeoutAdapter.fromJson(reader)
        2 -> rpId = rpIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rpId", "rpId",
        reader)
        3 -> allowCredentials = allowCredentialsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("allowCredentials", "allowCredentials", reader)
        4 -> extensions = extensionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must run before skipValue to
          // keep the reader aligned with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with challenge and rpId but no allowCredentials reaches this point
    // and throws missingProperty for allowCredentials.
    return PublicKeyCredentialRequestOptions(
        challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader),
        timeout = timeout,
        rpId = rpId ?: throw Util.missingProperty("rpId", "rpId", reader),
        allowCredentials = allowCredentials ?: throw Util.missingProperty("allowCredentials",
            "allowCredentials", reader),
        extensions = extensions
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublicKeyCredentialRequestOptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("challenge")
    challengeAdapter.toJson(writer, value_.challenge)
    writer.name("timeout")
    // timeout and extensions are passed on even when null, so whether a null gets written depends
    // on their adapters and the writer's settings.
    timeoutAdapter.toJson(writer, value_.timeout)
    writer.name("rpId")
    rpIdAdapter.toJson(writer, value_.rpId)
    writer.name("allowCredentials")
    allowCredentialsAdapter.toJson(writer, value_.allowCredentials)
    writer.name("extensions")
    extensionsAdapter.toJson(writer, value_.extensions)
    writer.endObject()
  }
}
