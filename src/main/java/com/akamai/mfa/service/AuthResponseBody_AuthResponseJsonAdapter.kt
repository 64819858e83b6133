/*
 * Reads and writes AuthResponseBody.AuthResponse as a JSON object with "request_id", "allow" and
 * "posture". request_id is a String in the model but goes over the wire through Moshi's
 * AuthRequestId adapter. fromJson unwraps its value and toJson wraps the string again, so that
 * adapter decides the JSON form of the id. All three fields are required, and none may be null.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import auth.model.AuthRequestId

class AuthResponseBody_AuthResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthResponseBody.AuthResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("request_id", "allow", "posture")

    private val requestIdAdapter: JsonAdapter<AuthRequestId> =
        moshi.adapter(AuthRequestId::class.java, emptySet(), "request_id")

    private val allowAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "allow")

    private val postureAdapter: JsonAdapter<Posture> =
        moshi.adapter(Posture::class.java, emptySet(), "posture")

    override fun fromJson(reader: JsonReader): AuthResponseBody.AuthResponse {
        var request_id: String? = null
        var allow: Boolean? = null
        var posture: Posture? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the AuthRequestId adapter returns null, the ?. chain yields null and
                // unexpectedNull is thrown.
                0 -> request_id = requestIdAdapter.fromJson(
                    reader,
                )?.value ?: throw Util.unexpectedNull("request_id", "request_id", reader)
                1 -> allow = allowAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("allow", "allow", reader)
                2 -> posture = postureAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("posture", "posture", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may arrive in any order; presence is checked only here, and the first missing one
        // in the order request_id, allow, posture is the one reported.
        return AuthResponseBody.AuthResponse(request_id = request_id
            ?: throw Util.missingProperty("request_id", "request_id", reader),
            allow = allow ?: throw Util.missingProperty("allow", "allow", reader), posture =
            posture ?: throw Util.missingProperty("posture", "posture", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AuthResponseBody.AuthResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request_id")
        // Wraps the plain string back into AuthRequestId, mirroring the unwrap in fromJson.
        requestIdAdapter.toJson(writer, AuthRequestId(value_.request_id))
        writer.name("allow")
        allowAdapter.toJson(writer, value_.allow)
        writer.name("posture")
        postureAdapter.toJson(writer, value_.posture)
        writer.endObject()
    }

    /**
     * 51 = 21 for the prefix + 29 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AuthResponseBody.AuthResponse").append(')')
    }
}
