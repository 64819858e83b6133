/*
 * Reads and writes Message.AuthResponseMessage as a JSON object with the keys header and body,
 * each value handled by an adapter from Moshi. In fromJson only header affects the mask. A missing
 * body throws a missing-property error on either path, so body is required. When header was read
 * the two-argument constructor runs; otherwise the cached reflective default-argument constructor
 * receives the mask. toJson writes header then body.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Message_AuthResponseMessageJsonAdapter(moshi: Moshi
) : JsonAdapter<Message.AuthResponseMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("header",
        "body")

    private val headerAdapter: JsonAdapter<Header> = moshi.adapter<Header>(Header::class.java,
        emptySet(), "header")

    /**
     * The name body appears in errors from this adapter.
     */
    private val bodyAdapter: JsonAdapter<AuthResponseBody> =
        moshi.adapter<AuthResponseBody>(AuthResponseBody::class.java, emptySet(), "body")

    /**
     * Holds the reflective constructor once it has been looked up, so later calls without a header
     * skip the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Message.AuthResponseMessage>? = null

    override fun fromJson(reader: JsonReader): Message.AuthResponseMessage {
        var header: Header? = null
        var body: AuthResponseBody? = null
        // Stays -1 unless a header key is read, because reading body never changes it.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header", "header",
                        reader)
                    // Assigns the value outright instead of clearing one bit; with bit 0 the only
                    // tracked bit, the result is the same.
                    mask = 0xfffffffe.toInt()
                }
                // A JSON null body throws unexpectedNull here, while an absent body is caught
                // after the loop by missingProperty.
                1 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True exactly when a header key was read, so the header cast below cannot fail.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters present, invoke the constructor.
            Message.AuthResponseMessage(header as Header,
                body ?: throw Util.missingProperty("body", "body", reader))
        } else {
            // Reuse the cached constructor, or look it up on first use.
            val localConstructor: Constructor<Message.AuthResponseMessage> =
                this.constructorRef ?: Message.AuthResponseMessage::class.java.getDeclaredConstructor(
                    Header::class.java, AuthResponseBody::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Reached only when no header was read. The mask passed is still -1, header goes in as
            // null, and the body check runs before the call.
            localConstructor.newInstance(header, body ?: throw Util.missingProperty("body", "body", reader), mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Message.AuthResponseMessage?) {
        if (value_ == null) {
            // Nulls are refused; the message names nullSafe as the way to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has header first, then body.
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Message.AuthResponseMessage" + ")"
}
