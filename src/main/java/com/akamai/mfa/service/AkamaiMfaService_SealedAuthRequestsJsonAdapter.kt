/*
 * Converts a SealedAuthRequests to and from a JSON object whose single required field, "result",
 * holds a SealedResult, read and written by the SealedResult adapter Moshi resolves. Other names
 * are skipped. A JSON null for result throws at the value, and an absent result throws once the
 * object is closed.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.SealedAuthRequests
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AkamaiMfaService_SealedAuthRequestsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SealedAuthRequests>() {
  /**
   * With a single option, selectName yields 0 for "result" and -1 for every other name. The -1
   * branch consumes such a name with skipName and skipValue, so the loop stays aligned on the next
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<SealedAuthRequests.SealedResult> =
      moshi.adapter(SealedAuthRequests.SealedResult::class.java, emptySet(), "result")

  override fun toString(): String = "GeneratedJsonAdapter(AkamaiMfaService.SealedAuthRequests)"

  override fun fromJson(reader: JsonReader): SealedAuthRequests {
    var result: SealedAuthRequests.SealedResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SealedAuthRequests(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SealedAuthRequests?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
