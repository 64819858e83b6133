/*
 * Converts Attestation.AttestedDevice.ClientData to and from a JSON object with a "challenge"
 * string and a "timestamp" date, using sub-adapters taken from the Moshi instance passed in.
 * fromJson accepts the keys in any order, skips unknown ones and builds the object only after the
 * closing brace. toJson writes both names in a fixed order.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class Attestation_AttestedDevice_ClientDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Attestation.AttestedDevice.ClientData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("challenge", "timestamp")

    private val challengeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "challenge")

    /**
     * The wire format of timestamp is set by whichever Date adapter the given Moshi instance
     * supplies.
     */
    private val timestampAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): Attestation.AttestedDevice.ClientData {
        var challenge: String? = null
        var timestamp: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 or 1 for a known key and -1 otherwise; if a key repeats, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> challenge = challengeAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("challenge", "challenge", reader)
                1 -> timestamp = timestampAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only here, so {"challenge":"x"} is read to its end and then fails on
        // the missing timestamp.
        return Attestation.AttestedDevice.ClientData(challenge = challenge
            ?: throw Util.missingProperty("challenge", "challenge", reader),
            timestamp = timestamp
                ?: throw Util.missingProperty("timestamp", "timestamp", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Attestation.AttestedDevice.ClientData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge")
        challengeAdapter.toJson(writer, value_.challenge)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * 59 is the exact length: 21 for the prefix, 37 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("Attestation.AttestedDevice.ClientData").append(')')
    }
}
