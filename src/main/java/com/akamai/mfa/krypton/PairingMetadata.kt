/*
 * Holds four pairing fields with value equality. name, deviceId, browser and version are all
 * non-null, and the JSON key for deviceId is device_id.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
public class PairingMetadata public constructor(
  public val name: String,
  @Json(name = "device_id")
  public val deviceId: ByteString,
  public val browser: String,
  public val version: String
) {
  /**
   * Combines the four fields with multiplier 31 in the same order that equals compares them, so
   * equal instances hash equally.
   */
  public override fun hashCode(): Int = run {
    var result = name.hashCode()
    result = 31 * result + deviceId.hashCode()
    result = 31 * result + browser.hashCode()
    result = 31 * result + version.hashCode()
    return@run result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PairingMetadata) return false
    if (name != other.name) return false
    if (deviceId != other.deviceId) return false
    if (browser != other.browser) return false
    if (version != other.version) return false
    return true
  }

  public override fun toString(): String = "PairingMetadata(name=$name, device_id=$deviceId, browser=$browser, version=$version)"
}
