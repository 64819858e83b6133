/*
 * Converts SealedRegisterDevice.RegisterDevice, imported here under the bare name RegisterDevice,
 * to and from a JSON object with one required field, "sealed", holding a BytesHolder. fromJson
 * keeps only that key, skipping any other name and its value, and throws JsonDataException if
 * sealed is null or absent. toJson refuses a null instance and writes the single field through the
 * BytesHolder adapter.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.SealedRegisterDevice.RegisterDevice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import auth.model.BytesHolder

public class AkamaiMfaService_SealedRegisterDevice_RegisterDeviceJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterDevice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sealed")

  private val sealedAdapter: JsonAdapter<BytesHolder> = moshi.adapter(BytesHolder::class.java,
      emptySet(), "sealed")

  override fun toString(): String =
      "GeneratedJsonAdapter(AkamaiMfaService.SealedRegisterDevice.RegisterDevice)"

  override fun fromJson(reader: JsonReader): RegisterDevice {
    var sealed: BytesHolder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sealed = sealedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sealed_",
            "sealed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until endObject has consumed the closing brace, so after this call
    // returns the reader is already past the whole object.
    return RegisterDevice(
        sealed = sealed ?: throw Util.missingProperty("sealed_", "sealed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sealed")
    sealedAdapter.toJson(writer, value_.sealed)
    writer.endObject()
  }
}
