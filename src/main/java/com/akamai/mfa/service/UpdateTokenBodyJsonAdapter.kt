/*
 * Moshi adapter for UpdateTokenBody, an object whose only key, messaging_tokens, is handed to the
 * MessagingTokens adapter from the given Moshi. Reading skips any other key and builds the body
 * after endObject; writing always emits that single key.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateTokenBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateTokenBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messaging_tokens")

    private val messagingTokensAdapter: JsonAdapter<MessagingTokens> =
        moshi.adapter(MessagingTokens::class.java, emptySet(), "messaging_tokens")

    override fun fromJson(reader: JsonReader): UpdateTokenBody {
        var messaging_tokens: MessagingTokens? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, and a missing key throws once the object is
                // closed, so the body never holds null tokens.
                0 -> messaging_tokens = messagingTokensAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messaging_tokens", "messaging_tokens", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateTokenBody(messaging_tokens = messaging_tokens
            ?: throw Util.missingProperty("messaging_tokens", "messaging_tokens", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UpdateTokenBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Unknown keys seen while reading are not kept, so decoding and then encoding drops them.
        writer.beginObject()
        writer.name("messaging_tokens")
        messagingTokensAdapter.toJson(writer, value_.messaging_tokens)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UpdateTokenBody").append(')')
    }
}
