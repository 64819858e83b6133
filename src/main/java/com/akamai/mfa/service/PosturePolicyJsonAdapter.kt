/*
 * Reads and writes PosturePolicy as a JSON object in which every key is optional. fromJson never
 * throws for a missing or null key; it leaves the matching property null and skips unknown keys.
 * toJson writes all five keys every time and passes any nulls to the adapters.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PosturePolicyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PosturePolicy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bio", "lo", "att", "os_mv", "app_mv")

  /**
   * Built from the boxed Boolean type so that it can return null for a JSON null; all three flags
   * share it.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "bio")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "os_mv")

  override fun fromJson(reader: JsonReader): PosturePolicy {
    // The locals have different names from the JSON keys; the constructor call below maps them
    // back to bio, lo, att, os_mv and app_mv, in that order.
    var biometricRequired: Boolean? = null
    var lockscreenRequired: Boolean? = null
    var attestationRequired: Boolean? = null
    var osMinVersion: String? = null
    var appMinVersion: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> biometricRequired = booleanAdapter.fromJson(reader)
        1 -> lockscreenRequired = booleanAdapter.fromJson(reader)
        2 -> attestationRequired = booleanAdapter.fromJson(reader)
        3 -> osMinVersion = stringAdapter.fromJson(reader)
        4 -> appMinVersion = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No validation after the loop, so an empty object {} yields a policy with all five properties
    // null.
    return PosturePolicy(
        bio = biometricRequired,
        lo = lockscreenRequired,
        att = attestationRequired,
        os_mv = osMinVersion,
        app_mv = appMinVersion
    )
  }

  override fun toJson(writer: JsonWriter, value_: PosturePolicy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("bio")
    booleanAdapter.toJson(writer, value_.bio)
    writer.name("lo")
    booleanAdapter.toJson(writer, value_.lo)
    writer.name("att")
    booleanAdapter.toJson(writer, value_.att)
    writer.name("os_mv")
    stringAdapter.toJson(writer, value_.os_mv)
    writer.name("app_mv")
    stringAdapter.toJson(writer, value_.app_mv)
    writer.endObject()
  }

  /**
   * 35 = 21 prefix characters + 13 for PosturePolicy + 1.
   */
  public override fun toString(): String = buildString(capacity = 35) {
      append("GeneratedJsonAdapter(").append("PosturePolicy").append(')')
    }
}
