/*
 * Reads and writes AppLinkFragment JSON by hand: only the "t" key is matched, other keys are
 * skipped, and a null or missing "t" throws instead of producing an object.
 */
package com.akamai.mfa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppLinkFragmentJsonAdapter(moshi: Moshi) : JsonAdapter<AppLinkFragment>() {
    private val options = JsonReader.Options.of("t")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "t")

    override fun fromJson(reader: JsonReader): AppLinkFragment {
        var t: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "t" fails here, before any object is built.
                0 -> t = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("t", "t", reader)
                -1 -> {
                    // Unknown keys are consumed along with their values, so reading continues to
                    // the end of the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without a "t" key throws a missing-property error that names the reader's
        // path.
        return AppLinkFragment(
            t ?: throw Util.missingProperty("t", "t", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppLinkFragment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        stringAdapter.toJson(writer, value.t)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(AppLinkFragment)")
        }
}
