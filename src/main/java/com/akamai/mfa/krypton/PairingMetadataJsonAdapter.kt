/*
 * Maps PairingMetadata to and from a JSON object with keys name, device_id, browser and version.
 * One String adapter serves the three text fields and a ByteString adapter serves device_id; both
 * are fetched from Moshi once, at construction. fromJson accepts keys in any order, skips unknown
 * keys, and fails if any of the four is null or absent. toJson writes them back in declaration
 * order.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString

public class PairingMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PairingMetadata>() {
  /**
   * Each entry's index is its branch number in fromJson; for example, "browser" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "device_id", "browser",
      "version")

  /**
   * Shared by name, browser and version, though it is looked up with the label "name".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

  private val byteStringAdapter: JsonAdapter<ByteString> = moshi.adapter<ByteString>(ByteString::class.java, emptySet(), "device_id")

  public override fun fromJson(reader: JsonReader): PairingMetadata {
    var name: String? = null
    var deviceId: ByteString? = null
    var browser: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null fails immediately, while a key never seen is caught after
        // endObject.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> deviceId = byteStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_id",
            "device_id", reader)
        2 -> browser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("browser",
            "browser", reader)
        3 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-property checks run in argument order, so when several keys are absent the error
    // names the first, for example name before device_id.
    return PairingMetadata(
        name = name ?: throw Util.missingProperty("name", "name", reader), 
        deviceId = deviceId ?: throw Util.missingProperty("device_id", "device_id", reader), 
        browser = browser ?: throw Util.missingProperty("browser", "browser", reader), 
        version = version ?: throw Util.missingProperty("version", "version", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: PairingMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("device_id")
    byteStringAdapter.toJson(writer, value_.deviceId)
    writer.name("browser")
    stringAdapter.toJson(writer, value_.browser)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PairingMetadata").append(')')
  }
}
