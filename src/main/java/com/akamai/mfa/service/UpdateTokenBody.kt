package com.akamai.mfa.service

import com.squareup.moshi.JsonClass

/**
 * Property names are the JSON keys, as in the other message bodies.
 */
@JsonClass(generateAdapter = true)
data class UpdateTokenBody(
    val messaging_tokens: MessagingTokens
)
