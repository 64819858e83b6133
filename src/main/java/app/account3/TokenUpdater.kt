/*
 * Sends a new push token to the server for every stored account. For each account, an update-token
 * message is serialised to UTF-8 JSON and signed with SHA256withECDSA using that account's
 * identity key. It is then posted to the account's origin, or to the stored base URL when there is
 * none. The first error ends the run.
 */
package app.account3

import android.content.Context
import app.account.Dependencies
import app.compat.Identity
import app.mfa.adapters.AkamaiMfaRepository
import app.mfa.adapters.CompletedState
import app.mfa.adapters.ErrorResult as ErrorState
import app.settings.SettingsStore
import com.akamai.mfa.service.Message.UpdateTokenMessage
import com.akamai.mfa.service.MessagingTokens
import com.akamai.mfa.service.SignedMessage
import com.akamai.mfa.service.UpdateTokenBody
import com.squareup.moshi.Moshi
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.security.Signature

class TokenUpdater(
    context: Context,
    private val api: Moshi,
    private val store: AkamaiMfaRepository,
    private val preferenceRepository: SettingsStore
) {
    /**
     * Only the application context is stored, so the caller's context itself is not held.
     */
    private val profile = context.applicationContext
    suspend fun syncTokens(fcmToken: String): UiState {
        val database = Dependencies.database
        // This reads a one-time snapshot of the accounts; with no accounts, the loop is skipped
        // and `IdleResult` is returned.
        for (account in database.accountQueries.selectAll().executeAsList()) {
            val identity = Identity(profile, account)
            val uri = account.origin ?: preferenceRepository.baseUrl
            val tokens = MessagingTokens(fcmToken)
            val body = UpdateTokenBody(tokens)
            val message = UpdateTokenMessage(body = body)
            val payload =
                api.adapter<UpdateTokenMessage>(message.javaClass, emptySet(), null).toJson(message).encodeUtf8()
            // the payload is signed with the account's identity key
            val instance = Signature.getInstance("SHA256withECDSA")
            instance.initSign(identity.keyPair.private)
            // The signature covers exactly the JSON bytes that are sent as the payload.
            val buffer = ByteBuffer.wrap(payload.toByteArray()).asReadOnlyBuffer()
            instance.update(buffer)
            val bs = instance.sign()
            val signature = bs.toByteString()
            val message1 = SignedMessage<UpdateTokenMessage>(payload, signature)
            val result = store.updatePushToken(uri, identity.publicKey, message1)
            // If account 2 of 3 fails, account 1 already has the new token and account 3 is never
            // attempted; results that are neither completed nor errors are ignored.
            if (result !is CompletedState && result is ErrorState) return ErrorResult(result.message)
        }
        return IdleResult.INSTANCE
    }
}
