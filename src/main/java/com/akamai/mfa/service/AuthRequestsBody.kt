/*
 * Request body with one map field, empty when not given.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthRequestsBody(
    val get_pending_requests: Map<Any, Any> = emptyMap()
)
