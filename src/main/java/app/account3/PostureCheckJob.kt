package app.account3

import com.akamai.mfa.MainActivity
import app.core.pairingRepositoryFor
import app.posture.PostureSettings
import app.random.ByteSource
import auth.model.ShortHash
import okio.ByteString.Companion.toByteString

class PostureCheckJob(
    private val activity: MainActivity,
    private val client: ShortHash,
    private val secondaryClient: ShortHash,
    private val settings: PostureSettings
) {

    suspend operator fun invoke(): Any? {
        val pairing = pairingRepositoryFor(client)
        val applicationContext = activity.applicationContext
        val moshi = activity.moshiLazy.value
        // Fresh random bytes are drawn on every call and sent base64-encoded.
        val attestationData = ByteSource.generator.nextBytes()
        val s = attestationData.toByteString().base64()
        val q = settings.pushHost
        // The key is passed as its SHA-256 digest, not as raw bytes.
        val digest = settings.key.sha256()
        val client2 = activity.lazyEnvironment.value
        return pairing.run(applicationContext, moshi, client, secondaryClient, s, q, digest, settings.policy, client2)
    }
}
