/*
 * Converts Header values to and from a JSON object with the keys version, unix_time and nonce.
 * Each value goes to an adapter that the supplied Moshi instance resolves once, when this object
 * is built. fromJson accepts the keys in any order and records which ones arrived in a bit mask.
 * When all three arrived it calls the three-argument constructor; otherwise it calls a reflective
 * constructor that takes the mask. toJson writes the three keys in a fixed order, and the only
 * state kept between calls is the cached constructor reference.
 */
package com.akamai.mfa.service

import auth.model.CheckedBytes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

internal class HeaderJsonAdapter(moshi: Moshi
) : JsonAdapter<Header>() {

    /**
     * Positions in this list are the indices selectName returns, so cases 0, 1 and 2 in fromJson
     * must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version",
        "unix_time",
        "nonce")

    /**
     * The trailing name is used only in error messages from the resolved adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "version")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
        "unix_time")

    private val nonceAdapter: JsonAdapter<CheckedBytes> =
        moshi.adapter<CheckedBytes>(CheckedBytes::class.java, emptySet(), "nonce")

    /**
     * Set on the first call that takes the reflective path and read on later calls. Volatile makes
     * a stored reference visible to other threads, and a race between first calls only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Header>? = null

    override fun fromJson(reader: JsonReader): Header {
        var version: String? = null
        var unixTime: Date? = null
        var nonce: CheckedBytes? = null
        // Starts with all 32 bits set. Reading version, unix_time or nonce clears bit 0, 1 or 2,
        // and any bit still set asks the default-argument constructor to use that parameter's
        // default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws rather than counting as absent. A repeated key overwrites
                    // the earlier value, and its bit is already clear.
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
                        reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    unixTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unix_time",
                        "unix_time", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    nonce = nonceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce", "nonce", reader)
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so all three values are non-null and
        // the casts hold. For example, reading only version and nonce gives -1 and not 1 and not 4
        // = 0xfffffffa, which takes the reflective path with unixTime null and bit 1 set.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters present, invoke the constructor.
            Header(version as String, unixTime as Date, nonce as CheckedBytes)
        } else {
            // Reuse the cached constructor, or look it up on first use.
            val localConstructor: Constructor<Header> = this.constructorRef ?:
            Header::class.java.getDeclaredConstructor(String::class.java,
                Date::class.java, CheckedBytes::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask goes in as the Int parameter, and the final null fills the constructor's
            // marker parameter.
            localConstructor.newInstance(version, unixTime, nonce, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Header?) {
        // Nulls are refused rather than written as JSON null; the message points callers to the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        // The JSON form of the date and the nonce is whatever the Moshi instance's adapters for
        // Date and CheckedBytes produce.
        stringAdapter.toJson(writer, value_.version)
        writer.name("unix_time")
        dateAdapter.toJson(writer, value_.unix_time)
        writer.name("nonce")
        nonceAdapter.toJson(writer, value_.nonce)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Header" + ")"
}
