/*
 * Maps Posture to and from a JSON object with five keys. fromJson gathers each key into a nullable
 * local, so the keys may come in any order, and it checks the four required ones after the object
 * closes; attestation stays null when absent. toJson always writes all five keys in the order of
 * the options list. Adapters are shared by type, so both version strings use one String adapter
 * and both flags use one Boolean adapter.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Posture>() {
  private val options: JsonReader.Options = JsonReader.Options.of("os_version", "app_version", "lockscreen_enabled",
      "biometrics_enabled", "attestation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "os_version")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "lockscreen_enabled")

  private val attestationAdapter: JsonAdapter<Attestation?> =
      moshi.adapter(Attestation::class.java, emptySet(), "attestation")

  override fun fromJson(reader: JsonReader): Posture {
    var osVersion: String? = null
    var appVersion: String? = null
    var lockscreenEnabled: Boolean? = null
    var biometricsEnabled: Boolean? = null
    var attestation: Attestation? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins; a JSON null throws
        // here instead of at the missing-property check.
        0 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os_version", "os_version",
            reader)
        1 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app_version",
            "app_version", reader)
        // A JSON null for a flag ends parsing with an exception instead of leaving the flag unset.
        2 -> lockscreenEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lockscreen_enabled", "lockscreen_enabled", reader)
        3 -> biometricsEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("biometrics_enabled", "biometrics_enabled", reader)
        // No null check here: an explicit JSON null and a missing key both leave attestation null.
        4 -> attestation = attestationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in parameter order, so when several keys are missing the error names
    // os_version first.
    return Posture(
        os_version = osVersion ?: throw Util.missingProperty("os_version", "os_version", reader),
        app_version = appVersion ?: throw Util.missingProperty("app_version", "app_version", reader),
        lockscreen_enabled = lockscreenEnabled ?: throw Util.missingProperty("lockscreen_enabled",
            "lockscreen_enabled", reader),
        biometrics_enabled = biometricsEnabled ?: throw Util.missingProperty("biometrics_enabled",
            "biometrics_enabled", reader),
        attestation = attestation
    )
  }

  override fun toJson(writer: JsonWriter, value_: Posture?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("os_version")
    stringAdapter.toJson(writer, value_.os_version)
    writer.name("app_version")
    stringAdapter.toJson(writer, value_.app_version)
    writer.name("lockscreen_enabled")
    booleanAdapter.toJson(writer, value_.lockscreen_enabled)
    writer.name("biometrics_enabled")
    booleanAdapter.toJson(writer, value_.biometrics_enabled)
    // Written even when attestation is null; the adapter receives the null.
    writer.name("attestation")
    attestationAdapter.toJson(writer, value_.attestation)
    writer.endObject()
  }

  /**
   * 29 is the exact length: 21 for the prefix, 7 for Posture and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(capacity = 29) {
      append("GeneratedJsonAdapter(").append("Posture").append(')')
    }
}
