/*
 * Reads and writes Message.RemoveDeviceMessage as a JSON object holding header and body, handing
 * each value to an adapter obtained from Moshi. fromJson clears one mask bit per key it reads. If
 * both bits end up cleared, it uses the two-argument constructor. If either key is missing, it
 * uses a default-argument constructor found by reflection and cached after the first lookup.
 * toJson writes header then body.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Message_RemoveDeviceMessageJsonAdapter(moshi: Moshi
) : JsonAdapter<Message.RemoveDeviceMessage>() {

    /**
     * Index 0 is header and index 1 is body in the selectName results below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header",
        "body")

    private val headerAdapter: JsonAdapter<Header> = moshi.adapter<Header>(Header::class.java,
        emptySet(), "header")

    private val bodyAdapter: JsonAdapter<RemoveDeviceBody> =
        moshi.adapter<RemoveDeviceBody>(RemoveDeviceBody::class.java, emptySet(), "body")

    /**
     * Looked up at most once per successful store and then reused, including by other threads,
     * because the field is volatile.
     */
    @Volatile
    private var constructorRef: Constructor<Message.RemoveDeviceMessage>? = null

    override fun fromJson(reader: JsonReader): Message.RemoveDeviceMessage {
        var header: Header? = null
        var body: RemoveDeviceBody? = null
        // Bit 0 stands for header and bit 1 for body; a bit still set at the end marks a missing
        // key.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null throws; a repeated key overwrites the earlier value without
                    // changing the mask.
                    header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header", "header",
                        reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                    mask = mask and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -1 with bits 0 and 1 cleared only when both keys were read. For example, a
        // missing header leaves 0xfffffffe, so the reflective path runs with header null.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters present, invoke the constructor.
            Message.RemoveDeviceMessage(header as Header, body as RemoveDeviceBody)
        } else {
            // Reuse the cached constructor, or look it up on first use.
            val localConstructor: Constructor<Message.RemoveDeviceMessage> =
                this.constructorRef ?: Message.RemoveDeviceMessage::class.java.getDeclaredConstructor(
                    Header::class.java, RemoveDeviceBody::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which parameters take defaults, and the final null
            // fills its marker parameter.
            localConstructor.newInstance(header, body, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Message.RemoveDeviceMessage?) {
        if (value_ == null) {
            // A null input is rejected; nullSafe is needed to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the object with the keys in the order header, body.
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Message.RemoveDeviceMessage" + ")"
}
