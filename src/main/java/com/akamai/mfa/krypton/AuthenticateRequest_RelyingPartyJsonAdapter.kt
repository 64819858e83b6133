/*
 * Moshi adapter for AuthenticateRequest.RelyingParty, an object with one name key whose string
 * value is read and written through Moshi's String adapter. Other keys are skipped when reading
 * and never produced when writing.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthenticateRequest_RelyingPartyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticateRequest.RelyingParty>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(AuthenticateRequest.RelyingParty)")
  }

  override fun fromJson(reader: JsonReader): AuthenticateRequest.RelyingParty {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null name throws here, and a missing one throws after the object closes, so {} and
        // {"name":null} both fail, with different errors.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthenticateRequest.RelyingParty(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthenticateRequest.RelyingParty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output is always exactly one name member, whatever keys the input had.
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
