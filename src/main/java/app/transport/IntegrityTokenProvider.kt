package app.transport

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import j2.A_2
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
import z2.E5
import z2.F5_2
import z2.R5_2
import z2.V7_2
import z2.o5_2
import z2.p5_2
import z2.t5_2

// The fields hold either the inputs of an image-detection log event or the
// integrity-provider state, depending on which constructor was used.
class IntegrityTokenProvider : V7_2 {

    val cloudProjectNumber: Any?
    val timeoutMillis: Long
    val tokenSource: Any?
    val mutex: Any?
    val state: Any?
    var primaryInfo: Any? = null

    constructor(
        detector: e4.d_2,
        duration: Long,
        options: F5_2,
        primaryInfo: X2.b_2,
        secondaryInfo: X2.b_2,
        image: f4.a_2
    ) {
        this.cloudProjectNumber = detector
        this.timeoutMillis = duration
        this.tokenSource = options
        this.primaryInfo = primaryInfo
        this.mutex = secondaryInfo
        this.state = image
    }

    /**
     * Starts preparing the provider at once, so it is usually ready before the first token
     * request. requestToken waits on state until then.
     */
    constructor(applicationContext: Context, cloudProjectNumber: Long?) {
        this.cloudProjectNumber = cloudProjectNumber
        // 30 seconds is 30000 ms. This bounds how long requestToken waits for a prepared provider.
        timeoutMillis = TimeUnit.SECONDS.toMillis(30L)
        tokenSource = IntegrityManagerFactory.createStandard(applicationContext)
        mutex = Mutex()
        // Starts with a null provider. requestToken's mapNotNull skips it until warmUp stores a
        // result.
        state = MutableStateFlow(ProviderState(null))
        GlobalScope.launch {
            warmUp()
        }
    }

    /**
     * Only valid for objects built with the first constructor. The casts below throw for the other
     * one.
     */
    override fun a(): C7.q_2 {
        val detector = cloudProjectNumber as e4.d_2
        val duration = timeoutMillis
        val options = tokenSource as F5_2
        val primary = primaryInfo as X2.b_2
        val secondary = mutex as X2.b_2
        val image = state as f4.a_2
        val logDetails = A1.d_2(15, false)
        val optionsDetails = A1.d_2(14, false)
        // The mask clears the sign bit, so the logged duration is never negative.
        optionsDetails.d = duration and Long.MAX_VALUE
        optionsDetails.q = options
        optionsDetails.x = e4.d_2.j
        optionsDetails.y = true
        optionsDetails.X = true
        logDetails.d = t5_2(optionsDetails)
        logDetails.q = e4.a_2.a(detector.d)
        logDetails.x = primary.q()
        logDetails.y = secondary.q()

        // Byte size of the input image, depending on its format
        val format = image.f
        val allocationByteCount: Int
        if (format == -1) {
            val bitmap = image.a
            A_2.i(bitmap)
            allocationByteCount = bitmap.allocationByteCount
        } else {
            if (format == 17 || format == 842094169) {
                A_2.i(null)
                throw NullPointerException()
            }
            allocationByteCount = if (format != 35) {
                0
            } else {
                val planes = image.a()
                A_2.i(planes)
                // Estimated from the first plane's limit times 3/2, so a limit of 1000 bytes gives
                // 1500.
                planes[0].buffer.limit() * 3 / 2
            }
        }

        val imageInfo = b1.c(28, false)
        imageInfo.d = when (format) {
            -1 -> o5_2.BITMAP
            35 -> o5_2.YUV_420_888
            842094169 -> o5_2.YV12
            16 -> o5_2.NV16
            17 -> o5_2.NV21
            else -> o5_2.UNKNOWN_FORMAT
        }
        // The mask clears the sign bit, so the logged size is never negative.
        imageInfo.q_3 = 0x7fffffff and allocationByteCount
        logDetails.X = p5_2(imageInfo)
        val event = D1.b_2(11)
        event.x = if (detector.i) E5.TYPE_THICK else E5.TYPE_THIN
        event.y = R5_2(logDetails)
        return C7.q_2(event, 0)
    }

    private suspend fun warmUp() {
        withContext(Dispatchers.IO) {
            (mutex as Mutex).withLock {
                // A failure is stored too, so waiters get the error rather than waiting out the
                // timeout.
                val provider = runCatching {
                    val prepareRequest = StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                        .setCloudProjectNumber(cloudProjectNumber as Long)
                        .build()
                    (tokenSource as StandardIntegrityManager).prepareIntegrityToken(prepareRequest).await()
                }
                (state as MutableStateFlow<ProviderState>).value = ProviderState(provider)
            }
        }
    }

    suspend fun requestToken(): Result<StandardIntegrityManager.StandardIntegrityTokenProvider> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // If nothing is stored within timeoutMillis, the timeout exception becomes a
                // failed Result through runCatching.
                withTimeout(timeoutMillis) {
                    (state as MutableStateFlow<ProviderState>).mapNotNull { it.provider }.first()
                }.getOrThrow()
            }
        }
    }

    /**
     * Clearing state first makes later callers wait for the new provider instead of getting the
     * old one.
     */
    suspend fun refreshProvider() {
        withContext(Dispatchers.IO) {
            (state as MutableStateFlow<ProviderState>).value = ProviderState(null)
            warmUp()
        }
    }
}
