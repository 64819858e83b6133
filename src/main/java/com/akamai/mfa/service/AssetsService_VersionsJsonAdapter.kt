/*
 * Converts the top-level Versions object to and from JSON with Moshi's streaming reader and
 * writer. It handles only the single "versions" key and hands the array to a List<Version> adapter
 * taken from the same Moshi instance.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AssetsService_VersionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetsService.Versions>() {
    /**
     * selectName returns the position of a matched name in this list, so index 0 in fromJson means
     * "versions".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("versions")

    /**
     * The list adapter is resolved once at construction and reused for every read and write. Each
     * element is parsed by whatever Version adapter Moshi supplies.
     */
    private val versionsAdapter: JsonAdapter<List<AssetsService.Versions.Version>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AssetsService.Versions.Version::class.java),
            emptySet(),
            "versions",
        )

    override fun fromJson(reader: JsonReader): AssetsService.Versions {
        reader.beginObject()
        var versions: List<AssetsService.Versions.Version>? = null
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their value, so extra fields
            // do not fail parsing. A repeated "versions" key overwrites the earlier list.
            when (reader.selectName(options)) {
                0 ->
                    versions = versionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versions", "versions", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty here, while an explicit null already threw
        // unexpectedNull above. Either way the caller never gets a Versions with a null list.
        return AssetsService.Versions(versions ?: throw Util.missingProperty("versions", "versions", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: AssetsService.Versions?,
    ) {
        // This adapter does not accept a null value; callers must use nullSafe() to write one.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("versions")
        versionsAdapter.toJson(writer, value.versions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetsService.Versions)"
}
