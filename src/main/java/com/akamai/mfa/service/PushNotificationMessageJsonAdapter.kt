package com.akamai.mfa.service

import com.google.android.gms.internal.measurement.h1
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushNotificationMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushNotificationMessage>() {
  private val options: h1 = h1.R0("type")

  /**
   * Moshi's enum adapter matches constant names, so a type string naming no
   * PushNotificationMessageType constant fails decoding.
   */
  private val typeAdapter: JsonAdapter<PushNotificationMessageType> =
      moshi.adapter(PushNotificationMessageType::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): PushNotificationMessage {
    var type: PushNotificationMessageType? = null
    reader.g()

    while (reader.v()) {
      when (reader.S(options)) {
        // A null value fails here at once, while an absent key fails after the loop.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.j("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.U()
          reader.V()
        }
      }
    }
    reader.l()
    return PushNotificationMessage(
        type = type ?: throw Util.e("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushNotificationMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.g()
    writer.r("type")
    typeAdapter.toJson(writer, value_.type)
    writer.i()
  }

  /**
   * 45 = 21 for the prefix + 23 for the class name + 1.
   */
  public override fun toString(): String = buildString(capacity = 45) {
      append("GeneratedJsonAdapter(").append("PushNotificationMessage").append(')')
    }
}
