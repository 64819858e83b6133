package com.akamai.mfa.service

import com.google.android.gms.internal.measurement.h1
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PosturePolicyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PosturePolicy>() {
  private val options: h1 = h1.R0("bio", "lo", "att", "os_mv", "app_mv")

  /**
   * javaObjectType picks the boxed Boolean, whose adapter returns JSON null as null, where the
   * primitive one would fail.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "bio")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "os_mv")

  override fun fromJson(reader: JsonReader): PosturePolicy {
    var biometricRequired: Boolean? = null
    var lockscreenRequired: Boolean? = null
    var attestationRequired: Boolean? = null
    var osMinVersion: String? = null
    var appMinVersion: String? = null
    reader.g()

    while (reader.v()) {
      when (reader.S(options)) {
        // No field is required. An absent key and a JSON null both give null, nothing is checked
        // after the loop, and a repeated key keeps the last value.
        0 -> biometricRequired = booleanAdapter.fromJson(reader)
        1 -> lockscreenRequired = booleanAdapter.fromJson(reader)
        2 -> attestationRequired = booleanAdapter.fromJson(reader)
        3 -> osMinVersion = stringAdapter.fromJson(reader)
        4 -> appMinVersion = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.U()
          reader.V()
        }
      }
    }
    reader.l()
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

    // All five keys are written in fixed order, even when their values are null.
    writer.g()
    writer.r("bio")
    booleanAdapter.toJson(writer, value_.bio)
    writer.r("lo")
    booleanAdapter.toJson(writer, value_.lo)
    writer.r("att")
    booleanAdapter.toJson(writer, value_.att)
    writer.r("os_mv")
    stringAdapter.toJson(writer, value_.os_mv)
    writer.r("app_mv")
    stringAdapter.toJson(writer, value_.app_mv)
    writer.i()
  }

  /**
   * 35 = 21 for the prefix + 13 for the class name + 1.
   */
  public override fun toString(): String = buildString(capacity = 35) {
      append("GeneratedJsonAdapter(").append("PosturePolicy").append(')')
    }
}
