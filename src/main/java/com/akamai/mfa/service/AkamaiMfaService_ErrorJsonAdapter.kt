/*
 * Converts an Error response, made of a required "error" string and an optional "support_id", to
 * and from JSON. Reading accepts the members in any order and skips unknown ones.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AkamaiMfaService_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "support_id")

  private val errorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  /**
   * Typed as nullable, so a JSON null or a missing support_id leaves supportId null instead of
   * throwing.
   */
  private val supportIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "support_id")

  override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.name("support_id")
    supportIdAdapter.toJson(writer, value_.supportId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Error {
    var error_: String? = null
    var supportId_: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
       when (reader.selectName(options)) {
        // Only "error" is enforced. A null value fails here, and an absent key fails after the
        // loop; for example, {"support_id":"x"} ends in missingProperty for "error".
        0 -> error_ = errorAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("error", "error", reader)

        1 -> supportId_ = supportIdAdapter.fromJson(reader)
        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error(
        error = error_ ?: throw Util.missingProperty("error", "error", reader),
        supportId = supportId_
    )
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(")
      append("AkamaiMfaService.Error")
      append(')')
    }
}
