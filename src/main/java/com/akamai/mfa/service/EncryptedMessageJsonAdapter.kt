/*
 * Reads and writes EncryptedMessage as a JSON object with keys "i" and "c", using the ShortHash
 * and BytesHolder adapters from Moshi. fromJson takes the keys in any order, skips unknown names
 * and builds the message only once the object has closed. toJson emits i, then c.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import auth.model.BytesHolder
import auth.model.ShortHash

class EncryptedMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EncryptedMessage>() {
    /**
     * Only "i" and "c" are read or written. identityHash and ciphertext are set again by the
     * constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("i", "c")

    private val iAdapter: JsonAdapter<ShortHash> =
        moshi.adapter(ShortHash::class.java, emptySet(), "i")

    private val cAdapter: JsonAdapter<BytesHolder> =
        moshi.adapter(BytesHolder::class.java, emptySet(), "c")

    override fun fromJson(reader: JsonReader): EncryptedMessage {
        var i: ShortHash? = null
        var c: BytesHolder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for i or c throws unexpectedNull at once; a repeated key overwrites
                // the earlier value.
                0 -> i = iAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("i", "i", reader)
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
        // Missing keys are found only here, after endObject, so {"c":...} is read to its end and
        // then fails on i.
        return EncryptedMessage(i = i ?: throw Util.missingProperty("i", "i", reader),
            c = c ?: throw Util.missingProperty("c", "c", reader))
    }

    override fun toJson(writer: JsonWriter, value_: EncryptedMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("i")
        iAdapter.toJson(writer, value_.i)
        writer.name("c")
        cAdapter.toJson(writer, value_.c)
        writer.endObject()
    }

    /**
     * 38 = 21 for the prefix + 16 for the name + 1 for the parenthesis, so the builder never has
     * to grow.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EncryptedMessage").append(')')
    }
}
