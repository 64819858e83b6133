/*
 * Describes the request body for registering a device: one new_device object whose snake_case
 * property names are the JSON keys, plus a nested credential object. The JsonClass annotations
 * make Moshi look up the matching adapter classes by name, such as RegisterDeviceBodyJsonAdapter,
 * to read and write these types.
 */
package com.akamai.mfa.service

import auth.model.HashString
import auth.model.PushSecretKey
import auth.model.ShortHash
import auth.model.SignPublicKey
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class RegisterDeviceBody(val new_device: PushDevice) {
    /**
     * Properties typed as nullable may be absent or null in JSON, while every other property must
     * be present and non-null when read.
     */
    @JsonClass(generateAdapter = true)
    data class PushDevice(
        val name: String?,
        val registration_code: HashString,
        val platform: String,
        val messaging_tokens: MessagingTokens?,
        val sign_public_key: SignPublicKey,
        val sign_public_key_type: String,
        val push_secret_key: PushSecretKey,
        val device_attest: Attestation?,
        val webauthn_credential: WebAuthnCredential?,
        val app_install_id: String?,
        val existing_account_ids: List<String>,
    )

    // Sent as new_device.webauthn_credential
    @JsonClass(generateAdapter = true)
    data class WebAuthnCredential(
        val credential_id: ShortHash,
        val credential: ByteString,
        val attestation: ByteString,
    )
}
