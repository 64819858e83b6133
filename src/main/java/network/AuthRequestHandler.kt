/*
 * fetchAuthRequest and submitResult each encode a Message with the shared Moshi instance, sign the
 * JSON, and hand the bytes, signature and public key to AkamaiMfaRepository at the account's base
 * URL, mapping its results to DeviceResult. fetchPendingRequest and submitAuthResponse wrap them
 * for the auth request screen, turning DeviceResult into LookupResult or AuthOutcome.
 */
package network

import android.content.Context
import app.account.Account
import app.account.Dependencies
import app.account.AuthRequestWithPolicy
import app.account3.AuthFailure
import app.account3.AuthOutcome
import app.account3.AuthSuccess
import app.compat.Identity
import app.device.Found
import app.device.LookupResult
import app.device.NotFound
import com.akamai.mfa.toAuthRequestEntity
import com.akamai.mfa.toPolicyDetails
import app.crypto.Sodium
import app.mfa.adapters.AkamaiMfaRepository
import app.mfa.adapters.AuthRequests
import app.mfa.adapters.ErrorResult
import app.mfa.adapters.IdleState
import com.akamai.mfa.Application
import com.akamai.mfa.service.AkamaiMfaService
import com.akamai.mfa.service.AuthResponseBody
import com.akamai.mfa.service.Message
import com.akamai.mfa.service.Posture
import com.akamai.mfa.service.SignedMessage
import com.squareup.moshi.Moshi
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import java.security.Signature

/** The outcome of a pending-request fetch or of an answer. */
sealed class DeviceResult<out T>

data class DeviceSuccess<out T>(val value: T) : DeviceResult<T>()

/**
 * Nothing as the type argument lets one failure value serve any DeviceResult<T>.
 */
data class DeviceFailure(val message: String) : DeviceResult<Nothing>()

/**
 * Fetches one pending push request (POST push/pending, opened with the account's push key) and
 * answers it (POST push/respond), both signed with the account's device key.
 */
class AuthRequestHandler(context: Context, val repository: AkamaiMfaRepository) {
    /**
     * Only the application context is kept, and baseUrl relies on this when it casts the context
     * to Application.
     */
    private val context = context.applicationContext
    private val moshi: Moshi = app.mfa.adapters.AdapterRegistry.buildFactory()

    suspend fun fetchAuthRequest(authRequestId: String, deviceId: String): DeviceResult<AkamaiMfaService.AuthRequests.AuthRequest> {
        // An unknown device id fails here, without any network call.
        val account = Dependencies.database.accountQueries.selectByDeviceId(deviceId).executeAsOneOrNull()
            ?: return DeviceFailure("Unknown account")
        val identity = Identity(context, account)
        // The AuthRequestsMessage is built with its defaults; only its signed JSON and the public
        // key go to the repository.
        val message = sign(identity, moshi.adapter(Message.AuthRequestsMessage::class.java).toJson(Message.AuthRequestsMessage()))
        return when (val result = repository.getPendingRequests(baseUrl(account), identity.publicKey, SignedMessage(message.first, message.second))) {
            is AuthRequests -> {
                // The pending list arrives sealed to the account's push key, and a null from
                // Sodium.unseal becomes a failure.
                val json = Sodium.unseal(result.value.result.sealed.value, account.pushSecretKey)
                    ?: return DeviceFailure("Cannot open the pending requests")
                val requests = moshi.adapter(AkamaiMfaService.AuthRequests::class.java).fromJson(json)
                // Only the entry whose id equals authRequestId counts; an unparsable body, an
                // empty list or a list without that id all give the same no-longer-pending
                // failure.
                requests?.result?.firstOrNull { it.id == authRequestId }?.let { DeviceSuccess(it) }
                    ?: DeviceFailure("The request is no longer pending")
            }
            is ErrorResult -> DeviceFailure(result.message)
            else -> DeviceFailure("Unexpected result: $result")
        }
    }

    suspend fun submitResult(authRequestId: String, account: Account, allow: Boolean, posture: Posture): DeviceResult<Unit> {
        val identity = Identity(context, account)
        val body = AuthResponseBody(AuthResponseBody.AuthResponse(authRequestId, allow, posture))
        val message = sign(identity, moshi.adapter(Message.AuthResponseMessage::class.java).toJson(Message.AuthResponseMessage(body = body)))
        // Here success is the IdleState result; any other non-error result is reported as
        // unexpected rather than treated as sent.
        return when (val result = repository.sendPushResponse(baseUrl(account), identity.publicKey, SignedMessage(message.first, message.second))) {
            is IdleState -> DeviceSuccess(Unit)
            is ErrorResult -> DeviceFailure(result.message)
            else -> DeviceFailure("Unexpected result: $result")
        }
    }

    /** The request for the auth request screen: the server's pending entry with its policy. */
    suspend fun fetchPendingRequest(id: String, deviceId: String): LookupResult =
        when (val result = fetchAuthRequest(id, deviceId)) {
            is DeviceSuccess -> Found(
                AuthRequestWithPolicy(
                    result.value.toAuthRequestEntity(deviceId),
                    result.value.policy?.toPolicyDetails(id),
                ),
            )
            is DeviceFailure -> NotFound(result.message)
        }

    /** The answer from the auth request screen; a reject is sent as allow = false. */
    suspend fun submitAuthResponse(id: String, account: Account, isReject: Boolean, posture: Posture): AuthOutcome =
        when (val result = submitResult(id, account, !isReject, posture)) {
            is DeviceSuccess -> AuthSuccess.INSTANCE
            is DeviceFailure -> AuthFailure(result.message)
        }

    private fun baseUrl(account: Account) =
        account.origin ?: (context as Application).preferenceRepository.baseUrl

    /** The UTF-8 JSON and its SHA256withECDSA signature with the account's device key. */
    private fun sign(identity: Identity, json: String): Pair<okio.ByteString, okio.ByteString> {
        val content = json.encodeUtf8()
        // A new Signature is made on each call, since the object keeps state between initSign and
        // sign.
        val signature = Signature.getInstance("SHA256withECDSA")
        signature.initSign(identity.keyPair.private)
        signature.update(content.asByteBuffer())
        // The returned bytes are exactly the ones signed, so callers send this pair together
        // without re-encoding the JSON.
        return content to signature.sign().toByteString()
    }
}
