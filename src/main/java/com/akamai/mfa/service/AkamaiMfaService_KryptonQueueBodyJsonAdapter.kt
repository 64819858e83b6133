/*
 * Converts a KryptonQueueBody to and from a JSON object holding one required string, "message",
 * with the string itself handled by the String adapter Moshi supplies. fromJson walks every name
 * in the object, keeps "message" and skips anything else. It builds the body only after endObject,
 * so a missing field is reported with the reader's path.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.KryptonQueueBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AkamaiMfaService_KryptonQueueBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<KryptonQueueBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String = "GeneratedJsonAdapter(AkamaiMfaService.KryptonQueueBody)"

  override fun fromJson(reader: JsonReader): KryptonQueueBody {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once instead of leaving the field unset, and a repeated
        // "message" key keeps only the last value read.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KryptonQueueBody(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KryptonQueueBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
