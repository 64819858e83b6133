/*
 * A suspend lambda that signs a U2F authenticate request. It reads the shared Ref holders only
 * when invoked, so it sees whatever mapper and handles were filled in before the coroutine ran.
 */
package app.pairing

import auth.model.ShortHash
import com.akamai.mfa.krypton.AuthenticateRequest
import com.akamai.mfa.krypton.AuthenticateResponse
import com.akamai.mfa.krypton.Request
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Signs an authenticate request with the credential found for it; null when none was found.
 */
class AuthenticateCoroutine(
    private val mapper: Ref.ObjectRef<RegistrationMapper?>,
    private val handler: PairingRequestHandler,
    private val keyHandle: Ref.ObjectRef<ShortHash?>,
    private val userHandle: Ref.ObjectRef<ShortHash?>,
    private val request: Request,
    private val authenticateRequest: AuthenticateRequest,
) : suspend (CoroutineScope) -> AuthenticateResponse? {

    override suspend fun invoke(scope: CoroutineScope): AuthenticateResponse? {
        val credential = mapper.element ?: return null
        // keyHandle must be set whenever mapper is, or the !! throws NullPointerException. The
        // request's app_id is passed as the relying-party id.
        return credential.authenticate(
            keyHandle.element!!,
            userHandle.element,
            authenticateRequest.app_id,
            authenticateRequest.challenge,
        )
    }
}
