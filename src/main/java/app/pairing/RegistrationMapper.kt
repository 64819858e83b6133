/*
 * Signs U2F responses for one credential. register signs the registration data and builds the
 * response. authenticate takes the next counter value, builds the auth data, signs it together
 * with the challenge and returns all of these.
 */
package app.pairing

import auth.model.PushHost
import auth.model.ShortHash
import com.akamai.mfa.krypton.AuthenticateResponse
import com.akamai.mfa.krypton.RegisterRequest
import com.akamai.mfa.krypton.RegisterResponse
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import java.security.KeyPair
import java.security.Signature
import java.util.concurrent.atomic.AtomicLong

/**
 * One security-key credential: its key handle (shortHash) and its P-256 key pair. Answers U2F
 * register and authenticate requests with SHA256withECDSA signatures.
 */
class RegistrationMapper(@JvmField val shortHash: ShortHash, val keys: KeyPair) {

    /**
     * Self-attested: the signature over 0x00 || SHA-256(app_id) || challenge || key handle ||
     * public key is made with the credential's own key.
     */
    fun register(request: RegisterRequest): RegisterResponse {
        val publicKey = DeviceKeys.derive(keys).toByteString()
        // With a 32-byte challenge and a key handle of n bytes, the signed data is 1 + 32 + 32 + n
        // + 65 bytes.
        val signed = Buffer().writeByte(0).write(request.app_id.value.encodeUtf8().sha256())
            .write(request.challenge).write(shortHash.value).write(publicKey)
        return RegisterResponse(publicKey, shortHash, null, sign(signed.readByteString()), null, null)
    }

    /**
     * auth_data = SHA-256(rp id) || flags (user present) || counter (4 bytes, big endian); the
     * signature covers auth_data || challenge.
     */
    suspend fun authenticate(
        keyHandle: ShortHash,
        userHandle: ShortHash?,
        rpId: PushHost,
        challenge: ByteString,
    ): AuthenticateResponse {
        // One counter serves every credential, so each credential sees increasing values that are
        // not consecutive.
        val count = nextCounter()
        // auth_data is 37 bytes: a 32-byte hash, one flag byte and four counter bytes. Only the
        // low 32 bits of the count are written here, while the response carries the full Long.
        val authData = Buffer().write(rpId.value.encodeUtf8().sha256()).writeByte(1).writeInt(count.toInt())
            .readByteString()
        val signature = sign(Buffer().write(authData).write(challenge).readByteString())
        return AuthenticateResponse(
            DeviceKeys.derive(keys).toByteString(),
            count,
            signature,
            keyHandle,
            userHandle,
            authData,
            null,
        )
    }

    /**
     * Each call gets a new Signature, so no signing state is shared between calls. The JCA ECDSA
     * output is DER-encoded.
     */
    private fun sign(data: ByteString): ByteString {
        val signature = Signature.getInstance("SHA256withECDSA")
        signature.initSign(keys.private)
        signature.update(data.toByteArray())
        return signature.sign().toByteString()
    }

    companion object {
        // Starts at the current epoch second, so it still grows across restarts.
        private val counter = AtomicLong(System.currentTimeMillis() / 1000)

        private fun nextCounter(): Long = counter.incrementAndGet()
    }
}
