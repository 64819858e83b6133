/*
 * Reads and writes RegisterResponse as JSON through three Moshi adapters, one of which serves all
 * four ByteString fields. No field is required: fromJson leaves any absent or null key as null and
 * skips unknown keys. An empty object therefore yields a response with every field null. toJson
 * writes all six keys in a fixed order.
 */
package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import okio.ByteString

class RegisterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("public_key", "key_handle",
      "attestation_certificate", "signature", "attestation_data", "error")

  /**
   * The field name given here is public_key, but this one adapter reads and writes public_key,
   * attestation_certificate, signature and attestation_data.
   */
  private val byteStringAdapter: JsonAdapter<ByteString?> = moshi.adapter(ByteString::class.java,
      emptySet(), "public_key")

  private val keyHandleAdapter: JsonAdapter<ShortHash?> = moshi.adapter(ShortHash::class.java,
      emptySet(), "key_handle")

  private val errorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  /**
   * A capacity of 38 equals the length of the appended text.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(RegisterResponse)")
  }

  override fun fromJson(reader: JsonReader): RegisterResponse {
    var publicKey: ByteString? = null
    var keyHandle: ShortHash? = null
    var attestationCertificate: ByteString? = null
    var signature: ByteString? = null
    var attestationData: ByteString? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow the options list; for example, an object holding only error takes
      // branch 5 and leaves the other five fields null.
      when (reader.selectName(options)) {
        0 -> publicKey = byteStringAdapter.fromJson(reader)
        1 -> keyHandle = keyHandleAdapter.fromJson(reader)
        2 -> attestationCertificate = byteStringAdapter.fromJson(reader)
        3 -> signature = byteStringAdapter.fromJson(reader)
        4 -> attestationData = byteStringAdapter.fromJson(reader)
        5 -> error = errorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unmatched name that selectName left pending, and only then does
          // skipValue drop its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterResponse(
        public_key = publicKey,
        key_handle = keyHandle,
        attestation_certificate = attestationCertificate,
        signature = signature,
        attestation_data = attestationData,
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("public_key")
    // Null fields go straight to the adapters, so whether a key with a null value appears in the
    // output depends on them and on the writer's settings.
    byteStringAdapter.toJson(writer, value_.public_key)
    writer.name("key_handle")
    keyHandleAdapter.toJson(writer, value_.key_handle)
    writer.name("attestation_certificate")
    byteStringAdapter.toJson(writer, value_.attestation_certificate)
    writer.name("signature")
    byteStringAdapter.toJson(writer, value_.signature)
    writer.name("attestation_data")
    byteStringAdapter.toJson(writer, value_.attestation_data)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
