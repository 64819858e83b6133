/*
 * Converts ChannelReceive.Result to and from an object whose only member, "messages", is a list of
 * Okio ByteString values. Each element is converted by the adapter Moshi resolves for ByteString,
 * so the JSON form of each message depends on what adapter the Moshi instance holds for that type.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.ChannelReceive
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okio.ByteString

public class AkamaiMfaService_ChannelReceive_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelReceive.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messages")

  /**
   * Resolved once per instance for the parameterized List<ByteString> type.
   */
  private val messagesAdapter: JsonAdapter<List<ByteString>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ByteString::class.java),
      emptySet(), "messages")

  override fun toJson(writer: JsonWriter, value_: ChannelReceive.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ChannelReceive.Result {
    var messages_: List<ByteString>? = null
    reader.beginObject()

    while (reader.hasNext()) {
       when (reader.selectName(options)) {
        // A null "messages" value is rejected here. An empty array is accepted; for example,
        // {"messages":[]} yields a Result whose messages list has no elements.
        0 -> messages_ = messagesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messages", "messages", reader)

        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChannelReceive.Result(
        messages = messages_ ?: throw Util.missingProperty("messages", "messages", reader)
    )
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(")
      append("AkamaiMfaService.ChannelReceive.Result")
      append(')')
    }
}
