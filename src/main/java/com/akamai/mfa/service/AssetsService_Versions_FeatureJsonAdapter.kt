/*
 * Converts a Feature entry to and from a JSON object. It reads the three known keys in any order
 * into local variables, then builds the object once the whole JSON object has been consumed. Only
 * "name" is mandatory. "required" and "gl_es_version" stay null when they are absent or null.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetsService_Versions_FeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetsService.Versions.Feature>() {
    /**
     * The order of these names fixes the indices 0, 1 and 2 matched in fromJson, so adding a key
     * means extending both lists together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "required", "gl_es_version")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The boxed class is used so that a JSON null can map to a Kotlin null instead of failing as a
     * primitive.
     */
    private val requiredAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "required")

    private val glEsVersionAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "gl_es_version")

    override fun fromJson(reader: JsonReader): AssetsService.Versions.Feature {
        reader.beginObject()
        var name: String? = null
        var required: Boolean? = null
        var glEsVersion: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only name rejects an explicit null. For example, {"name": null} throws
                // unexpectedNull, while {"name": "x", "required": null} parses with required =
                // null.
                0 ->
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                1 ->
                    required = requiredAdapter.fromJson(reader)

                2 ->
                    glEsVersion = glEsVersionAdapter.fromJson(reader)

                -1 -> {
                    // Unrecognised keys and their values are discarded. For example, an extra
                    // "notes" entry is skipped and does not affect the result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing name is reported only after endObject, so the error names the property rather
        // than a partial read. A duplicate key keeps its last value.
        return AssetsService.Versions.Feature(
            name ?: throw Util.missingProperty("name", "name", reader),
            required,
            glEsVersion,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AssetsService.Versions.Feature?,
    ) {
        // Rejects a null Feature outright; nullable writes go through nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        // The nullable fields are still named on output. Whether a null writes the key with null
        // or drops it depends on the writer's serializeNulls setting.
        writer.name("required")
        requiredAdapter.toJson(writer, value.required)
        writer.name("gl_es_version")
        glEsVersionAdapter.toJson(writer, value.gl_es_version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetsService.Versions.Feature)"
}
