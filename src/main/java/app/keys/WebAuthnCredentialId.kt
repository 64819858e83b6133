package app.keys

import auth.model.PushHost

/**
 * Asks for a WebAuthn credential (passkey) for this relying party at registration.
 */
data class WebAuthnCredentialId(val rpId: PushHost)
