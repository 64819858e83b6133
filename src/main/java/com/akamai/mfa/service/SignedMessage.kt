package com.akamai.mfa.service

import com.squareup.moshi.JsonClass
import okio.ByteString

/**
 * Moshi has no built-in ByteString adapter, so the Moshi instance must register one.
 */
@JsonClass(generateAdapter = true)
data class SignedMessage<T: Message<*>>(
    val payload: ByteString,
    val signature: ByteString
) {
    // Payload and signature are shown in their wrapper form
    override fun toString(): String =
        "SignedMessage(payload=Payload(value=$payload), signature=Signature(value=$signature))"
}
