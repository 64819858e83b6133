/*
 * Converts WebAuthnChallenge to and from a JSON object whose single key is publicKey, handing the
 * nested value to the PublicKeyCredentialRequestOptions adapter. Reading skips any other key and
 * fails unless publicKey is present and non-null. Writing always emits exactly that one key.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebAuthnChallengeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WebAuthnChallenge>() {
  /**
   * Matching is exact and case-sensitive, so a key spelled public_key is skipped as unknown and
   * then reported as missing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("publicKey")

  private val publicKeyAdapter: JsonAdapter<PublicKeyCredentialRequestOptions> =
      moshi.adapter(PublicKeyCredentialRequestOptions::class.java, emptySet(), "publicKey")

  public override fun fromJson(reader: JsonReader): WebAuthnChallenge {
    var publicKey: PublicKeyCredentialRequestOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> publicKey = publicKeyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("publicKey", "publicKey", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebAuthnChallenge(
      publicKey = publicKey ?: throw Util.missingProperty("publicKey", "publicKey", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebAuthnChallenge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publicKey")
    publicKeyAdapter.toJson(writer, value_.publicKey)
    writer.endObject()
  }

  /**
   * A capacity of 39 equals the length of GeneratedJsonAdapter(WebAuthnChallenge).
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WebAuthnChallenge").append(')')
    }
}
