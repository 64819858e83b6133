/*
 * Reads and writes AuthResponseBody as a JSON object with the single key "auth_response", handing
 * the nested object to the AuthResponse adapter obtained from Moshi. Unknown keys are skipped, and
 * toJson refuses a null value instead of writing JSON null.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("auth_response")

    private val authResponseAdapter: JsonAdapter<AuthResponseBody.AuthResponse> =
        moshi.adapter(AuthResponseBody.AuthResponse::class.java, emptySet(), "auth_response")

    override fun fromJson(reader: JsonReader): AuthResponseBody {
        var auth_response: AuthResponseBody.AuthResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws rather than being stored, since the property cannot be
                // null.
                0 -> auth_response = authResponseAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("auth_response", "auth_response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so an object lacking auth_response, such as {}, is read to
        // its end and then fails with a JsonDataException.
        return AuthResponseBody(auth_response = auth_response
            ?: throw Util.missingProperty("auth_response", "auth_response", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AuthResponseBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth_response")
        authResponseAdapter.toJson(writer, value_.auth_response)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 for the prefix, 16 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AuthResponseBody").append(')')
    }
}
