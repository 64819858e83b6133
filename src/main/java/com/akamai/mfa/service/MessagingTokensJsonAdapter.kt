/*
 * Reads and writes MessagingTokens as a JSON object with one key and passes the token through the
 * PlainValue adapter both ways. fromJson unwraps the value it reads, and toJson wraps the string
 * before writing it. Unknown keys are skipped, and a missing or null token throws.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import auth.model.PlainValue

public class MessagingTokensJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessagingTokens>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fcm_token")

  private val fcmTokenAdapter: JsonAdapter<PlainValue> =
      moshi.adapter(PlainValue::class.java, emptySet(), "fcm_token")

  override fun fromJson(reader: JsonReader): MessagingTokens {
    var fcmToken: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Throws when the adapter yields null or its value is null; if the key repeats, the last
        // value wins.
        0 -> fcmToken = fcmTokenAdapter.fromJson(reader)?.value ?: throw Util.unexpectedNull("fcm_token",
            "fcm_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessagingTokens(
        fcm_token = fcmToken ?: throw Util.missingProperty("fcm_token", "fcm_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessagingTokens?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("fcm_token")
    fcmTokenAdapter.toJson(writer, PlainValue(value_.fcm_token))
    writer.endObject()
  }

  /**
   * Capacity 37 fits the result exactly: 21 characters of prefix, 15 for the name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(capacity = 37) {
      append("GeneratedJsonAdapter(").append("MessagingTokens").append(')')
    }
}
