package com.akamai.mfa.service

import com.squareup.moshi.JsonClass

/**
 * Device state sent as JSON; only attestation may be null or absent, and the other four are
 * required.
 */
@JsonClass(generateAdapter = true)
public data class Posture(
  public val os_version: String,
  public val app_version: String,
  public val lockscreen_enabled: Boolean,
  public val biometrics_enabled: Boolean,
  public val attestation: Attestation?,
)
