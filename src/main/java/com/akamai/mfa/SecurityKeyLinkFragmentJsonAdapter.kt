/*
 * Reads and writes SecurityKeyLinkFragment as a JSON object, delegating each field to an adapter
 * from the given Moshi. Both fields must be present and non-null, and any other names are ignored.
 * Fields may come in any order, since the object is built only after the closing brace.
 */
package com.akamai.mfa

import android.net.Uri
import com.akamai.mfa.krypton.WebAuthnChallenge
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for SecurityKeyLinkFragment, in which both fields are required.
 */
class SecurityKeyLinkFragmentJsonAdapter(moshi: Moshi) : JsonAdapter<SecurityKeyLinkFragment>() {
    /**
     * selectName returns a name's index in this list, or -1 for a name not in it.
     */
    private val options = JsonReader.Options.of("callbackUrl", "requestChallenge")

    private val uriAdapter: JsonAdapter<Uri> =
        moshi.adapter(Uri::class.java, emptySet(), "callbackUrl")

    private val webAuthnChallengeAdapter: JsonAdapter<WebAuthnChallenge> =
        moshi.adapter(WebAuthnChallenge::class.java, emptySet(), "requestChallenge")

    override fun fromJson(reader: JsonReader): SecurityKeyLinkFragment {
        var callbackUrl: Uri? = null
        var requestChallenge: WebAuthnChallenge? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once with unexpectedNull, and a repeated name keeps
                // its last value.
                0 -> callbackUrl = uriAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("callbackUrl", "callbackUrl", reader)
                1 -> requestChallenge = webAuthnChallengeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requestChallenge", "requestChallenge", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only after the whole object is read does a missing field fail, with missingProperty
        // naming that field.
        return SecurityKeyLinkFragment(
            callbackUrl ?: throw Util.missingProperty("callbackUrl", "callbackUrl", reader),
            requestChallenge ?: throw Util.missingProperty("requestChallenge", "requestChallenge", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SecurityKeyLinkFragment?) {
        // A null value throws instead of writing JSON null; nullSafe() on this adapter would write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callbackUrl")
        uriAdapter.toJson(writer, value.callbackUrl)
        writer.name("requestChallenge")
        webAuthnChallengeAdapter.toJson(writer, value.requestChallenge)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(SecurityKeyLinkFragment)")
        }
}
