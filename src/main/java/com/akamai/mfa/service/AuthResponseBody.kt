/*
 * Response body wrapping one AuthResponse, which holds a request id, an allow flag and a Posture.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonClass
import auth.model.AuthRequestId

@JsonClass(generateAdapter = true)
data class AuthResponseBody(
    val auth_response: AuthResponse,
) {
    @JsonClass(generateAdapter = true)
    data class AuthResponse(
        val request_id: String,
        val allow: Boolean,
        val posture: Posture
    ) {
        /**
         * Prints request_id through AuthRequestId's string form rather than as the raw string.
         */
        override fun toString(): String {
            return "AuthResponse(" +
                    "request_id=${AuthRequestId(request_id)}, " +
                    "allow=$allow, " +
                    "posture=$posture)"
        }
    }
}
