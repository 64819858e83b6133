/*
 * Header whose version, time and nonce all have defaults.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonClass
import crypto.Entropy
import auth.model.CheckedBytes
import okio.ByteString
import java.util.Date

/**
 * Defaults are evaluated on each construction that omits them: the current time and new
 * Entropy.Default bytes every time.
 */
@JsonClass(generateAdapter = true)
data class Header(
    val version: String = "1.0.0",
    val unix_time: Date = Date(),
    val nonce: CheckedBytes = CheckedBytes(
            ByteString.of(*Entropy.Default.nextBytes()))
)
