/*
 * Enrolls this device with a server in two calls. checkEnrollCode confirms an enroll code, and
 * registerDevice sends a signed, sealed registration and stores the returned account. Registration
 * serializes a push-device description to JSON and signs those exact bytes with ECDSA. It wraps
 * the signed message in an outer JSON body and seals that body with an anonymous sodium box for
 * the server key. The reply is unsealed with the identity's push secret key before anything is
 * written to the account table.
 */
package app.device

import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.account.Account
import app.account.Dependencies
import app.account.TotpAccount
import app.compat.Identity
import app.crypto.Sodium
import auth.model.BytesHolder
import auth.model.HashString
import auth.model.ShortHash
import app.keys.WebAuthnCredentialId
import app.mfa.adapters.AkamaiMfaRepository
import app.mfa.adapters.CheckEnrollCodeResult
import app.mfa.adapters.ErrorResult
import app.mfa.adapters.RegisterDeviceResult
import app.settings.SettingsStore
import app.signing.MessageSigningContext
import app.webauthn.toCredential
import com.akamai.mfa.service.AkamaiMfaService
import com.akamai.mfa.service.Attestation
import com.akamai.mfa.service.Message
import com.akamai.mfa.service.MessagingTokens
import com.akamai.mfa.service.RegisterDeviceBody
import com.akamai.mfa.service.SignedMessage
import com.goterl.lazysodium.utils.Key
import com.squareup.moshi.Moshi
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import timber.log.Timber
import java.security.Signature
import java.util.UUID

