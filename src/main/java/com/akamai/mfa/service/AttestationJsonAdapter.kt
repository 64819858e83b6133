/*
 * Converts an Attestation to and from JSON by handing the "ok" and "error" values to adapters for
 * the nested types. Unlike the other adapters here, neither key is required, and no check ties the
 * two together. An object with both keys absent yields Attestation(null, null), and one with both
 * present keeps both.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttestationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Attestation>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ok",
            "error",
        )

    /**
     * Both delegates are declared with nullable result types, and their results are stored without
     * a null check.
     */
    private val nullableAttestedDeviceAdapter: JsonAdapter<Attestation.AttestedDevice?> =
        moshi.adapter(
            Attestation.AttestedDevice::class.java,
            emptySet(),
            "ok",
        )

    private val nullableAttestationErrorAdapter: JsonAdapter<Attestation.AttestationError?> =
        moshi.adapter(
            Attestation.AttestationError::class.java,
            emptySet(),
            "error",
        )

    override fun fromJson(reader: JsonReader): Attestation {
        var ok: Attestation.AttestedDevice? = null
        var error: Attestation.AttestationError? = null

        // Locals are declared before beginObject but behave the same. Each stays null unless its
        // key is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "ok" or "error" key replaces the value read earlier.
                0 ->
                    ok = nullableAttestedDeviceAdapter.fromJson(reader)

                1 ->
                    error = nullableAttestationErrorAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Attestation(ok, error)
    }

    override fun toJson(
        writer: JsonWriter,
        value: Attestation?,
    ) {
        // Writing a null Attestation throws; nullSafe() is needed for that. Both keys are always
        // written, with null branches handled by the delegate and writer settings.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("ok")
        nullableAttestedDeviceAdapter.toJson(writer, value.ok)

        writer.name("error")
        nullableAttestationErrorAdapter.toJson(writer, value.error)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Attestation)"
}
