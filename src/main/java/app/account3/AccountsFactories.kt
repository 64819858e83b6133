/*
 * Gives the accounts-screen steps constructor-style functions that pass their arguments, in order,
 * to the classes in app.device, app.signing and app.mfa.adapters, plus small extensions that adapt
 * argument types. Parameter names are only labels, because every forwarder passes its values by
 * position. The two updater functions return suspending lambdas, so building one does nothing
 * until the caller invokes it.
 */
package app.account3

import android.content.Context
import android.net.Uri
import kotlin.jvm.JvmName
import app.compat.Identity
import app.device.RemoveDeviceResult
import app.keys.WebAuthnCredentialId
import app.settings.SettingsStore
import auth.model.HashString
import auth.model.PushHost
import auth.model.ShortHash
import com.akamai.mfa.AccountsFragment
import com.akamai.mfa.service.AkamaiMfaService
import com.akamai.mfa.service.Attestation
import com.squareup.moshi.Moshi

// The names the accounts-screen steps call, on the classes that exist under other parameter names.

internal fun DeviceRegistrationUseCase(
    identity: Identity,
    messageSigning: app.signing.MessageSigningContext,
    keyStore: Moshi,
    httpClient: app.mfa.adapters.AkamaiMfaRepository,
    pairingService: SettingsStore,
) = app.device.DeviceRegistrationUseCase(identity, messageSigning, keyStore, httpClient, pairingService)

/**
 * S erases to SettingsStore, so this overload has the same JVM signature as the one above. The
 * separate JvmName lets both compile and stay callable from Kotlin.
 */
@JvmName("deviceRegistrationUseCaseOf")
internal fun <S : SettingsStore> DeviceRegistrationUseCase(
    source: Identity,
    service: app.signing.MessageSigningContext,
    moshi: Moshi,
    deviceUrl: app.mfa.adapters.AkamaiMfaRepository,
    settingsStore: S,
) = app.device.DeviceRegistrationUseCase(source, service, moshi, deviceUrl, settingsStore)

/**
 * Builds a signing context from the identity and Moshi; IdentityClient below builds the same
 * object.
 */
internal fun MessageSigningContext(identity: Identity, keyStore: Moshi) =
    app.signing.MessageSigningContext(identity, keyStore)

/** The identity plus the Moshi that writes its messages. */
internal fun IdentityClient(identity: Identity, moshi: Moshi) = app.signing.MessageSigningContext(identity, moshi)

internal fun AkamaiMfaRepository(keyStore: Moshi, akamaiMfaService: AkamaiMfaService) =
    app.mfa.adapters.AkamaiMfaRepository(keyStore, akamaiMfaService)

/**
 * Needs its own JvmName for the same reason: the bound S erases to its upper bound, which matches
 * the plain overload.
 */
@JvmName("akamaiMfaRepositoryOf")
internal fun <S : AkamaiMfaService> AkamaiMfaRepository(moshi: Moshi, api: S) =
    app.mfa.adapters.AkamaiMfaRepository(moshi, api)

/**
 * The same four arguments, in the same order, build both AuthRequestUseCase and
 * RemoveDeviceUseCase.
 */
internal fun AuthRequestUseCase(context: Context, keyStore: Moshi, httpClient: app.mfa.adapters.AkamaiMfaRepository, pairingService: SettingsStore) =
    app.device.AuthRequestUseCase(context, keyStore, httpClient, pairingService)

internal fun RemoveDeviceUseCase(context: Context, keyStore: Moshi, httpClient: app.mfa.adapters.AkamaiMfaRepository, pairingService: SettingsStore) =
    app.device.RemoveDeviceUseCase(context, keyStore, httpClient, pairingService)

/** The registration target of an enroll code or a link is the relying party's WebAuthn credential. */
internal suspend fun app.device.DeviceRegistrationUseCase.registerDevice(
    baseUrl: Uri,
    serverKeySigningPublicKey: ShortHash,
    rpId: PushHost?,
    attestation: Attestation,
) = registerDevice(baseUrl, serverKeySigningPublicKey, rpId?.let(::WebAuthnCredentialId), attestation)

/** The hash string an added account's attestation covers. */
internal fun ShortHash.hash(): HashString = encodeBase62()

/**
 * Forwards to attest, so the attestation holds client data over this challenge and carries a token
 * only when one could be fetched.
 */
internal suspend fun Identity.identity(challenge: String): Attestation = attest(challenge)

/** After a removal: hides the progress bar; a failure shows its message and offers the forced removal. */
internal fun StartupLoadUpdater(fragment: AccountsFragment, result: RemoveDeviceResult?, deviceId: String, serviceName: String?): suspend () -> Unit = {
    ErrorToastLambda(fragment, result, deviceId, serviceName, null).invokeSuspend(Unit)
}

/** After an add-account registration: hides the progress bar; a failure shows its message. */
internal fun AccountsLoadedUpdater(fragment: AccountsFragment, result: app.device.RegistrationResult?): suspend () -> Unit = {
    fragment.binding?.progressBar?.visibility = android.view.View.GONE
    if (result is app.device.RegistrationResult.Failure) {
        // The toast is shown even when binding is null and the progress bar step was skipped.
        // requireContext throws IllegalStateException if the fragment is detached when the lambda
        // runs.
        android.widget.Toast.makeText(fragment.requireContext(), result.message, android.widget.Toast.LENGTH_LONG).show()
    }
}

/** The Krypton pairing QR an add-account link carries. */
internal val com.akamai.mfa.AddAccountLinkFragment.pairingQr get() = kr
