package com.akamai.mfa.krypton

import android.net.Uri
import com.squareup.moshi.JsonClass
import okio.ByteString

/**
 * Client data of a request: challenge, hash algorithm, origin and type.
 */
@JsonClass(generateAdapter = true)
data class ClientData(
    val challenge: ByteString,
    val hashAlgorithm: String,
    val origin: Uri,
    val type: String
)
