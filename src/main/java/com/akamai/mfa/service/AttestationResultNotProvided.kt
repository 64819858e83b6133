package com.akamai.mfa.service

import app.mfa.adapters.AttestationResult
import com.squareup.moshi.JsonClass

/**
 * A plain class without fields, so equality is by identity only.
 */
@JsonClass(generateAdapter = true)
class `AkamaiMfaService$AttestationResult$NotProvided` : AttestationResult()
