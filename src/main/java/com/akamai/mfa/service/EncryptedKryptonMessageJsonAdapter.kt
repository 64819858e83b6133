/*
 * Reads and writes EncryptedKryptonMessage as a JSON object with keys "q" and "c", using Moshi's
 * String and BytesHolder adapters. fromJson accepts the keys in any order, skips unknown ones and
 * builds the message only after the object closes. toJson writes q, then c.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import auth.model.BytesHolder

class EncryptedKryptonMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EncryptedKryptonMessage>() {
    /**
     * Only "q" and "c" are read or written. qWithoutDashes and ciphertext are rebuilt by the
     * constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("q", "c")

    private val qAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "q")

    private val cAdapter: JsonAdapter<BytesHolder> =
        moshi.adapter(BytesHolder::class.java, emptySet(), "c")

    override fun fromJson(reader: JsonReader): EncryptedKryptonMessage {
        var q: String? = null
        var c: BytesHolder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once with unexpectedNull instead
                // of leaving the variable unset.
                0 -> q = qAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("q", "q", reader)
                1 -> c = cAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("c", "c", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object, as in {"q":"x"}, is reported here through missingProperty
        // once the object has been read.
        return EncryptedKryptonMessage(q = q ?: throw Util.missingProperty("q", "q", reader),
            c = c ?: throw Util.missingProperty("c", "c", reader))
    }

    override fun toJson(writer: JsonWriter, value_: EncryptedKryptonMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("q")
        qAdapter.toJson(writer, value_.q)
        writer.name("c")
        cAdapter.toJson(writer, value_.c)
        writer.endObject()
    }

    /**
     * 45 = 21 for the prefix + 23 for the name + 1 for the parenthesis, so the builder never has
     * to grow.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("EncryptedKryptonMessage").append(')')
    }
}
