/*
 * Converts PublicKeyCredential to and from a JSON object with keys type, id, rawId and response,
 * reading the nested response through the AuthenticatorAssertionResponse adapter. Each key has its
 * own adapter fetched from Moshi at construction, so building this class needs Moshi to supply all
 * four. fromJson fills locals from keys in any order and skips unknown ones. It then builds the
 * credential only if all four were seen non-null. toJson emits the four keys in fixed order.
 */
package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString

public class PublicKeyCredentialJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublicKeyCredential>() {
  /**
   * Unlike the descriptor adapter, the keys here also include rawId and response, at positions 2
   * and 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "rawId", "response")

  private val typeAdapter: JsonAdapter<CredentialType> = moshi.adapter<CredentialType>(CredentialType::class.java, emptySet(), "type")

  private val idAdapter: JsonAdapter<ShortHash> = moshi.adapter<ShortHash>(ShortHash::class.java, emptySet(), "id")

  private val rawIdAdapter: JsonAdapter<ByteString> = moshi.adapter<ByteString>(ByteString::class.java, emptySet(), "rawId")

  private val responseAdapter: JsonAdapter<AuthenticatorAssertionResponse> = moshi.adapter<AuthenticatorAssertionResponse>(AuthenticatorAssertionResponse::class.java, emptySet(), "response")

  public override fun fromJson(reader: JsonReader): PublicKeyCredential {
    var type: CredentialType? = null
    var id: ShortHash? = null
    var rawId: ByteString? = null
    var response: AuthenticatorAssertionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> rawId = rawIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawId", "rawId",
            reader)
        // responseAdapter parses the whole nested object before the loop reads the next key.
        3 -> response = responseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
            "response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in argument order, type first, so one error names at most one key.
    return PublicKeyCredential(
        type = type ?: throw Util.missingProperty("type", "type", reader), 
        id = id ?: throw Util.missingProperty("id", "id", reader), 
        rawId = rawId ?: throw Util.missingProperty("rawId", "rawId", reader), 
        response = response ?: throw Util.missingProperty("response", "response", reader)
        )
  }

  /**
   * Writes the keys in the same order as the options list.
   */
  public override fun toJson(writer: JsonWriter, value_: PublicKeyCredential?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("rawId")
    rawIdAdapter.toJson(writer, value_.rawId)
    writer.name("response")
    responseAdapter.toJson(writer, value_.response)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PublicKeyCredential").append(')')
  }
}
