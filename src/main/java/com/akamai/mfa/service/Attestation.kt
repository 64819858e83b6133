/*
 * Models an attestation result with two optional branches: ok carries the device's client data as
 * a JSON string plus an optional Play Integrity token, and error carries a reason. The types do
 * not require exactly one branch to be set. ClientData is a separate nested type pairing a
 * challenge with a Date timestamp.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Attestation(
    val ok: AttestedDevice?,
    val error: AttestationError?,
) {
    @JsonClass(generateAdapter = true)
    data class AttestedDevice(
        val client_data_json: String,
        val play_integrity_token: String?,
    ) {
        @JsonClass(generateAdapter = true)
        data class ClientData(
            val challenge: String,
            val timestamp: Date,
        )
    }

    @JsonClass(generateAdapter = true)
    data class AttestationError(
        val reason: String,
    )
}
