package com.akamai.mfa.service

import com.squareup.moshi.JsonClass

/**
 * Holds one required token, carried under the JSON key fcm_token.
 */
@JsonClass(generateAdapter = true)
public data class MessagingTokens(
  public val fcm_token: String,
)
