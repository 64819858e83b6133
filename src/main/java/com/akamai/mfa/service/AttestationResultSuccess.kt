package com.akamai.mfa.service

import app.mfa.adapters.AttestationResult
import com.squareup.moshi.JsonClass

/**
 * Plain class, no state; separate instances never compare equal.
 */
@JsonClass(generateAdapter = true)
class `AkamaiMfaService$AttestationResult$Success` : AttestationResult()
