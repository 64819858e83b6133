/*
 * Reads and writes PushNotificationMessage as a JSON object with one required key, type, whose
 * string Moshi's enum adapter turns into a PushNotificationMessageType. fromJson skips unknown
 * keys and throws when type is missing or null. toJson writes the enum through the same adapter.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushNotificationMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushNotificationMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val typeAdapter: JsonAdapter<PushNotificationMessageType> =
      moshi.adapter(PushNotificationMessageType::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): PushNotificationMessage {
    var type: PushNotificationMessageType? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null is rejected here and a missing key after the loop, so the constructor never
        // receives null.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushNotificationMessage(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushNotificationMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 45 = 21 + 23 for the class name + 1.
   */
  public override fun toString(): String = buildString(capacity = 45) {
      append("GeneratedJsonAdapter(").append("PushNotificationMessage").append(')')
    }
}
