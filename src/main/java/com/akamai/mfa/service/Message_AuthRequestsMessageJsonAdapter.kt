/*
 * Reads and writes Message.AuthRequestsMessage as a JSON object with the keys header and body,
 * delegating each value to an adapter obtained from Moshi. fromJson notes which keys were seen in
 * a bit mask. With both keys present it calls the two-argument constructor. Otherwise it calls a
 * default-argument constructor found by reflection, which is cached in constructorRef after the
 * first lookup. toJson always writes header before body.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Message_AuthRequestsMessageJsonAdapter(moshi: Moshi
) : JsonAdapter<Message.AuthRequestsMessage>() {

    /**
     * selectName returns the index in this list, so 0 means header and 1 means body.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header",
        "body")

    /**
     * Header checks, such as the null checks in its own adapter, run inside this object when
     * header is parsed.
     */
    private val headerAdapter: JsonAdapter<Header> = moshi.adapter<Header>(Header::class.java,
        emptySet(), "header")

    private val bodyAdapter: JsonAdapter<AuthRequestsBody> =
        moshi.adapter<AuthRequestsBody>(AuthRequestsBody::class.java, emptySet(), "body")

    /**
     * Filled in only the first time a key is missing, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<Message.AuthRequestsMessage>? = null

    override fun fromJson(reader: JsonReader): Message.AuthRequestsMessage {
        var header: Header? = null
        var body: AuthRequestsBody? = null
        // Bit 0 tracks header and bit 1 tracks body; each bit is cleared when its key is read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws unexpectedNull. A duplicate key replaces the earlier
                    // value and leaves the mask as it was.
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
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both values are non-null here. If body is
        // absent, the mask is 0xfffffffd and the reflective path runs with body null.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters present, invoke the constructor.
            Message.AuthRequestsMessage(header as Header, body as AuthRequestsBody)
        } else {
            // Reuse the cached constructor, or look it up on first use.
            val localConstructor: Constructor<Message.AuthRequestsMessage> =
                this.constructorRef ?: Message.AuthRequestsMessage::class.java.getDeclaredConstructor(
                    Header::class.java, AuthRequestsBody::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in the mask choose which parameters the constructor fills with its
            // defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(header, body, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Message.AuthRequestsMessage?) {
        if (value_ == null) {
            // Nulls are refused here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order header, body.
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Message.AuthRequestsMessage" + ")"
}
