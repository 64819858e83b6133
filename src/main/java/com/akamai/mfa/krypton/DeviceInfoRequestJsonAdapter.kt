/*
 * Reads and writes DeviceInfoRequest, keeping the Kotlin default for send_sk_accounts when that
 * key is missing. fromJson records in a bitmask whether the key was read. If it was, fromJson
 * calls the primary constructor directly. Otherwise it calls Kotlin's default-arguments
 * constructor through reflection, which is looked up once and then cached.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceInfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfoRequest>() {
    @Volatile
    private var constructorRef: Constructor<DeviceInfoRequest>? = null
    private val options = JsonReader.Options.of("send_sk_accounts", "pairing_metadata")
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(), "send_sk_accounts"
    )
    /**
     * pairing_metadata has no default, so the mask does not track it, and an absent key simply
     * leaves it null.
     */
    private val pairingMetadataAdapter = moshi.adapter<PairingMetadata?>(
        PairingMetadata::class.java, emptySet(), "pairing_metadata"
    )
    override fun fromJson(reader: JsonReader): DeviceInfoRequest {
        reader.beginObject()
        var sendSkAccounts = false
        var pairingMetadata: PairingMetadata? = null
        // Bit 0 stays set while send_sk_accounts is absent and takes its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sendSkAccounts = booleanAdapter.fromJson(reader
                        ) ?: throw Util.unexpectedNull("send_sk_accounts", "send_sk_accounts", reader)
                    // Clearing bit 0 turns -1 into -2, which records that the value came from the
                    // JSON.
                    mask = mask and 1.inv()
                }
                1 -> pairingMetadata = pairingMetadataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means the one defaulted parameter was supplied, so no default is needed.
        if (mask == -2) {
            return DeviceInfoRequest(
                sendSkAccounts,
                pairingMetadata
            )
        }
        // Kotlin's default-arguments constructor takes the normal parameters, then an int mask
        // whose set bits select defaults, then a marker that is passed as null.
        val localConstructor = constructorRef ?: DeviceInfoRequest::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            PairingMetadata::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask is still -1 here, so bit 0 is set: the local sendSkAccounts value is ignored
        // and the declared default false is used.
        return localConstructor.newInstance(sendSkAccounts, pairingMetadata, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: DeviceInfoRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("send_sk_accounts")
        booleanAdapter.toJson(writer, value.send_sk_accounts)
        writer.name("pairing_metadata")
        pairingMetadataAdapter.toJson(writer, value.pairing_metadata)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceInfoRequest)"
    }
}
