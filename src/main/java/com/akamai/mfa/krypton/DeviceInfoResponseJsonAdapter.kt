/*
 * Reads and writes DeviceInfoResponse as a JSON object whose single key "me" holds a DeviceInfo,
 * handing the inner object to a DeviceInfo adapter obtained from Moshi. fromJson scans every key,
 * keeps the last "me" value and skips all others, then requires that one was seen; toJson writes
 * exactly that one key.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter to handle the "me" wrapper in the response
 */
class DeviceInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceInfoResponse>() {
    /**
     * Index 0 from selectName below means "me"; -1 means any other key.
     */
    private val options = JsonReader.Options.of("me")
    private val deviceInfoAdapter = moshi.adapter<DeviceInfo>(DeviceInfo::class.java, emptySet(), "me")

    override fun fromJson(reader: JsonReader): DeviceInfoResponse {
        var deviceInfo: DeviceInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "me" fails here rather than at the end, so null and absent give
                // different errors.
                0 -> deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("me", "me", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DeviceInfoResponse(
            deviceInfo ?: throw Util.missingProperty("me", "me", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("me")
        deviceInfoAdapter.toJson(writer, value.me)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeviceInfoResponse").append(')')
    }
}
