/*
 * Maps Message.PushMessage to and from a JSON object with the keys header and body, delegating
 * each value to an adapter resolved from Moshi at construction. While reading, only the header key
 * updates the mask. The body is checked after the loop and throws a missing-property error if
 * absent, whichever constructor path runs. A read header leads to the direct constructor; without
 * one, a reflective default-argument constructor, looked up once and cached, gets the mask.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each instance keeps its own cached constructor.
 */
internal class Message_PushMessageJsonAdapter(moshi: Moshi
) : JsonAdapter<Message.PushMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("header",
        "body")

    private val headerAdapter: JsonAdapter<Header> = moshi.adapter<Header>(Header::class.java,
        emptySet(), "header")

    private val bodyAdapter: JsonAdapter<PushBody> =
        moshi.adapter<PushBody>(PushBody::class.java, emptySet(), "body")

    /**
     * Volatile, so a reference stored by one thread's first lookup is seen by later calls on other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<Message.PushMessage>? = null

    override fun fromJson(reader: JsonReader): Message.PushMessage {
        var header: Header? = null
        var body: PushBody? = null
        // Only header can change this value; body leaves it untouched.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header", "header",
                        reader)
                    // Sets exactly the value the check after the loop compares against.
                    mask = 0xfffffffe.toInt()
                }
                // Present-but-null throws now, while absent is reported later by missingProperty.
                1 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Matches only after a header key has been read, which makes the header cast safe to
        // perform.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters present, invoke the constructor.
            Message.PushMessage(header as Header,
                body ?: throw Util.missingProperty("body", "body", reader))
        } else {
            // Reuse the cached constructor, or look it up on first use.
            val localConstructor: Constructor<Message.PushMessage> =
                this.constructorRef ?: Message.PushMessage::class.java.getDeclaredConstructor(
                    Header::class.java, PushBody::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // This branch means header was never read: header is null, the mask is -1, and body
            // must still be present or missingProperty throws first.
            localConstructor.newInstance(header, body ?: throw Util.missingProperty("body", "body", reader), mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Message.PushMessage?) {
        // A null value throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes header and then body, each through its resolved adapter.
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Message.PushMessage" + ")"
}
