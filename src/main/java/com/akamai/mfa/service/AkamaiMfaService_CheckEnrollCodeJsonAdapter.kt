/*
 * Reads and writes the CheckEnrollCode envelope, a JSON object holding one required "result"
 * member whose contents are converted by the adapter for CheckEnrollCode.Result. Unknown members
 * are skipped, so extra members in the input do not break parsing.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.CheckEnrollCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AkamaiMfaService_CheckEnrollCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckEnrollCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Obtained from Moshi, so the Result's fields are handled by whichever adapter Moshi holds for
   * CheckEnrollCode.Result.
   */
  private val resultAdapter: JsonAdapter<CheckEnrollCode.Result> =
      moshi.adapter(CheckEnrollCode.Result::class.java, emptySet(), "result")

  override fun toJson(writer: JsonWriter, value_: CheckEnrollCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CheckEnrollCode {
    var result_: CheckEnrollCode.Result? = null
    reader.beginObject()

    while (reader.hasNext()) {
       when (reader.selectName(options)) {
        // A null "result" fails here, while a missing one is detected only after the loop. Both
        // cases throw rather than return a partial object.
        0 -> result_ = resultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)

        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckEnrollCode(
        result = result_ ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(")
      append("AkamaiMfaService.CheckEnrollCode")
      append(')')
    }
}
