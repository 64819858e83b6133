package com.akamai.mfa.service

import com.squareup.moshi.JsonClass

/**
 * Five optional settings decoded from JSON; each one is null when its key is absent.
 */
@JsonClass(generateAdapter = true)
public data class PosturePolicy(
  public val bio: Boolean?,
  public val lo: Boolean?,
  public val att: Boolean?,
  public val os_mv: String?,
  public val app_mv: String?,
)
