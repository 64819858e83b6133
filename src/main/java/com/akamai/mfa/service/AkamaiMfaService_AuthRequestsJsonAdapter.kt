/*
 * Reads and writes AuthRequests as a JSON object whose single "result" member holds a list of
 * AuthRequest. Converting the list is left to the adapter Moshi resolves for List<AuthRequest>,
 * which relies on whatever adapter Moshi holds for AuthRequest.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.AuthRequests
import com.akamai.mfa.service.AkamaiMfaService.AuthRequests.AuthRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AkamaiMfaService_AuthRequestsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthRequests>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Resolved once per adapter instance from the parameterized List type, so each element is
   * converted by the AuthRequest adapter that Moshi supplies.
   */
  private val resultAdapter: JsonAdapter<List<AuthRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AuthRequest::class.java),
      emptySet(), "result")

  override fun toJson(writer: JsonWriter, value_: AuthRequests?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AuthRequests {
    var result_: List<AuthRequest>? = null
    reader.beginObject()

    while (reader.hasNext()) {
       when (reader.selectName(options)) {
        // A JSON null for "result" fails here at once. An absent key is caught after the loop by
        // missingProperty. An empty array gives an empty list.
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
    return AuthRequests(
        result = result_ ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(")
      append("AkamaiMfaService.AuthRequests")
      append(')')
    }
}
