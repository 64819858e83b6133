/*
 * Unregisters one stored account from its server and then deletes its local row. removeDevice
 * loads the account, rebuilds its Identity and signs a serialized remove message with that
 * identity's ECDSA key. It then sends the message with the public key. The row is deleted on
 * success, or on failure when ignoreError is true.
 */
package app.device

import android.content.Context
import app.account.Dependencies
import app.compat.Identity
import app.mfa.adapters.AkamaiMfaRepository
import app.mfa.adapters.ErrorResult
import app.mfa.adapters.SuccessState
import app.settings.SettingsStore
import com.akamai.mfa.service.Message
import com.akamai.mfa.service.SignedMessage
import com.squareup.moshi.Moshi
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import timber.log.Timber
import java.security.Signature

class RemoveDeviceUseCase(
    context: Context,
    private val moshi: Moshi,
    private val repository: AkamaiMfaRepository,
    private val preferenceRepository: SettingsStore,
) {
    /**
     * Holding the application context avoids retaining a shorter-lived context passed in.
     */
    private val context = context.applicationContext

    suspend fun removeDevice(
        deviceId: String,
        ignoreError: Boolean?,
    ): RemoveDeviceResult {
        // executeAsOne expects exactly one row for the device id and throws when there is none.
        val account =
            Dependencies.database.accountQueries.selectByDeviceId(deviceId)
                .executeAsOne()

        val identity = Identity(context, account)

        // An account without a stored origin falls back to the base URL from the settings.
        val baseUrl = account.origin ?: preferenceRepository.baseUrl
        val message = Message.RemoveDeviceMessage()
        val content =
            moshi.adapter(Message.RemoveDeviceMessage::class.java)
                .toJson(message)
                .encodeUtf8()

        val signature = Signature.getInstance("SHA256withECDSA")
        signature.initSign(identity.keyPair.private)
        signature.update(content.asByteBuffer())

        val deviceRemoveMessage =
            SignedMessage<Message.RemoveDeviceMessage>(
                content,
                signature.sign().toByteString(),
            )

        val result =
            repository.removePushRegistration(baseUrl, identity.publicKey, deviceRemoveMessage)
        return when (result) {
            is SuccessState -> {
                deleteAccount(deviceId)
                RemoveDeviceResult.Success
            }
            is ErrorResult -> {
                // Only an explicit true forces deletion. null behaves like false: the cause is
                // logged and the row is kept.
                if (ignoreError == true) {
                    deleteAccount(deviceId)
                    RemoveDeviceResult.Success
                } else {
                    result.cause?.let { Timber.e(it) }
                    RemoveDeviceResult.Failure(result.message)
                }
            }
            else -> error("Unexpected result: $result")
        }
    }

    companion object {
        @JvmStatic
        fun deleteAccount(deviceId: String) {
            Dependencies.database.accountQueries.deleteByDeviceId(
                deviceId,
            )
        }
    }
}
