/*
 * Converts RegisterDeviceBody.WebAuthnCredential to and from a JSON object with credential_id,
 * credential and attestation, all three required. One ShortHash adapter and one ByteString adapter
 * come from Moshi at construction. The ByteString adapter serves both byte fields, so their JSON
 * form is whatever adapter the Moshi instance has for ByteString.
 */
package com.akamai.mfa.service

import auth.model.ShortHash
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString

class RegisterDeviceBody_WebAuthnCredentialJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterDeviceBody.WebAuthnCredential>() {
  private val options: JsonReader.Options = JsonReader.Options.of("credential_id", "credential", "attestation")

  private val credentialIdAdapter: JsonAdapter<ShortHash> = moshi.adapter(ShortHash::class.java, emptySet(), "credential_id")

  private val byteStringAdapter: JsonAdapter<ByteString> = moshi.adapter(ByteString::class.java, emptySet(), "credential")

  override fun fromJson(reader: JsonReader): RegisterDeviceBody.WebAuthnCredential {
    var credentialId: ShortHash? = null
    var credential: ByteString? = null
    var attestation: ByteString? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options list: 0 is credential_id, 1 is credential and 2 is attestation.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null on any of the three keys fails at once with a JsonDataException.
          credentialId = credentialIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credential_id", "credential_id", reader)
        }
        1 -> {
          credential = byteStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credential", "credential", reader)
        }
        2 -> {
          attestation = byteStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attestation", "attestation", reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked in argument order, so a body missing both credential and attestation
    // reports credential.
    return RegisterDeviceBody.WebAuthnCredential(
        credential_id = credentialId ?: throw Util.missingProperty("credential_id", "credential_id", reader),
        credential = credential ?: throw Util.missingProperty("credential", "credential", reader),
        attestation = attestation ?: throw Util.missingProperty("attestation", "attestation", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterDeviceBody.WebAuthnCredential?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all three keys in options order, with credential and attestation going through the
    // same ByteString adapter.
    writer.beginObject()
    writer.name("credential_id")
    credentialIdAdapter.toJson(writer, value_.credential_id)
    writer.name("credential")
    byteStringAdapter.toJson(writer, value_.credential)
    writer.name("attestation")
    byteStringAdapter.toJson(writer, value_.attestation)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceBody.WebAuthnCredential").append(')') }
}
