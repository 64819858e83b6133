/*
 * Reads and writes RegisterDeviceBody as a JSON object with a single key, new_device, and hands
 * that value to the PushDevice adapter obtained from Moshi. Reading collects new_device while
 * skipping unknown keys, then builds the body once the object is closed. Writing always emits the
 * one key.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterDeviceBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterDeviceBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("new_device")

  private val pushDeviceAdapter: JsonAdapter<RegisterDeviceBody.PushDevice> =
      moshi.adapter(RegisterDeviceBody.PushDevice::class.java, emptySet(), "new_device")

  override fun fromJson(reader: JsonReader): RegisterDeviceBody {
    var newDevice: RegisterDeviceBody.PushDevice? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for new_device and -1 for any other key. If new_device is repeated, the
      // later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          newDevice = pushDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("new_device",
              "new_device", reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is detected only here: an object without new_device fails with a JsonDataException,
    // while an explicit null has already failed inside the loop.
    return RegisterDeviceBody(
        new_device = newDevice ?: throw Util.missingProperty("new_device", "new_device", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterDeviceBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("new_device")
    pushDeviceAdapter.toJson(writer, value_.new_device)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceBody").append(')') }
}
