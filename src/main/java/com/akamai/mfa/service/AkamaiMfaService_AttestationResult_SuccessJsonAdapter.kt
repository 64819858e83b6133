/*
 * Converts a Success attestation result to and from JSON as an empty object. Success carries no
 * fields, so writing emits "{}", and reading discards every member and builds a fresh Success.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.AttestationResult.Success
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AkamaiMfaService_AttestationResult_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Success>() {
  /**
   * No names are registered, so selectName returns -1 for every member and each one falls to the
   * skip branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toJson(writer: JsonWriter, value_: Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Success {
    reader.beginObject()

    while (reader.hasNext()) {
       when (reader.selectName(options)) {
        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Success()
  }

  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(")
      append("AkamaiMfaService.AttestationResult.Success")
      append(')')
    }
}
