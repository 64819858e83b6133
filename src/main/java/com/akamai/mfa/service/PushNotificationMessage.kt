package com.akamai.mfa.service

import com.squareup.moshi.JsonClass

/**
 * Push payload whose only content is its required message type.
 */
@JsonClass(generateAdapter = true)
public data class PushNotificationMessage(
  public val type: PushNotificationMessageType,
)
