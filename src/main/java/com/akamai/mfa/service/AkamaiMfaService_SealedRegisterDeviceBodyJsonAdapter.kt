/*
 * Converts a SealedRegisterDeviceBody to and from a JSON object with two required fields: "code",
 * a HashString, and "sealed", a BytesHolder, each handled by its own Moshi-resolved adapter.
 * fromJson accepts the two keys in any order, ignores other names, then checks both after
 * endObject. toJson always writes code first, then sealed.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.SealedRegisterDeviceBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import auth.model.BytesHolder
import auth.model.HashString

public class AkamaiMfaService_SealedRegisterDeviceBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SealedRegisterDeviceBody>() {
  /**
   * selectName maps "code" to 0 and "sealed" to 1, matching the when branches below. A new field
   * needs an entry here and a branch with the same index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "sealed")

  private val codeAdapter: JsonAdapter<HashString> = moshi.adapter(HashString::class.java,
      emptySet(), "code")

  private val sealedAdapter: JsonAdapter<BytesHolder> = moshi.adapter(BytesHolder::class.java,
      emptySet(), "sealed")

  override fun toString(): String =
      "GeneratedJsonAdapter(AkamaiMfaService.SealedRegisterDeviceBody)"

  override fun fromJson(reader: JsonReader): SealedRegisterDeviceBody {
    var code: HashString? = null
    var sealed: BytesHolder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "code", reader)
        1 -> sealed = sealedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sealed_",
            "sealed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object lacking both keys reports code as missing and
    // never reaches the check on sealed.
    return SealedRegisterDeviceBody(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        sealed = sealed ?: throw Util.missingProperty("sealed_", "sealed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SealedRegisterDeviceBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("sealed")
    sealedAdapter.toJson(writer, value_.sealed)
    writer.endObject()
  }
}
