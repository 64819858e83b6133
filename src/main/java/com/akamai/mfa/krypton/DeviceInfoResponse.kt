package com.akamai.mfa.krypton

import com.squareup.moshi.JsonClass

/**
 * This is the JSON-serializable device info object
 */
@JsonClass(generateAdapter = true)
data class DeviceInfoResponse(
    val me: DeviceInfo
)
