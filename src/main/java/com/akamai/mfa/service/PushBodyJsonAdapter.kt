/*
 * Converts PushBody to and from a JSON object whose only known key is auth, and hands the nested
 * value to Moshi's AuthRequest adapter. Nothing is required: a missing key, a JSON null or an
 * empty object gives a PushBody with auth null, and unknown keys are skipped.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.AuthRequests.AuthRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PushBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("auth")

  private val authRequestAdapter: JsonAdapter<AuthRequest> =
      moshi.adapter(AuthRequest::class.java, emptySet(), "auth")

  override fun fromJson(reader: JsonReader): PushBody {
    var auth: AuthRequest? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Stored without a null check, so a JSON null stays null.
        0 -> auth = authRequestAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushBody(
        auth = auth
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("auth")
    authRequestAdapter.toJson(writer, value_.auth)
    writer.endObject()
  }

  /**
   * 30 = 21 + 8 for PushBody + 1.
   */
  public override fun toString(): String = buildString(capacity = 30) {
      append("GeneratedJsonAdapter(").append("PushBody").append(')')
    }
}
