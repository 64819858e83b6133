/*
 * Parses and writes ClientData as a JSON object whose four keys are all required and must be
 * non-null. One String adapter serves both text fields. Moshi ships no adapter for android Uri and
 * refuses reflective adapters for android platform classes. The Moshi passed in must therefore
 * have a Uri adapter registered, or construction fails.
 */
package com.akamai.mfa.krypton

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString

class ClientDataJsonAdapter(moshi: Moshi) : JsonAdapter<ClientData>() {
    private val options = JsonReader.Options.of("challenge", "hashAlgorithm", "origin", "type")
    private val challengeAdapter = moshi.adapter<ByteString>(ByteString::class.java, emptySet(), "challenge")
    /**
     * This adapter is shared by hashAlgorithm and type, since both are plain non-null strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "hashAlgorithm")
    private val uriAdapter = moshi.adapter<Uri>(Uri::class.java, emptySet(), "origin")
    override fun fromJson(reader: JsonReader): ClientData {
        reader.beginObject()
        var challenge: ByteString? = null
        var hashAlgorithm: String? = null
        var origin: Uri? = null
        var type: String? = null
        while (reader.hasNext()) {
            // Each branch turns an explicit JSON null into a JsonDataException immediately, before
            // any later key is read.
            when (reader.selectName(options)) {
                0 -> challenge = challengeAdapter.fromJson(reader
                    ) ?: throw Util.unexpectedNull("challenge", "challenge", reader)
                1 -> hashAlgorithm = stringAdapter.fromJson(reader
                    ) ?: throw Util.unexpectedNull("hashAlgorithm", "hashAlgorithm", reader)
                2 -> origin = uriAdapter.fromJson(reader
                    ) ?: throw Util.unexpectedNull("origin", "origin", reader)
                3 -> type = stringAdapter.fromJson(reader
                    ) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here, after endObject. For example, an object holding
        // only challenge and origin throws for hashAlgorithm, the first missing argument in order.
        return ClientData(
            challenge ?: throw Util.missingProperty("challenge", "challenge", reader),
            hashAlgorithm ?: throw Util.missingProperty("hashAlgorithm", "hashAlgorithm", reader),
            origin ?: throw Util.missingProperty("origin", "origin", reader),
            type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge")
        challengeAdapter.toJson(writer, value.challenge)
        writer.name("hashAlgorithm")
        stringAdapter.toJson(writer, value.hashAlgorithm)
        writer.name("origin")
        // origin is written back through the same Uri adapter, so its JSON form is whatever that
        // adapter produces.
        uriAdapter.toJson(writer, value.origin)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClientData)"
    }
}
