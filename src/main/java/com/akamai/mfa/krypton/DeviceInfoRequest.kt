/*
 * Holds a send_sk_accounts flag, false by default, and nullable pairing metadata.
 */
package com.akamai.mfa.krypton

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfoRequest(
    val send_sk_accounts: Boolean = false,
    val pairing_metadata: PairingMetadata?
)
