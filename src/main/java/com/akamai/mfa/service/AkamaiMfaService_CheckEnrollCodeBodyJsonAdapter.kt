/*
 * Serializes CheckEnrollCodeBody as a one-member object under "code", whose value is a HashString
 * converted by the adapter Moshi provides for that type. Reading skips extra members and requires
 * "code" to be present and non-null.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.CheckEnrollCodeBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import auth.model.HashString

public class AkamaiMfaService_CheckEnrollCodeBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckEnrollCodeBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  /**
   * The JSON form of the code comes entirely from the HashString adapter; this class only places
   * it under the "code" key.
   */
  private val codeAdapter: JsonAdapter<HashString> = moshi.adapter(HashString::class.java,
      emptySet(), "code")

  override fun toJson(writer: JsonWriter, value_: CheckEnrollCodeBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CheckEnrollCodeBody {
    var code_: HashString? = null
    reader.beginObject()

    while (reader.hasNext()) {
       when (reader.selectName(options)) {
        // If "code" appears twice, the later value overwrites the earlier one. A JSON null fails
        // at once with unexpectedNull.
        0 -> code_ = codeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("code", "code", reader)

        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckEnrollCodeBody(
        code = code_ ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(")
      append("AkamaiMfaService.CheckEnrollCodeBody")
      append(')')
    }
}
