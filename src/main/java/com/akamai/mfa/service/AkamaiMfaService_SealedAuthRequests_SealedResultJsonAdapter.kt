/*
 * Converts a SealedResult to and from a JSON object with one required field, "sealed", holding a
 * BytesHolder whose JSON form is handled by the BytesHolder adapter Moshi resolves. fromJson skips
 * other names and throws JsonDataException for a null or absent sealed value. toJson rejects a
 * null SealedResult and writes just the one field.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.SealedAuthRequests
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import auth.model.BytesHolder

public class AkamaiMfaService_SealedAuthRequests_SealedResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<SealedAuthRequests.SealedResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sealed")

  private val sealedAdapter: JsonAdapter<BytesHolder> = moshi.adapter(BytesHolder::class.java,
      emptySet(), "sealed")

  override fun toString(): String =
      "GeneratedJsonAdapter(AkamaiMfaService.SealedAuthRequests.SealedResult)"

  override fun fromJson(reader: JsonReader): SealedAuthRequests.SealedResult {
    var sealed: BytesHolder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "sealed" key keeps only its last value, because each match reassigns the
        // local and the loop runs until hasNext reports no more names.
        0 -> sealed = sealedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sealed_",
            "sealed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SealedAuthRequests.SealedResult(
        sealed = sealed ?: throw Util.missingProperty("sealed_", "sealed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SealedAuthRequests.SealedResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sealed")
    sealedAdapter.toJson(writer, value_.sealed)
    writer.endObject()
  }
}
