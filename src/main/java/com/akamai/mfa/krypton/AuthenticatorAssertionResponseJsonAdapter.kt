/*
 * Reads and writes AuthenticatorAssertionResponse as a JSON object keyed by its camelCase property
 * names. One ByteString adapter serves the three required byte fields, and a separate nullable
 * adapter serves userHandle. A required field can fail in two ways. An explicit JSON null fails as
 * soon as it is read. An absent key fails only after the whole object has been consumed.
 */
package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString

class AuthenticatorAssertionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticatorAssertionResponse>() {
    /**
     * Positions 0 to 3 in this list are the branch numbers in fromJson. The JSON key
     * clientDataJSON keeps its capitals, while the local variable is spelled clientDataJson.
     */
    private val options = JsonReader.Options.of("authenticatorData", "signature", "userHandle", "clientDataJSON")
    private val byteStringAdapter = moshi.adapter<ByteString>(ByteString::class.java, emptySet(), "authenticatorData")
    private val userHandleAdapter = moshi.adapter<ShortHash?>(ShortHash::class.java, emptySet(), "userHandle")
    override fun fromJson(reader: JsonReader): AuthenticatorAssertionResponse {
        reader.beginObject()
        var authenticatorData: ByteString? = null
        var signature: ByteString? = null
        var userHandle: ShortHash? = null
        var clientDataJson: ByteString? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The reader is passed to the error helper so that the thrown JsonDataException
                // carries the JSON path of the offending value.
                0 -> authenticatorData = byteStringAdapter.fromJson(reader
                    ) ?: throw Util.unexpectedNull("authenticatorData", "authenticatorData", reader)
                1 -> signature = byteStringAdapter.fromJson(reader
                    ) ?: throw Util.unexpectedNull("signature", "signature", reader)
                // userHandle is the only field that may be absent or null, and in either case it
                // stays null.
                2 -> userHandle = userHandleAdapter.fromJson(reader)
                3 -> clientDataJson = byteStringAdapter.fromJson(reader
                    ) ?: throw Util.unexpectedNull("clientDataJSON", "clientDataJSON", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run left to right in argument order. For example,
        // {"signature":"..."} fails on authenticatorData, not on clientDataJSON.
        return AuthenticatorAssertionResponse(
            authenticatorData
                ?: throw Util.missingProperty("authenticatorData", "authenticatorData", reader),
            signature ?: throw Util.missingProperty("signature", "signature", reader),
            userHandle,
            clientDataJson ?: throw Util.missingProperty("clientDataJSON", "clientDataJSON", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthenticatorAssertionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authenticatorData")
        byteStringAdapter.toJson(writer, value.authenticatorData)
        writer.name("signature")
        byteStringAdapter.toJson(writer, value.signature)
        // userHandle is written even when it is null; how a null appears is left to its adapter
        // and the writer.
        writer.name("userHandle")
        userHandleAdapter.toJson(writer, value.userHandle)
        writer.name("clientDataJSON")
        byteStringAdapter.toJson(writer, value.clientDataJSON)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthenticatorAssertionResponse)"
    }
}
