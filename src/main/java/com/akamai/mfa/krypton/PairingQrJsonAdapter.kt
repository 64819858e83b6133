/*
 * Moshi adapter for PairingQr. Reading collects pk, n and d from one object and builds the value
 * after the object closes; writing emits the same three keys in that order. The ByteString
 * adapters from the given Moshi decide how pk and d appear in JSON.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString

class PairingQrJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PairingQr>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pk", "n", "d")

  private val pkAdapter: JsonAdapter<ByteString> = moshi.adapter(ByteString::class.java,
      emptySet(), "pk")

  private val nAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "n")

  private val dAdapter: JsonAdapter<ByteString?> = moshi.adapter(ByteString::class.java,
      emptySet(), "d")

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(PairingQr)")
  }

  /**
   * pk is required; n and d stay null when absent. Unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): PairingQr {
    var pk: ByteString? = null
    var n: String? = null
    var d: ByteString? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pk = pkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pk", "pk", reader)
        // There is no null check here: an explicit null for n or d is accepted and gives the same
        // result as leaving the key out.
        1 -> n = nAdapter.fromJson(reader)
        2 -> d = dAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PairingQr(
        pk = pk ?: throw Util.missingProperty("pk", "pk", reader),
        n = n,
        d = d
    )
  }

  override fun toJson(writer: JsonWriter, value_: PairingQr?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pk")
    pkAdapter.toJson(writer, value_.pk)
    // A null n goes to the writer as a null value, and Moshi's JsonWriter then drops the pending
    // name unless serializeNulls is on, so a null n is usually omitted rather than written as
    // null.
    writer.name("n")
    nAdapter.toJson(writer, value_.n)
    writer.name("d")
    dAdapter.toJson(writer, value_.d)
    writer.endObject()
  }
}
