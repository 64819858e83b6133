package app.core

import android.content.Context
import app.mapper.MapperFactory
import app.pairing.RegistrationMapper
import auth.model.PushHost
import auth.model.ShortHash
import com.akamai.mfa.krypton.AuthenticateResponse
import com.akamai.mfa.service.PosturePolicy
import com.squareup.moshi.Moshi
import okio.ByteString

/** The security-key credential behind this key handle. */
fun pairingRepositoryFor(keyHandle: ShortHash): PairingRepository = PairingRepository(MapperFactory.forShortHash(keyHandle))

/** Signs WebAuthn assertions with one security-key credential. */
class PairingRepository(private val mapper: RegistrationMapper) {
    /**
     * The assertion over SHA-256(rp id) || flags || counter and the client data hash. The nonce,
     * posture policy and application are taken as the callers pass them; the assertion carries no
     * posture.
     */
    suspend fun run(
        context: Context,
        moshi: Moshi,
        keyHandle: ShortHash,
        userHandle: ShortHash?,
        nonce: String,
        rpId: PushHost,
        clientDataHash: ByteString,
        policy: PosturePolicy?,
        application: Any,
    ): AuthenticateResponse = mapper.authenticate(keyHandle, userHandle, rpId, clientDataHash)
}
