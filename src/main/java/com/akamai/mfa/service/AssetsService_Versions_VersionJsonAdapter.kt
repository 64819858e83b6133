/*
 * Converts one Version manifest entry to and from JSON. It collects each known key into a nullable
 * local, ignores unknown keys, then checks that the four mandatory fields arrived before
 * constructing the object. Four delegate adapters are shared across fields of the same type, so
 * several keys route through one adapter instance. The Features list is delegated to a
 * List<Feature> adapter resolved from the same Moshi instance.
 */
package com.akamai.mfa.service

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AssetsService_Versions_VersionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetsService.Versions.Version>() {
    /**
     * Indices 0 to 7 in fromJson follow this order exactly. Reordering the list without updating
     * the when branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "download_url",
            "version_code",
            "version_name",
            "build_number",
            "min_sdk_version",
            "max_sdk_version",
            "features",
            "rollout_rate",
        )

    /**
     * Moshi has no built-in adapter for android.net.Uri, so one must be registered on the Moshi
     * instance before this adapter is built.
     */
    private val downloadUrlAdapter: JsonAdapter<Uri> =
        moshi.adapter(Uri::class.java, emptySet(), "download_url")

    /**
     * The primitive int adapter serves both version_code and min_sdk_version; the name argument
     * only labels the first use. It never yields null, so a JSON null for either key fails inside
     * the delegate rather than reaching unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "version_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version_name")

    /**
     * The boxed Integer adapter is shared by build_number, max_sdk_version and rollout_rate, the
     * three optional integers, and allows JSON null for them.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "build_number")

    private val featuresAdapter: JsonAdapter<List<AssetsService.Versions.Feature>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AssetsService.Versions.Feature::class.java),
            emptySet(),
            "features",
        )

    override fun fromJson(reader: JsonReader): AssetsService.Versions.Version {
        reader.beginObject()

        // Every local starts as null so that an absent key is detectable after the loop, even for
        // fields that are non-null in Version.
        var downloadUrl: Uri? = null
        var versionCode: Int? = null
        var versionName: String? = null
        var buildNumber: Int? = null
        var minSdkVersion: Int? = null
        var maxSdkVersion: Int? = null
        var features: List<AssetsService.Versions.Feature>? = null
        var rolloutRate: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    downloadUrl = downloadUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("download_url", "download_url", reader)

                // A repeated key simply overwrites the earlier value, so the last occurrence wins.
                1 ->
                    versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version_code", "version_code", reader)

                2 ->
                    versionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version_name", "version_name", reader)

                // No null check here: an absent or null build_number leaves buildNumber null, as
                // with max_sdk_version, features and rollout_rate.
                3 ->
                    buildNumber = integerAdapter.fromJson(reader)

                4 ->
                    minSdkVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min_sdk_version", "min_sdk_version", reader)

                5 ->
                    maxSdkVersion =
                        integerAdapter.fromJson(reader)

                6 ->
                    features = featuresAdapter.fromJson(reader)

                7 ->
                    rolloutRate =
                        integerAdapter.fromJson(reader)

                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key, so unknown fields are ignored without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only download_url, version_code, version_name and min_sdk_version are required. For
        // example, an object with just those four keys, such as version_code 5, version_name "1.0"
        // and min_sdk_version 21, yields a Version whose build_number, max_sdk_version, features
        // and rollout_rate are all null.
        return AssetsService.Versions.Version(
            downloadUrl ?: throw Util.missingProperty("download_url", "download_url", reader),
            versionCode ?: throw Util.missingProperty("version_code", "version_code", reader),
            versionName ?: throw Util.missingProperty("version_name", "version_name", reader),
            buildNumber,
            minSdkVersion ?: throw Util.missingProperty("min_sdk_version", "min_sdk_version", reader),
            maxSdkVersion,
            features,
            rolloutRate,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AssetsService.Versions.Version?,
    ) {
        // A null Version cannot be written directly; callers wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("download_url")
        downloadUrlAdapter.toJson(writer, value.download_url)

        writer.name("version_code")
        intAdapter.toJson(writer, value.version_code)

        writer.name("version_name")
        stringAdapter.toJson(writer, value.version_name)

        writer.name("build_number")
        // All eight keys are emitted in a fixed order. For the nullable ones, the writer's
        // serializeNulls setting decides whether a null appears as JSON null or is left out.
        integerAdapter.toJson(writer, value.build_number)

        writer.name("min_sdk_version")
        intAdapter.toJson(writer, value.min_sdk_version)

        writer.name("max_sdk_version")
        integerAdapter.toJson(writer, value.max_sdk_version)

        writer.name("features")
        featuresAdapter.toJson(writer, value.features)

        writer.name("rollout_rate")
        integerAdapter.toJson(writer, value.rollout_rate)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetsService.Versions.Version)"
}
