/*
 * Builds the credential for a stored WebAuthn credential id. The host mapper for its rpId supplies
 * the short hash used as the id, and the key derived from the mapper's keys becomes the public
 * key.
 */
package app.webauthn

import app.keys.WebAuthnCredentialId
import app.mapper.MapperFactory
import app.pairing.DeviceKeys
import auth.model.ShortHash
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * A new credential: its id (the key handle) and its public key.
 */
class WebAuthnCredential(val id: ShortHash, private val publicKey: ByteString) {
    fun encoded(): ByteString = publicKey
}

fun WebAuthnCredentialId.toCredential(): WebAuthnCredential {
    val mapper = MapperFactory.forHost(rpId)
    return WebAuthnCredential(mapper.shortHash, DeviceKeys.derive(mapper.keys).toByteString())
}
