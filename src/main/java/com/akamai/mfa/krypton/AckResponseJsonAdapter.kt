/*
 * Moshi adapter for AckResponse, which carries no data: fromJson walks one JSON object and
 * discards every member, and toJson writes an empty object. The moshi parameter is accepted but
 * never used, since there are no nested values to hand off.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AckResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AckResponse>() {
  /**
   * There are no known names, so selectName returns -1 for every key and each one is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): AckResponse {
    // beginObject throws for any value that is not an object, such as an array or a bare null, so
    // only objects are accepted.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any JSON object, whatever keys it holds, decodes to a new empty AckResponse.
    return AckResponse()
  }

  public override fun toJson(writer: JsonWriter, value_: AckResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output is always {}.
    writer.beginObject()
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AckResponse").append(')')
    }
}
