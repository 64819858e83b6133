package com.akamai.mfa.krypton

import com.squareup.moshi.JsonClass

/**
 * It has no fields, so it is encoded as the empty object {}.
 */
@JsonClass(generateAdapter = true)
public class AckResponse
