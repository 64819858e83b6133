package com.akamai.mfa.service

import app.mfa.adapters.AttestationResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `AkamaiMfaService$AttestationResult$Error`(
    val reason: String
) : AttestationResult() {
    /**
     * Prints Error(reason=…) rather than the backticked class name.
     */
    override fun toString(): String = "Error(reason=$reason)"
}
