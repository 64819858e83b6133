/*
 * Message holding hash i and bytes c, exposed again as identityHash and ciphertext.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonClass
import auth.model.BytesHolder
import auth.model.ShortHash

@JsonClass(generateAdapter = true)
data class EncryptedMessage(
    val i: ShortHash,
    val c: BytesHolder,
) {
    val identityHash: ShortHash = i

    val ciphertext: BytesHolder = c
}
