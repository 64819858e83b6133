/*
 * Serializes Message.RegisterDeviceMessage to and from a JSON object with the keys header and
 * body, each value going through an adapter Moshi resolves when this object is built. fromJson
 * tracks only header in its mask and treats body as required: if no body key was read,
 * missingProperty throws on both return paths. With a header the plain two-argument constructor is
 * used. Without one, a reflective default-argument constructor is looked up once, cached in
 * constructorRef, and called with the mask.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Message_RegisterDeviceMessageJsonAdapter(moshi: Moshi
) : JsonAdapter<Message.RegisterDeviceMessage>() {

    /**
     * The order here fixes the indices 0 and 1 that fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header",
        "body")

    private val headerAdapter: JsonAdapter<Header> = moshi.adapter<Header>(Header::class.java,
        emptySet(), "header")

    /**
     * Body contents are validated by whatever adapter Moshi supplies for RegisterDeviceBody.
     */
    private val bodyAdapter: JsonAdapter<RegisterDeviceBody> =
        moshi.adapter<RegisterDeviceBody>(RegisterDeviceBody::class.java, emptySet(), "body")

    @Volatile
    private var constructorRef: Constructor<Message.RegisterDeviceMessage>? = null

    override fun fromJson(reader: JsonReader): Message.RegisterDeviceMessage {
        var header: Header? = null
        var body: RegisterDeviceBody? = null
        // -1 means no header seen; only the header branch changes it.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header", "header",
                        reader)
                    // Assigns the value the check after the loop expects, rather than clearing a
                    // bit.
                    mask = 0xfffffffe.toInt()
                }
                // A null body throws immediately; a duplicate body key replaces the earlier one.
                1 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Holds only when a header key was read, so header is non-null here.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters present, invoke the constructor.
            Message.RegisterDeviceMessage(header as Header,
                body ?: throw Util.missingProperty("body", "body", reader))
        } else {
            // Reuse the cached constructor, or look it up on first use.
            val localConstructor: Constructor<Message.RegisterDeviceMessage> =
                this.constructorRef ?: Message.RegisterDeviceMessage::class.java.getDeclaredConstructor(
                    Header::class.java, RegisterDeviceBody::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Cached so later calls without a header reuse the constructor without
                    // reflection.
                    this.constructorRef = it
                }
            // Runs with header null and mask -1; body is checked first and throws missingProperty
            // if absent.
            localConstructor.newInstance(header, body ?: throw Util.missingProperty("body", "body", reader), mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Message.RegisterDeviceMessage?) {
        // Refuses null rather than writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, header before body.
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Message.RegisterDeviceMessage" + ")"
}
