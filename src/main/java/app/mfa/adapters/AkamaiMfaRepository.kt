/*
 * Wraps each AkamaiMfaService call so that callers get an ApiResult and never a Retrofit Response
 * or, except on cancellation, a thrown exception. Each method builds its endpoint by appending an
 * encoded path to the given base Uri. Where an endpoint takes an identity, the method passes the
 * base64 short hash. A 2xx reply maps to a result wrapping the body or to a state object's
 * instance. Other replies go through parseError, except in checkHealth, and anything thrown goes
 * through toNetworkError. Apart from the injected Moshi and service, the class holds no state, so
 * its methods have no required call order.
 */
package app.mfa.adapters

import android.net.Uri
import auth.model.ShortHash
import com.akamai.mfa.service.AkamaiMfaService
import com.akamai.mfa.service.Message
import com.akamai.mfa.service.SignedMessage
import com.squareup.moshi.Moshi
import kotlin.coroutines.cancellation.CancellationException
import okio.ByteString
import retrofit2.Response

class AkamaiMfaRepository(
    private val moshi: Moshi,
    private val service: AkamaiMfaService
) {
    suspend fun getPendingRequests(
        url: Uri,
        shortHash: ShortHash,
        message: SignedMessage<Message.AuthRequestsMessage>
    ): ApiResult {
        // Catching Throwable means these methods throw only on cancellation. A 2xx response with an
        // empty body trips the !! below and comes back as a "Network error".
        try {
            val identity = shortHash.base64()
            val builder = url.buildUpon().appendEncodedPath("api/v1/device/push/pending")
            // The same date literal is also passed to registerDevice and queueKryptonMessage, so
            // changing it here leaves those calls unchanged.
            val response = service.listAuthRequests(builder.build(), identity, "2024-06-20", message)
            // isSuccessful covers codes 200 through 299 only, so a redirect or a 4xx falls through
            // to parseError.
            if (response.raw().isSuccessful)
                return AuthRequests(response.body()!!)

            return parseError(response)
        } catch (e: Throwable) {
            return toNetworkError(e)
        }
    }

    suspend fun sendPushResponse(
        url: Uri,
        shortHash: ShortHash,
        message: SignedMessage<Message.AuthResponseMessage>
    ): ApiResult {
        try {
            val identity = shortHash.base64()
            val builder = url.buildUpon().appendEncodedPath("api/v1/device/push/respond")
            val response = service.sendAuthResponse(builder.build(), identity, message)
            if (response.raw().isSuccessful)
                // No body is read on success, so a reply with any 2xx status yields
                // IdleState.instance.
                return IdleState.instance

            return parseError(response)
        } catch (e: Throwable) {
            return toNetworkError(e)
        }
    }

    suspend fun receiveChannel(
        url: Uri,
        target: String,
        count: Int?
    ): ApiResult {
        try {
            // url is the channel endpoint; the target's queue for this device lies under it.
            val builder = url.buildUpon().appendEncodedPath("$target/device")
            // A null count leaves the parameter out entirely, while a count of 5 appends
            // "?count=5".
            count?.let { builder.appendQueryParameter("count", it.toString()) }
            val response = service.receiveChannel(builder.build())
            if (response.raw().isSuccessful)
                return ChannelReceiveResult(response.body()!!)

            return parseError(response)
        } catch (e: Throwable) {
            return toNetworkError(e)
        }
    }

    suspend fun sendChannelMessage(
        url: Uri,
        target: String,
        contents: ByteString
    ): ApiResult {
        try {
            // Sending goes to the target's "browser" queue, whereas receiveChannel reads its
            // "device" queue. The bytes are sent as base64 text inside KryptonQueueBody.
            val builder = url.buildUpon().appendEncodedPath("$target/browser")
            val response = service.queueKryptonMessage(builder.build(), "2024-06-20", AkamaiMfaService.KryptonQueueBody(contents.base64()))
            if (response.raw().isSuccessful)
                return PendingState.instance

            return parseError(response)
        } catch (e: Throwable) {
            return toNetworkError(e)
        }
    }

    suspend fun checkEnrollCode(
        url: Uri,
        body: AkamaiMfaService.CheckEnrollCodeBody
    ): ApiResult {
        try {
            val builder = url.buildUpon().appendEncodedPath("api/v1/device/check_enroll_code")
            val response = service.checkEnrollCode(builder.build(), body)
            if (response.raw().isSuccessful)
                // As in getPendingRequests, an empty 2xx body makes the !! throw, and the catch
                // turns that into a "Network error".
                return CheckEnrollCodeResult(response.body()!!)

            return parseError(response)
        } catch (e: Throwable) {
            return toNetworkError(e)
        }
    }

    suspend fun checkHealth(url: Uri): ApiResult {
        try {
            val builder = url.buildUpon().appendEncodedPath("health")
            val response = service.checkHealth(builder.build())
            if (response.raw().isSuccessful)
                // A healthy server yields LoadingState.instance without any body being read.
                return LoadingState.instance

            // This path skips parseError, so a JSON error message from the server is ignored and
            // only the code and status text are reported.
            val raw = response.raw()
            return ErrorResult(
                "Health error: code=${raw.code}, message=${raw.message}",
                null
            )
        } catch (e: Throwable) {
            return toNetworkError(e)
        }
    }

    suspend fun registerDevice(
        url: Uri,
        shortHash: ShortHash,
        body: AkamaiMfaService.SealedRegisterDeviceBody
    ): ApiResult {
        try {
            val identity = shortHash.base64()
            val builder = url.buildUpon().appendEncodedPath("api/v1/device/register")
            val response = service.registerDevice(builder.build(), identity, "2024-06-20", body)
            if (response.raw().isSuccessful)
                // A 2xx reply with no body here also ends as a "Network error" through the catch
                // below.
                return RegisterDeviceResult(response.body()!!)

            return parseError(response)
        } catch (e: Throwable) {
            return toNetworkError(e)
        }
    }

    suspend fun removePushRegistration(
        url: Uri,
        shortHash: ShortHash,
        message: SignedMessage<Message.RemoveDeviceMessage>
    ): ApiResult {
        try {
            val identity = shortHash.base64()
            val builder = url.buildUpon().appendEncodedPath("api/v1/device/push/remove")
            val response = service.removeDevice(builder.build(), identity, message)
            if (response.raw().isSuccessful)
                // Any 2xx status counts as removed, and no body is read.
                return SuccessState.instance

            return parseError(response)
        } catch (e: Throwable) {
            return toNetworkError(e)
        }
    }

    /**
     * A Throwable with no message yields "Network error: null". A cancellation is rethrown, so
     * the cancelled coroutine stops.
     */
    private fun toNetworkError(e: Throwable): ErrorResult =
        if (e is CancellationException) throw e else ErrorResult("Network error: ${e.message}", e)

    // Uses the server's JSON error message when present, else the HTTP status message.
    private fun parseError(response: Response<*>): ErrorResult {
        val raw = response.raw()
        // string() consumes the error body, so it can be read only this once.
        val body = response.errorBody()?.string()
        if (null != body) {
            // parseError runs inside the callers' try blocks, so malformed JSON that makes Moshi
            // throw is reported as a "Network error", not as an HTTP error.
            val error = moshi.adapter(AkamaiMfaService.Error::class.java).fromJson(body)
            if (null != error) {
                // A 403 whose body parses with error "denied" yields "403 denied".
                return ErrorResult("${raw.code} ${error.error}", null)
            }
        }

        // A 500 with status text "Internal Server Error" yields "500 Internal Server Error". Over
        // HTTP/2, OkHttp reports an empty message, giving "500 ".
        return ErrorResult("${raw.code} ${raw.message}", null)
    }

    suspend fun updatePushToken(
        url: Uri,
        shortHash: ShortHash,
        message: SignedMessage<Message.UpdateTokenMessage>
    ): ApiResult {
        try {
            val identity = shortHash.base64()
            val builder = url.buildUpon().appendEncodedPath("api/v1/device/push/update_token")
            val response = service.updateToken(builder.build(), identity, message)
            if (response.raw().isSuccessful)
                // A 2xx reply maps to CompletedState.instance and its body is not read.
                return CompletedState.instance

            return parseError(response)
        } catch (e: Throwable) {
            return toNetworkError(e)
        }
    }
}
