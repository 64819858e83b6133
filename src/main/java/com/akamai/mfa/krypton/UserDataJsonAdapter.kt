/*
 * Reads and writes UserData as a JSON object with the keys id and display_name, using Moshi
 * adapters for ShortHash and nullable String. fromJson accepts both keys in any order and ignores
 * any others. It requires id, while display_name becomes null when absent.
 */
package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "display_name")

  private val idAdapter: JsonAdapter<ShortHash> = moshi.adapter(ShortHash::class.java, emptySet(),
      "id")

  private val displayNameAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "display_name")

  public override fun fromJson(reader: JsonReader): UserData {
    var id: ShortHash? = null
    var displayName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id may be neither null nor missing: a JSON null throws here, and an absent key throws
        // after the loop when UserData is constructed.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> displayName = displayNameAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserData(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      display_name = displayName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("display_name")
    // display_name is always named in the output, and a null value is written or dropped according
    // to the writer's serializeNulls setting.
    displayNameAdapter.toJson(writer, value_.display_name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserData").append(')')
    }
}
