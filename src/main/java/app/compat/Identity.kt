/*
 * Holds one account's device identity: an alias naming a P-256 signing key pair, plus a 32-byte
 * push secret, both taken from a stored account or drawn from SecureRandom for a new one. The key
 * pair loads lazily on first use, from the Android Keystore or, when that provider is missing,
 * from a length-prefixed file; publicKey and sealKey both expose its X.509 encoding. attest builds
 * client data for a challenge and, when a fetcher exists, asks it for a token over the data's
 * hash. postureFor packs that attestation with lock-screen and biometric state.
 */
package app.compat

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import app.account.Account
import app.mfa.adapters.AdapterRegistry
import app.transport.TokenFetcher
import auth.model.KeyStoreAlias
import auth.model.PushSecretKey
import auth.model.ShortHash
import auth.model.SignPublicKey
import com.akamai.mfa.service.Attestation
import com.akamai.mfa.service.Posture
import com.akamai.mfa.service.PosturePolicy
import com.squareup.moshi.Moshi
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Date

/**
 * The device key pair of one push account (P-256, SHA256withECDSA), kept in the Android Keystore
 * under its alias, with the account's X25519 push secret key. Where the AndroidKeyStore provider is
 * absent (as under Robolectric) the key pair is a JDK EC P-256 pair kept in app-private storage.
 * Also attests the device (Play Integrity) and reports its posture.
 */
class Identity private constructor(
    context: Context,
    val alias: KeyStoreAlias,
    val pushSecretKey: PushSecretKey,
    private val moshi: Moshi,
    val policy: PosturePolicy?,
    private val integrity: TokenFetcher?,
) {
    /**
     * Only the application context is kept, because the constructor parameter is not a property,
     * so an Activity passed in is not retained.
     */
    private val context = context.applicationContext

    /** With an account, its stored keys; without one, a new alias and push secret key. */
    constructor(context: Context, account: Account?) : this(
        context,
        KeyStoreAlias(account?.alias ?: randomBytes(16).toByteString()),
        PushSecretKey(account?.pushSecretKey ?: randomBytes(32)),
        AdapterRegistry.buildFactory(),
        null,
        null,
    )

    /**
     * Always a fresh identity: a new 16-byte alias and 32-byte push secret, with the caller's
     * Moshi, policy and token fetcher.
     */
    constructor(context: Context, moshi: Moshi, policy: PosturePolicy?, integrity: TokenFetcher) : this(
        context,
        KeyStoreAlias(randomBytes(16).toByteString()),
        PushSecretKey(randomBytes(32)),
        moshi,
        policy,
        integrity,
    )

    /**
     * Resolved once per instance, and lazy's default lock means concurrent first reads run
     * loadKeyPair only once.
     */
    val keyPair: KeyPair by lazy { loadKeyPair() }

    /** The X.509 encoding of the public key; sent as X-Identity. */
    val publicKey: ShortHash get() = ShortHash(keyPair.public.encoded.toByteString())

    val sealKey: SignPublicKey get() = SignPublicKey(keyPair.public.encoded)

    /**
     * Client data with this challenge, and a Play Integrity token over its SHA-256 when one can be
     * had; without one the attestation carries no token (not provided).
     */
    suspend fun attest(challenge: String): Attestation {
        val clientDataJson = moshi.adapter(Attestation.AttestedDevice.ClientData::class.java)
            .toJson(Attestation.AttestedDevice.ClientData(challenge, Date()))
        // The hash covers the exact JSON string placed in the attestation, so the token and the
        // client data stay tied to each other.
        val requestHash = clientDataJson.encodeUtf8().sha256().base64()
        // A missing fetcher or a failed fetch gives a null token instead of an exception, so
        // attest still returns.
        val token = integrity?.fetchTokenWithRetry(requestHash)?.getOrNull()?.token()
        return Attestation(Attestation.AttestedDevice(clientDataJson, token), null)
    }

    fun postureFor(attestation: Attestation?): Posture {
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Only BIOMETRIC_SUCCESS counts; statuses such as no hardware or nothing enrolled report
        // false.
        val biometrics = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        return Posture(
            Build.VERSION.RELEASE,
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
            keyguard.isDeviceSecure,
            biometrics == BiometricManager.BIOMETRIC_SUCCESS,
            attestation,
        )
    }

    private fun loadKeyPair(): KeyPair {
        // The hex of the alias bytes names both the keystore entry and the fallback file, so a
        // 16-byte alias gives 32 hex characters.
        val name = alias.value.hex()
        val keyStore = try {
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        } catch (e: KeyStoreException) {
            // A missing AndroidKeyStore provider surfaces as KeyStoreException and sends the code
            // to the file branch.
            null
        }
        if (keyStore != null) {
            // as? gives null both when nothing is stored under the name and when the entry is not
            // a private-key entry; either way a new pair is generated under that name.
            val entry = keyStore.getEntry(name, null) as? KeyStore.PrivateKeyEntry
            if (entry != null) return KeyPair(entry.certificate.publicKey, entry.privateKey)
            val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
            generator.initialize(
                KeyGenParameterSpec.Builder(name, KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build(),
            )
            // The generated pair is stored in the keystore under name, so the next load finds it
            // through getEntry.
            return generator.generateKeyPair()
        }
        // No Android Keystore: a JDK key pair in app-private storage.
        val file = File(File(context.noBackupFilesDir, "identity"), name)
        val factory = KeyFactory.getInstance("EC")
        if (file.exists()) {
            // Reads the layout written below: an int length and the X.509 public key bytes, then
            // an int length and the PKCS#8 private key bytes.
            DataInputStream(file.inputStream()).use {
                val publicKey = ByteArray(it.readInt()).also(it::readFully)
                val privateKey = ByteArray(it.readInt()).also(it::readFully)
                return KeyPair(
                    factory.generatePublic(X509EncodedKeySpec(publicKey)),
                    factory.generatePrivate(PKCS8EncodedKeySpec(privateKey)),
                )
            }
        }
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val keyPair = generator.generateKeyPair()
        // Creates the identity directory on first use, since opening the output stream needs it.
        file.parentFile?.mkdirs()
        DataOutputStream(file.outputStream()).use {
            it.writeInt(keyPair.public.encoded.size)
            it.write(keyPair.public.encoded)
            it.writeInt(keyPair.private.encoded.size)
            it.write(keyPair.private.encoded)
        }
        return keyPair
    }

    private companion object {
        fun randomBytes(size: Int): ByteArray = ByteArray(size).also { SecureRandom().nextBytes(it) }
    }
}
