/*
 * Converts a RegisterDeviceBody to and from a JSON object with one required field, "push", whose
 * value is a SignedMessage parameterized by RegisterDeviceMessage. The nested value is read and
 * written by whatever adapter Moshi returns for that parameterized type. This adapter only frames
 * the object, skips unknown names and rejects a null or absent push.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.RegisterDeviceBody
import com.akamai.mfa.service.Message.RegisterDeviceMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AkamaiMfaService_RegisterDeviceBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterDeviceBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("push")

  /**
   * The type argument is passed through Types.newParameterizedType because
   * SignedMessage::class.java alone carries no type argument, so Moshi would otherwise not know to
   * decode the payload as a RegisterDeviceMessage.
   */
  private val pushAdapter: JsonAdapter<SignedMessage<*>> =
      moshi.adapter(Types.newParameterizedType(SignedMessage::class.java,
      RegisterDeviceMessage::class.java), emptySet(), "push")

  override fun toString(): String = "GeneratedJsonAdapter(AkamaiMfaService.RegisterDeviceBody)"

  override fun fromJson(reader: JsonReader): RegisterDeviceBody {
    var push: SignedMessage<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> push = pushAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push",
            "push", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterDeviceBody(
        push = push ?: throw Util.missingProperty("push", "push", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterDeviceBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push")
    pushAdapter.toJson(writer, value_.push)
    writer.endObject()
  }
}
