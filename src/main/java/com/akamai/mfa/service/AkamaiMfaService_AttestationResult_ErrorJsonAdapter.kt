/*
 * Moshi adapter that reads and writes AttestationResult.Error as an object with one "reason"
 * string. fromJson matches names against the options table, skips unknown keys and fails when
 * "reason" is null or absent. toJson writes just that field.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AkamaiMfaService_AttestationResult_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AkamaiMfaService.AttestationResult.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  public override fun fromJson(reader: JsonReader): AkamaiMfaService.AttestationResult.Error {
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "reason" repeats, each later value overwrites the earlier one, so the last wins.
        0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
            "reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after the whole object is read, so a missing "reason" fails only at the end.
    return AkamaiMfaService.AttestationResult.Error(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AkamaiMfaService.AttestationResult.Error?) {
    // The adapter refuses null; nullSafe() wraps it to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }

  /**
   * 62 is the exact length of the result: 21 for the prefix, 40 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("AkamaiMfaService.AttestationResult.Error").append(')')
    }
}
