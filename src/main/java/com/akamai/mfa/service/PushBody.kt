package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.AuthRequests.AuthRequest
import com.squareup.moshi.JsonClass

/**
 * Wraps an optional auth request carried under the JSON key auth.
 */
@JsonClass(generateAdapter = true)
public data class PushBody(
  public val auth: AuthRequest?,
)
