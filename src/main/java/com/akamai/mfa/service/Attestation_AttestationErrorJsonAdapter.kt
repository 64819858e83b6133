/*
 * Converts an AttestationError, a single mandatory "reason" string, to and from JSON. It reads the
 * object key by key, keeps the last "reason" seen and skips anything else. A JSON null fails
 * immediately, and an absent key fails after the object closes.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Attestation_AttestationErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Attestation.AttestationError>() {
    /**
     * Index 0 from selectName corresponds to "reason"; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    private val reasonAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): Attestation.AttestationError {
        reader.beginObject()
        var reason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for reason throws unexpectedNull at once. The exception carries
                // the reader's current path for locating the bad value.
                0 ->
                    reason = reasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)

                -1 -> {
                    // Extra keys in the error object are consumed and dropped, so {"reason": "x",
                    // "code": 1} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end without a reason key throws missingProperty. For example, {} never
        // produces an AttestationError with an empty reason.
        return Attestation.AttestationError(
            reason ?: throw Util.missingProperty("reason", "reason", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Attestation.AttestationError?,
    ) {
        // Null values are refused here; nullSafe() wraps this adapter for nullable output.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reason")
        reasonAdapter.toJson(writer, value.reason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Attestation.AttestationError)"
}
