/*
 * Converts DeviceInfo.SkAccount to and from a JSON object with keys key_handle, public_key and
 * app_id, handing each value to a type adapter taken from Moshi. fromJson gathers values in locals
 * while reading keys in any order, then builds the account. key_handle and public_key must be
 * present and non-null, while app_id may be null or absent. toJson writes all three names in fixed
 * order and passes app_id, possibly null, to its adapter.
 */
package com.akamai.mfa.krypton

import auth.model.PushHost
import auth.model.ShortHash
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString

public class DeviceInfo_SkAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceInfo.SkAccount>() {
  /**
   * Positions 0, 1 and 2 match the when branches in fromJson, so reordering this list requires
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key_handle", "public_key",
      "app_id")

  private val keyHandleAdapter: JsonAdapter<ShortHash> = moshi.adapter<ShortHash>(ShortHash::class.java, emptySet(), "key_handle")

  private val publicKeyAdapter: JsonAdapter<ByteString> = moshi.adapter<ByteString>(ByteString::class.java, emptySet(), "public_key")

  /**
   * Declared nullable because app_id is optional; its result is stored without a null check.
   */
  private val appIdAdapter: JsonAdapter<PushHost?> = moshi.adapter<PushHost?>(PushHost::class.java, emptySet(), "app_id")

  public override fun fromJson(reader: JsonReader): DeviceInfo.SkAccount {
    var keyHandle: ShortHash? = null
    var publicKey: ByteString? = null
    var appId: PushHost? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> keyHandle = keyHandleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key_handle",
            "key_handle", reader)
        1 -> publicKey = publicKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("public_key",
            "public_key", reader)
        // With no null check here, a JSON null and a missing app_id both leave appId null.
        2 -> appId = appIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceInfo.SkAccount(
        key_handle = keyHandle ?: throw Util.missingProperty("key_handle", "key_handle", reader),
        public_key = publicKey ?: throw Util.missingProperty("public_key", "public_key", reader),
        app_id = appId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceInfo.SkAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key_handle")
    keyHandleAdapter.toJson(writer, value_.key_handle)
    writer.name("public_key")
    publicKeyAdapter.toJson(writer, value_.public_key)
    writer.name("app_id")
    appIdAdapter.toJson(writer, value_.app_id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeviceInfo.SkAccount").append(')')
  }
}
