/*
 * Message holding string q and bytes c, exposing both under derived names.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonClass
import auth.model.BytesHolder

@JsonClass(generateAdapter = true)
data class EncryptedKryptonMessage(
    val q: String,
    val c: BytesHolder,
) {
    /**
     * "a-b-c" becomes "abc".
     */
    val qWithoutDashes: String = q.replace("-", "")

    val ciphertext: BytesHolder = c
}
