/*
 * Prepares a Play Integrity standard token provider in the background and hands it to callers once
 * ready. The constructor launches warmUp, which prepares under the mutex and publishes the
 * outcome, success or failure, into the state flow. requestToken suspends until that flow holds a
 * result and unwraps it. refreshProvider clears the flow first, so callers wait for the new
 * provider.
 */
package app.transport

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

// The fields hold the integrity-provider state.
class IntegrityTokenProvider {

    val cloudProjectNumber: Any?
    val timeoutMillis: Long
    val tokenSource: StandardIntegrityManager
    val mutex: Mutex
    val state: MutableStateFlow<ProviderState>

    constructor(applicationContext: Context, cloudProjectNumber: Long?) {
        this.cloudProjectNumber = cloudProjectNumber
        // Thirty seconds, 30000 ms, bounds how long requestToken waits.
        timeoutMillis = TimeUnit.SECONDS.toMillis(30L)
        tokenSource = IntegrityManagerFactory.createStandard(applicationContext)
        mutex = Mutex()
        state = MutableStateFlow(ProviderState(null))
        GlobalScope.launch {
            warmUp()
        }
    }

    private suspend fun warmUp() {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                // A null project number fails the cast here and, like any prepare error, is stored
                // as a failed Result.
                val provider = runCatching {
                    val prepareRequest = StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                        .setCloudProjectNumber(cloudProjectNumber as Long)
                        .build()
                    tokenSource.prepareIntegrityToken(prepareRequest).await()
                }
                state.value = ProviderState(provider)
            }
        }
    }

    suspend fun requestToken(): Result<StandardIntegrityManager.StandardIntegrityTokenProvider> {
        return withContext(Dispatchers.IO) {
            runCatching {
                withTimeout(timeoutMillis) {
                    // A timeout is caught by runCatching as a failure, and a stored failure is
                    // rethrown by getOrThrow.
                    state.mapNotNull { it.provider }.first()
                }.getOrThrow()
            }
        }
    }

    suspend fun refreshProvider() {
        withContext(Dispatchers.IO) {
            state.value = ProviderState(null)
            warmUp()
        }
    }
}
