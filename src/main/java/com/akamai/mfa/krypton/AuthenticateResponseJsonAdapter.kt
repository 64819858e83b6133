/*
 * Converts AuthenticateResponse to and from a JSON object with snake_case keys. Parsing treats all
 * seven fields as optional. The constructor resolves one adapter per value type from the given
 * Moshi and reuses it on every call. fromJson gathers values into locals in whatever key order the
 * JSON uses, then builds the object once the closing brace is consumed. toJson writes the keys in
 * one fixed order.
 */
package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import okio.ByteString

class AuthenticateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticateResponse>() {
    /**
     * selectName returns the position of the matched name in this list, and the when branches in
     * fromJson are keyed on those positions. Inserting or reordering a name shifts every branch
     * after it.
     */
    private val options = JsonReader.Options.of(
        "public_key",
        "counter",
        "signature",
        "key_handle",
        "user_handle",
        "auth_data",
        "error"
    )
    /**
     * This one ByteString adapter also serves signature and auth_data; the ShortHash adapter
     * likewise serves user_handle.
     */
    private val nullableByteStringAdapter = moshi.adapter<ByteString?>(ByteString::class.java, emptySet(), "public_key")
    private val counterAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "counter")
    private val nullableShortHashAdapter = moshi.adapter<ShortHash?>(ShortHash::class.java, emptySet(), "key_handle")
    private val errorAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "error")
    override fun fromJson(reader: JsonReader): AuthenticateResponse {
        reader.beginObject()
        var publicKey: ByteString? = null
        var counter: Long? = null
        var signature: ByteString? = null
        var keyHandle: ShortHash? = null
        var userHandle: ShortHash? = null
        var authData: ByteString? = null
        var error: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An absent key leaves its field null,
            // and no branch rejects a null result from an adapter.
            when (reader.selectName(options)) {
                0 -> publicKey = nullableByteStringAdapter.fromJson(reader)
                1 -> counter = counterAdapter.fromJson(reader)
                2 -> signature = nullableByteStringAdapter.fromJson(reader)
                3 -> keyHandle = nullableShortHashAdapter.fromJson(reader)
                4 -> userHandle = nullableShortHashAdapter.fromJson(reader)
                5 -> authData = nullableByteStringAdapter.fromJson(reader)
                6 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it must be skipped before
                    // the value. skipValue also steps over a nested object or array whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so they must stay in the constructor's parameter order.
        return AuthenticateResponse(
            publicKey,
            counter,
            signature,
            keyHandle,
            userHandle,
            authData,
            error
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthenticateResponse?) {
        if (value == null) {
            // Callers who need to write a null must wrap this adapter with nullSafe(), which deals
            // with null before delegating here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All seven names are written on every call, and null properties are handed to their
        // adapters unchanged.
        writer.name("public_key")
        nullableByteStringAdapter.toJson(writer, value.publicKey)
        writer.name("counter")
        counterAdapter.toJson(writer, value.counter)
        writer.name("signature")
        nullableByteStringAdapter.toJson(writer, value.signature)
        writer.name("key_handle")
        nullableShortHashAdapter.toJson(writer, value.keyHandle)
        writer.name("user_handle")
        nullableShortHashAdapter.toJson(writer, value.userHandle)
        writer.name("auth_data")
        nullableByteStringAdapter.toJson(writer, value.authData)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthenticateResponse)"
    }
}
