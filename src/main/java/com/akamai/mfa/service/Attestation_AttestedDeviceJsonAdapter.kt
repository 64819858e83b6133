/*
 * Converts an AttestedDevice to and from JSON. "client_data_json" is a mandatory string kept as
 * raw text, not parsed further by this adapter. "play_integrity_token" is optional. Parsing walks
 * the object's keys in any order and discards unknown ones. It builds the result only after
 * endObject, where the mandatory field is checked.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Attestation_AttestedDeviceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Attestation.AttestedDevice>() {
    /**
     * These positions define the when indices: 0 is client_data_json and 1 is
     * play_integrity_token.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "client_data_json",
            "play_integrity_token",
        )

    private val clientDataJsonAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "client_data_json")

    /**
     * The same String class backs this adapter, but its declared type is nullable and its result
     * is not null-checked, so an absent token becomes null.
     */
    private val playIntegrityTokenAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "play_integrity_token")

    override fun fromJson(reader: JsonReader): Attestation.AttestedDevice {
        reader.beginObject()
        var clientDataJson: String? = null
        var playIntegrityToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // client_data_json must be a non-null string. A JSON null here throws
                // unexpectedNull with the reader path rather than storing null.
                0 ->
                    clientDataJson =
                        clientDataJsonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("client_data_json", "client_data_json", reader)

                // The token is stored as read, so a JSON null or a missing key both leave
                // playIntegrityToken null.
                1 ->
                    playIntegrityToken = playIntegrityTokenAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are skipped along with their values, keeping the reader aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing client_data_json throws missingProperty. For example, {"play_integrity_token":
        // "t"} fails, while {"client_data_json": "{}"} succeeds with a null token.
        return Attestation.AttestedDevice(
            clientDataJson ?: throw Util.missingProperty("client_data_json", "client_data_json", reader),
            playIntegrityToken,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Attestation.AttestedDevice?,
    ) {
        // A null AttestedDevice is rejected; use nullSafe() to write nullable values.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("client_data_json")
        clientDataJsonAdapter.toJson(writer, value.client_data_json)
        writer.name("play_integrity_token")
        // The token key is always named. A null token's output depends on the writer's
        // serializeNulls setting.
        playIntegrityTokenAdapter.toJson(writer, value.play_integrity_token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Attestation.AttestedDevice)"
}
