/*
 * Holds the requests awaiting the user's decision in a concurrent map keyed by request id. It also
 * holds one single-thread executor, whose tasks run one at a time in submission order.
 */
package app.pairing

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The requests waiting for the user's decision, by request id.
 */
object RequestRegistry {
    @JvmField
    val pending: MutableMap<String, PendingRequest> = ConcurrentHashMap()

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun find(requestId: String): PendingRequest? = pending[requestId]

    fun remove(request: PendingRequest) {
        pending.remove(request.request.requestId)
    }
}
