/*
 * Reads and writes SignedMessage<T> as an object with payload and signature keys, each encoded
 * through the Payload or Signature2 wrapper type. fromJson unwraps the wrappers' value properties
 * into the message. toJson wraps the message's fields again before writing, so the wrapper
 * adapters alone decide the JSON form.
 */
package com.akamai.mfa.service

import auth.model.Payload
import auth.model.Signature2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class SignedMessageJsonAdapter<T : Message<*>>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<SignedMessage<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload", "signature")

  /**
   * Moshi passes one Type per type parameter of SignedMessage; any count other than exactly one
   * fails with IllegalArgumentException.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val payloadAdapter: JsonAdapter<Payload?> = moshi.adapter(Payload::class.java, emptySet(), "payload")

  private val signatureAdapter: JsonAdapter<Signature2?> = moshi.adapter(Signature2::class.java, emptySet(), "signature")

  override fun fromJson(reader: JsonReader): SignedMessage<T> {
    var payload: Payload? = null
    var signature: Signature2? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
        }
        1 -> {
          signature = signatureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature", "signature", reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required. A missing one fails here, after the object is closed, while an
    // explicit null has already failed when it was read.
    return SignedMessage<T>(
        payload = (payload ?: throw Util.missingProperty("payload", "payload", reader)).value,
        signature = (signature ?: throw Util.missingProperty("signature", "signature", reader)).value,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignedMessage<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    // Wrapped in Payload and Signature2 so that the same adapters used for reading produce the
    // written form.
    payloadAdapter.toJson(writer, Payload(value_.payload))
    writer.name("signature")
    signatureAdapter.toJson(writer, Signature2(value_.signature))
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SignedMessage").append(')') }
}
