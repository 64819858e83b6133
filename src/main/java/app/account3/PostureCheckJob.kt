/*
 * Runs a posture check through the pairing repository for `client`. It gathers a random challenge,
 * the relying party ID, a digest of the client data JSON and the policy from the request, and
 * returns whatever the repository produces.
 */
package app.account3

import com.akamai.mfa.MainActivity
import app.core.pairingRepositoryFor
import com.akamai.mfa.LocalSecurityKeyAuthRequest
import crypto.Entropy
import auth.model.ShortHash
import okio.ByteString.Companion.toByteString

class PostureCheckJob(
    private val activity: MainActivity,
    private val client: ShortHash,
    private val secondaryClient: ShortHash?,
    private val settings: LocalSecurityKeyAuthRequest
) {

    suspend operator fun invoke(): Any? {
        val pairing = pairingRepositoryFor(client)
        val applicationContext = activity.applicationContext
        val moshi = activity.moshiLazy.value
        // Fresh random bytes are drawn on every call and passed base64-encoded, so two runs never
        // share this value.
        val attestationData = Entropy.Default.nextBytes()
        val s = attestationData.toByteString().base64()
        val q = settings.rpId
        // Only the SHA-256 digest of the client data JSON is passed on, not the JSON itself.
        val digest = settings.clientDataJson.sha256()
        val client2 = activity.lazyEnvironment.value
        return pairing.run(applicationContext, moshi, client, secondaryClient, s, q, digest, settings.posturePolicy, client2)
    }
}
