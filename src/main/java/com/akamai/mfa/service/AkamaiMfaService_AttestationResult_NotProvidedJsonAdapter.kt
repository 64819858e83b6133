/*
 * Moshi adapter for AttestationResult.NotProvided, which carries no fields. Reading consumes one
 * object and ignores its contents, and writing emits an empty object.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AkamaiMfaService_AttestationResult_NotProvidedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AkamaiMfaService.AttestationResult.NotProvided>() {
  /**
   * With no names listed, selectName returns -1 for every key, so every field is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): AkamaiMfaService.AttestationResult.NotProvided {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A new instance each time, and since it is not a data class, these instances are never equal.
    return AkamaiMfaService.AttestationResult.NotProvided()
  }

  public override fun toJson(writer: JsonWriter, value_: AkamaiMfaService.AttestationResult.NotProvided?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  /**
   * 68 is the exact output length: 21 for the prefix, 46 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("AkamaiMfaService.AttestationResult.NotProvided").append(')')
    }
}
