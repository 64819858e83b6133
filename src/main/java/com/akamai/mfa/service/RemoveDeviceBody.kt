/*
 * Request body holding one remove_device map, which is empty unless a value is given.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveDeviceBody(
    val remove_device: Map<Any, Any> = emptyMap(),
)
