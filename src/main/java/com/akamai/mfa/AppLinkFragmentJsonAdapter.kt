package com.akamai.mfa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.google.android.gms.internal.measurement.h1

/**
 * Moshi adapter for AppLinkFragment, in which "t" is required.
 */
class AppLinkFragmentJsonAdapter(moshi: Moshi) : JsonAdapter<AppLinkFragment>() {
    private val options = h1.R0("t")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "t")

    override fun fromJson(reader: JsonReader): AppLinkFragment {
        var t: String? = null
        reader.g()
        while (reader.v()) {
            when (reader.S(options)) {
                // An explicit null for "t" throws here, naming the field.
                0 -> t = stringAdapter.fromJson(reader) ?: throw n4.e_2.j("t", "t", reader)
                -1 -> {
                    reader.U()
                    reader.V()
                }
            }
        }
        reader.l()
        // A JSON object with no "t" throws once the whole object has been read.
        return AppLinkFragment(
            t ?: throw n4.e_2.e("t", "t", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppLinkFragment?) {
        // A null value cannot be written; the caller has to wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.g()
        writer.r("t")
        stringAdapter.toJson(writer, value.t)
        writer.i()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(AppLinkFragment)")
        }
}
