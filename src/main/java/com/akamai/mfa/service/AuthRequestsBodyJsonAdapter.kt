/*
 * Reads and writes AuthRequestsBody as a JSON object with the one key "get_pending_requests",
 * whose map comes from Moshi's Map<Any, Any> adapter. Because the field has a default, fromJson
 * records in a bitmask whether the key was seen. It then picks between the plain constructor and
 * the reflective default-argument constructor, which it caches.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthRequestsBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthRequestsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("get_pending_requests")

    private val getPendingRequestsAdapter: JsonAdapter<Map<Any, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
                Any::class.java, Any::class.java), emptySet(), "get_pending_requests")

    @Volatile
    private var constructorRef: Constructor<AuthRequestsBody>? = null

    override fun fromJson(reader: JsonReader): AuthRequestsBody {
        var get_pending_requests: Map<Any, Any>? = null
        // All bits start set, marking each defaulted parameter as missing; bit 0 is cleared only
        // after a non-null map has been stored.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    get_pending_requests = getPendingRequestsAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull("get_pending_requests", "get_pending_requests", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With the key present, mask0 becomes -1 and 0xfffffffe, which is -2, so the map is known
        // to be non-null and the cast holds; with the key absent, mask0 stays -1.
        return if (mask0 == 0xfffffffe.toInt()) {
            AuthRequestsBody(
                @Suppress("UNCHECKED_CAST") get_pending_requests as Map<Any, Any>
            )
        } else {
            // With bit 0 still set, Kotlin's default-argument constructor (map, mask, marker) puts
            // emptyMap() in place of the null map. The lookup is kept in the volatile field, so
            // later calls reuse it; concurrent first calls may each look it up.
            val localConstructor: Constructor<AuthRequestsBody> = this.constructorRef ?: AuthRequestsBody::class.java.getDeclaredConstructor(Map::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            localConstructor.newInstance(
                get_pending_requests,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthRequestsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("get_pending_requests")
        getPendingRequestsAdapter.toJson(writer, value_.get_pending_requests)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AuthRequestsBody").append(')')
    }
}
