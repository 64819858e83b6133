/*
 * Converts a SealedRegisterDevice to and from a JSON object whose one required field, "result",
 * holds the nested SealedRegisterDevice.RegisterDevice, a different type from
 * AkamaiMfaService.RegisterDevice. The nested value goes through the adapter Moshi resolves for
 * that type. This adapter frames the object, skips unknown names and rejects a null or missing
 * result.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.SealedRegisterDevice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AkamaiMfaService_SealedRegisterDeviceJsonAdapter(moshi: Moshi) :
    JsonAdapter<SealedRegisterDevice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<SealedRegisterDevice.RegisterDevice> =
      moshi.adapter(SealedRegisterDevice.RegisterDevice::class.java, emptySet(), "result")

  override fun toString(): String = "GeneratedJsonAdapter(AkamaiMfaService.SealedRegisterDevice)"

  override fun fromJson(reader: JsonReader): SealedRegisterDevice {
    var result: SealedRegisterDevice.RegisterDevice? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SealedRegisterDevice(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SealedRegisterDevice?) {
    // To write a null value the caller has to wrap this adapter with nullSafe(); otherwise this
    // NullPointerException is thrown before anything is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
