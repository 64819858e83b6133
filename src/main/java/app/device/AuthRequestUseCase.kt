/*
 * Collects pending authentication requests for display. For each stored account it signs a list
 * request with that account's device key, fetches the sealed answer, opens it with the push secret
 * and turns each request into a PushItem. Registry requests follow as KryptonItems.
 * AccountsLatestTransform runs each new account list through this and emits the result.
 */
package app.device

import android.content.Context
import app.account.Account
import app.compat.Identity
import app.crypto.Sodium
import app.mfa.adapters.AkamaiMfaRepository
import app.mfa.adapters.AuthRequests
import app.pairing.PendingRequest
import app.pairing.RequestRegistry
import app.settings.SettingsStore
import com.akamai.mfa.service.AkamaiMfaService
import com.akamai.mfa.service.Message
import com.akamai.mfa.service.SignedMessage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.FlowCollector
import model.PushRequest
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import state.AuthRequestItem
import state.KryptonItem
import state.PushEntry
import state.PushItem
import java.security.KeyPair
import java.security.Signature

/** The accounts screen's view model: the pending requests of every stored account (AccountsDependencyProvider kind 3). */
typealias SourceTransform = AuthRequestUseCase

class AuthRequestUseCase(
    context: Context,
    private val moshi: Moshi,
    private val repository: AkamaiMfaRepository,
    private val preferenceRepository: SettingsStore,
) {
    private val context = context.applicationContext

    /** Pending push requests of each account (signed list request, sealed answer) and the pending Krypton requests. */
    suspend fun pendingRequests(accounts: List<Account>): List<AuthRequestItem> {
        val items = ArrayList<AuthRequestItem>()
        for (account in accounts) {
            // Built from the account, so the alias and push secret are the stored ones and keyPair
            // loads the existing key.
            val identity = Identity(context, account)
            val content = moshi.adapter(Message.AuthRequestsMessage::class.java)
                .toJson(Message.AuthRequestsMessage()).encodeUtf8()
            // The signature covers exactly the UTF-8 JSON bytes in content, which are the same
            // bytes the SignedMessage carries.
            val signature = Signature.getInstance("SHA256withECDSA")
            signature.initSign((identity.keyPair as KeyPair).private)
            signature.update(content.asByteBuffer())
            val message = SignedMessage<Message.AuthRequestsMessage>(content, signature.sign().toByteString())
            // A null account origin falls back to the base URL from settings.
            val result = repository.getPendingRequests(account.origin ?: preferenceRepository.baseUrl, identity.publicKey, message)
            if (result is AuthRequests) {
                // An answer that does not unseal or parse skips only this account. Other results
                // of getPendingRequests add nothing either.
                val json = Sodium.unseal(result.value.result.sealed.value, account.pushSecretKey) ?: continue
                val requests = moshi.adapter(AkamaiMfaService.AuthRequests::class.java).fromJson(json) ?: continue
                requests.result.forEach { items += PushItem(PushEntry(PushRequest(it.id, account.deviceId))) }
            }
        }
        // Push items come first, in account order, followed by every registry entry.
        RequestRegistry.pending.values.forEach { items += KryptonItem(it as PendingRequest) }
        return items
    }
}

/** transformLatest step of FlowCollectJob: each account list becomes the list of its pending requests. */
class AccountsLatestTransform(
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val source: SourceTransform,
) : suspend (FlowCollector<List<AuthRequestItem>>, List<Account>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<AuthRequestItem>>, accounts: List<Account>) {
        // Emits one list per account list; under transformLatest, a newer list cancels this call
        // before it emits.
        collector.emit(source.pendingRequests(accounts))
    }
}
