/*
 * Reads and writes PublicKeyCredentialDescriptor as a JSON object with keys type and id, each
 * handled by an adapter fetched from Moshi. fromJson accepts the keys in either order, skips
 * others, and requires both to be present and non-null. toJson always writes type first, then id.
 */
package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PublicKeyCredentialDescriptorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublicKeyCredentialDescriptor>() {
  /**
   * Position 0 is type and position 1 is id, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

  private val typeAdapter: JsonAdapter<CredentialType> = moshi.adapter<CredentialType>(CredentialType::class.java, emptySet(), "type")

  private val idAdapter: JsonAdapter<ShortHash> = moshi.adapter<ShortHash>(ShortHash::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): PublicKeyCredentialDescriptor {
    var type: CredentialType? = null
    var id: ShortHash? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run type first, so an object missing both keys reports type.
    return PublicKeyCredentialDescriptor(
        type = type ?: throw Util.missingProperty("type", "type", reader), 
        id = id ?: throw Util.missingProperty("id", "id", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: PublicKeyCredentialDescriptor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PublicKeyCredentialDescriptor").append(')')
  }
}
