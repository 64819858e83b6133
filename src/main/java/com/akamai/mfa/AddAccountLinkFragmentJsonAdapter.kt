/*
 * Reads and writes AddAccountLinkFragment as a JSON object, with one delegate adapter per field
 * taken from the given Moshi. fromJson fills locals name by name and builds the object only after
 * the closing brace. Field order therefore does not matter, and a repeated name keeps its last
 * value.
 */
package com.akamai.mfa

import android.net.Uri
import auth.model.ShortHash
import com.akamai.mfa.krypton.PairingQr
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for AddAccountLinkFragment, in which "pk" is required and "origin" and "kr" may be
 * absent or null.
 */
class AddAccountLinkFragmentJsonAdapter(moshi: Moshi) : JsonAdapter<AddAccountLinkFragment>() {
    /**
     * selectName returns a name's index in this list, or -1 for a name not in it.
     */
    private val options = JsonReader.Options.of("pk", "origin", "kr")

    private val shortHashAdapter: JsonAdapter<ShortHash> =
        moshi.adapter(ShortHash::class.java, emptySet(), "pk")

    private val nullableUriAdapter: JsonAdapter<Uri?> =
        moshi.adapter(Uri::class.java, emptySet(), "origin")

    private val nullablePairingQrAdapter: JsonAdapter<PairingQr?> =
        moshi.adapter(PairingQr::class.java, emptySet(), "kr")

    override fun fromJson(reader: JsonReader): AddAccountLinkFragment {
        var pk: ShortHash? = null
        var origin: Uri? = null
        var kr: PairingQr? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for pk fails at once with unexpectedNull, before the rest of
                // the object is read.
                0 -> pk = shortHashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pk", "pk", reader)
                1 -> origin = nullableUriAdapter.fromJson(reader)
                2 -> kr = nullablePairingQrAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing pk fails here with missingProperty, while origin and kr stay null when absent.
        return AddAccountLinkFragment(
            pk ?: throw Util.missingProperty("pk", "pk", reader),
            origin,
            kr
        )
    }

    override fun toJson(writer: JsonWriter, value: AddAccountLinkFragment?) {
        // A null value throws instead of writing JSON null; nullSafe() on this adapter would write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pk")
        shortHashAdapter.toJson(writer, value.pk)
        writer.name("origin")
        // With a null origin or kr, Moshi's writer also drops the name unless serializeNulls is
        // on.
        nullableUriAdapter.toJson(writer, value.origin)
        writer.name("kr")
        nullablePairingQrAdapter.toJson(writer, value.kr)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(AddAccountLinkFragment)")
        }
}