class DeviceRegistrationUseCase(
    private val identity: Identity,
    private val signingServices: MessageSigningContext,
    private val moshi: Moshi,
    private val repository: AkamaiMfaRepository,
    private val preferenceRepository: SettingsStore,
) {
    suspend fun checkEnrollCode(
        baseUrl: Uri,
        enrollCode: HashString,
    ): RegistrationResult {
        val result = repository.checkEnrollCode(baseUrl, AkamaiMfaService.CheckEnrollCodeBody(enrollCode))
        return when (result) {
            is CheckEnrollCodeResult -> {
                // The code is valid only if it equals the base62 form of the public key the server
                // returns. A successful call that resolves to a different key still yields the
                // mismatch failure.
                if (enrollCode == result.value.result.publicKey.encodeBase62()) {
                    RegistrationResult.EnrollCodeValid(result.value)
                } else {
                    RegistrationResult.Failure("Mismatched enroll code")
                }
            }
            is ErrorResult -> {
                // Only the message reaches the caller. Any result type other than these two throws
                // IllegalStateException through error.
                result.cause?.let { Timber.e(it) }
                RegistrationResult.Failure(result.message)
            }
            else -> error("Unexpected result: $result")
        }
    }

    suspend fun registerDevice(
        baseUrl: Uri,
        serverKeySigningPublicKey: ShortHash,
        credentialId: WebAuthnCredentialId?,
        attestation: Attestation,
    ): RegistrationResult {
        val identityKey = identity.publicKey
        val webAuthnCredential =
            if (credentialId != null) {
                val credential = credentialId.toCredential()
                val encodedCredential = credential.encoded()
                RegisterDeviceBody.WebAuthnCredential(
                    credential.id,
                    encodedCredential,
                    ByteString.EMPTY,
                )
            } else {
                null
            }
        val deviceIdentity = serverKeySigningPublicKey.encodeBase62()
        // This is the device id of every locally stored account, so a fresh install sends an empty
        // list.
        val deviceIds =
            Dependencies.database.accountQueries.selectAll()
                .executeAsList().map { it.deviceId }
        val deviceName = Build.MODEL
        val messagingTokens =
            preferenceRepository.firebaseToken?.let {
                MessagingTokens(it)
            }
        val sealKey = identity.sealKey
        val pushSecretKey = identity.pushSecretKey
        // Stable per-install id derived from ANDROID_ID, cached in the preferences
        val deviceUuid =
            synchronized(preferenceRepository) {
                preferenceRepository.preferences.getString("app_device_uuid", null)
                    ?: run {
                        val androidId: String =
                            Settings.Secure.getString(preferenceRepository.context.contentResolver, "android_id")
                        // nameUUIDFromBytes builds a type 3, MD5-based UUID, so the same
                        // ANDROID_ID always maps to the same string, even after the cached value
                        // is cleared.
                        val uuid = UUID.nameUUIDFromBytes(androidId.toByteArray(Charsets.UTF_8)).toString()
                        val editor = preferenceRepository.preferences.edit()
                        editor.putString("app_device_uuid", uuid)
                        // commit writes synchronously inside the lock, so a later caller that
                        // locks the same store reads the cached value instead of computing it
                        // again.
                        editor.commit()
                        uuid
                    }
            }
        val registerDeviceMessage =
            Message.RegisterDeviceMessage(
                body =
                    RegisterDeviceBody(
                        RegisterDeviceBody.PushDevice(
                            deviceName,
                            deviceIdentity,
                            "android",
                            messagingTokens,
                            sealKey,
                            "nistp256",
                            pushSecretKey,
                            attestation,
                            webAuthnCredential,
                            deviceUuid,
                            deviceIds,
                        ),
                    ),
            )

        // The inner message uses the signing context's Moshi, not the injected one. Its UTF-8
        // bytes are kept unchanged, so the signature covers exactly what is sent.
        val postMessageJson =
            signingServices.moshi.adapter(Message.RegisterDeviceMessage::class.java)
                .toJson(registerDeviceMessage)
                .encodeUtf8()

        val postMessageSignature = Signature.getInstance("SHA256withECDSA")
        // This signs with the signing context's identity key pair, not with the identity injected
        // above.
        signingServices.identity.apply {
            postMessageSignature.initSign(keyPair.private)
            postMessageSignature.update(postMessageJson.asByteBuffer())
        }
        val processedPostMessage =
            SignedMessage<Message.RegisterDeviceMessage>(
                postMessageJson,
                postMessageSignature.sign().toByteString(),
            )

        val messageString =
            moshi.adapter(AkamaiMfaService.RegisterDeviceBody::class.java)
                .toJson(AkamaiMfaService.RegisterDeviceBody(processedPostMessage))

        // Anonymous sealed box for the server's public key
        val sealingKey = serverKeySigningPublicKey.value.toByteArray()
        // cryptoBoxSealEasy returns hex text, which is decoded back to raw bytes for the request.
        // deviceIdentity travels beside the sealed box in the clear.
        val registerDeviceBodySealed = Sodium.lazySodium.cryptoBoxSealEasy(messageString, Key.fromBytes(sealingKey))
        val postRegisterDeviceBody =
            AkamaiMfaService.SealedRegisterDeviceBody(
                deviceIdentity,
                BytesHolder(registerDeviceBodySealed.decodeHex()),
            )

        val result = repository.registerDevice(baseUrl, identityKey, postRegisterDeviceBody)
        return when (result) {
            is RegisterDeviceResult -> {
                // unseal yields null when opening fails, and fromJson may also yield null. Both
                // cases lead to the failure below.
                val unsealedRegisterDeviceBodyMessage =
                    Sodium.unseal(
                        result.value.result.sealed.value,
                        identity.pushSecretKey.value,
                    )
                val unsealedRegisterDeviceMessage =
                    unsealedRegisterDeviceBodyMessage?.let {
                        moshi.adapter(AkamaiMfaService.RegisterDevice::class.java)
                            .fromJson(it)
                    }

                if (unsealedRegisterDeviceMessage == null) {
                    RegistrationResult.Failure("Could not unseal register device")
                } else {
                    // The row keeps the identity public key, its SHA-256, the push secret key and
                    // baseUrl. RemoveDeviceUseCase later rebuilds an Identity from this row.
                    val account =
                        Account(
                            unsealedRegisterDeviceMessage.deviceId,
                            identity.alias.value,
                            unsealedRegisterDeviceMessage.branding,
                            identityKey,
                            identityKey.sha256(),
                            unsealedRegisterDeviceMessage.logoUrl,
                            unsealedRegisterDeviceMessage.otpSecret,
                            identity.pushSecretKey.value,
                            unsealedRegisterDeviceMessage.serviceName,
                            unsealedRegisterDeviceMessage.username,
                            unsealedRegisterDeviceMessage.rpId,
                            unsealedRegisterDeviceMessage.userId,
                            webAuthnCredential?.credential_id,
                            baseUrl,
                        )
                    // The insert runs only after unsealing and parsing succeed, so every failure
                    // path returns without touching the database.
                    Dependencies.database.accountQueries.insertAccount(account)

                    RegistrationResult.Success
                }
            }
            is ErrorResult -> {
                result.cause?.let { Timber.e(it) }
                RegistrationResult.Failure(result.message)
            }
            else -> error("Unexpected result: $result")
        }
    }

    companion object {
        /**
         * JvmStatic exposes this to Java as a static method. It writes the TOTP account directly,
         * with no server call.
         */
        @JvmStatic
        fun insertTotpAccount(account: TotpAccount) {
            Dependencies.database.totpAccountQueries.insertTotpAccount(account)
        }
    }
}
