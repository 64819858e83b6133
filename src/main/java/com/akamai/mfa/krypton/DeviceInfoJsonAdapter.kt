/*
 * Serializes DeviceInfo as a JSON object with three required keys: email, device_identifier and
 * sk_accounts. The list adapter is built from the parameterized type List<DeviceInfo.SkAccount>,
 * so the same Moshi instance supplies the adapter applied to each array entry. fromJson gathers
 * values into locals and builds DeviceInfo only after the closing brace. It throws for a null
 * value as soon as it is read, or for an absent key at the end.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okio.ByteString

class DeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfo>() {
    private val options = JsonReader.Options.of("email", "device_identifier", "sk_accounts")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "email")
    private val byteStringAdapter = moshi.adapter<ByteString>(ByteString::class.java, emptySet(), "device_identifier")
    /**
     * The parameterized type names SkAccount as the element type, which makes each array entry
     * decode as an SkAccount. An empty array yields an empty list and is accepted, while a JSON
     * null for the whole list is rejected in fromJson.
     */
    private val skAccountsListAdapter = moshi.adapter<List<DeviceInfo.SkAccount>>(
        Types.newParameterizedType(
            List::class.java,
            DeviceInfo.SkAccount::class.java
        ), emptySet(), "sk_accounts"
    )

    override fun fromJson(reader: JsonReader): DeviceInfo {
        reader.beginObject()
        var email: String? = null
        var deviceIdentifier: ByteString? = null
        var skAccounts: List<DeviceInfo.SkAccount>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here immediately, with the reader's current path included
                // in the error.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> deviceIdentifier = byteStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "device_identifier",
                    "device_identifier",
                    reader
                )
                2 -> skAccounts = skAccountsListAdapter.fromJson(reader
                    ) ?: throw Util.unexpectedNull("sk_accounts", "sk_accounts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so an empty object {} fails on email
        // first.
        return DeviceInfo(
            email ?: throw Util.missingProperty("email", "email", reader),
            deviceIdentifier ?: throw Util.missingProperty(
                "device_identifier",
                "device_identifier", reader
            ),
            skAccounts ?: throw Util.missingProperty("sk_accounts", "sk_accounts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("device_identifier")
        // The properties already carry snake_case names, so each Kotlin property name and its JSON
        // key are the same text.
        byteStringAdapter.toJson(writer, value.device_identifier)
        writer.name("sk_accounts")
        skAccountsListAdapter.toJson(writer, value.sk_accounts)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceInfo)"
    }
}
