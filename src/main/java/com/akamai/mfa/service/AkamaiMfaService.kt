/*
 * Declares the Retrofit endpoints and Moshi JSON shapes used to talk to the MFA backend. Every
 * endpoint takes its full address through @Url, so callers build each URL themselves, and several
 * also pass X-Identity and X-Api-Version headers. Device registration and auth request listing
 * return only "Sealed" wrappers holding a BytesHolder, so callers must turn those bytes into
 * RegisterDevice or AuthRequests themselves. Results come back as Retrofit Response objects, so
 * HTTP error statuses reach the caller instead of being thrown.
 */
package com.akamai.mfa.service

import android.net.Uri
import auth.model.AuthRequestId
import auth.model.Branding
import auth.model.BytesHolder
import auth.model.DeviceId
import auth.model.HashString
import auth.model.OtpSecret
import auth.model.PushHost
import auth.model.ShortHash
import auth.model.Username
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url
import java.util.Date

interface AkamaiMfaService {

    @JsonClass(generateAdapter = true)
    data class KryptonQueueBody(
        val message: String
    )

    /**
     * Error body shape; support_id is nullable, so a missing or null value decodes to null rather
     * than failing.
     */
    @JsonClass(generateAdapter = true)
    data class Error(
        val error: String,
        @Json(name = "support_id") val supportId: String?
    )

    @JsonClass(generateAdapter = true)
    data class CheckEnrollCodeBody(
        val code: HashString
    )

    /**
     * The server nests the enrollment details under a "result" key, so the fields are read through
     * result.
     */
    @JsonClass(generateAdapter = true)
    data class CheckEnrollCode(
        val result: Result
    ) {
        @JsonClass(generateAdapter = true)
        data class Result(
            val origin: Uri,
            @Json(name = "rp_id") val rpId: PushHost,
            @Json(name = "tenant_name") val tenantName: String,
            val username: String,
            @Json(name = "public_key") val publicKey: ShortHash
        )
    }

    /**
     * Pairs the enrollment code with the sealed payload and is the body registerDevice sends.
     */
    @JsonClass(generateAdapter = true)
    data class SealedRegisterDeviceBody(
        val code: HashString,
        val sealed: BytesHolder
    )

    /**
     * The star projection accepts a SignedMessage of any message type.
     */
    @JsonClass(generateAdapter = true)
    data class RegisterDeviceBody(
        val push: SignedMessage<*>
    )

    @JsonClass(generateAdapter = true)
    data class SealedRegisterDevice(
        val result: RegisterDevice
    ) {
        @JsonClass(generateAdapter = true)
        data class RegisterDevice(
            val sealed: BytesHolder
        )
    }

    /**
     * Non-null fields such as device_id, otp_secret, service_name and username make the generated
     * adapter throw when absent; the nullable ones may be missing.
     */
    @JsonClass(generateAdapter = true)
    data class RegisterDevice(
        val branding: String?,
        @Json(name = "device_id") val deviceId: String,
        @Json(name = "logo_url") val logoUrl: String?,
        @Json(name = "otp_secret") val otpSecret: ByteString,
        @Json(name = "rp_id") val rpId: PushHost?,
        @Json(name = "service_name") val serviceName: String,
        val username: String,
        @Json(name = "user_id") val userId: ShortHash?,
        @Json(name = "attestation_result") val attestationResult: AttestationResult?
    )

    @JsonClass(generateAdapter = true)
    data class SealedAuthRequests(
        val result: SealedResult
    ) {
        @JsonClass(generateAdapter = true)
        data class SealedResult(
            val sealed: BytesHolder
        )
    }

    @JsonClass(generateAdapter = true)
    data class AuthRequests(
        val result: List<AuthRequest>
    ) {
        /**
         * expires and unix_time are Date values, and Moshi has no built-in Date adapter, so one
         * must be registered on the Moshi instance that decodes this.
         */
        @JsonClass(generateAdapter = true)
        data class AuthRequest(
            val expires: Date,
            val id: String,
            @Json(name = "ip_address") val ipAddress: String?,
            val location: String?,
            val policy: PosturePolicy?,
            val resource: String,
            @Json(name = "unix_time") val unixTime: Date,
            val user: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class ChannelReceive(
        val result: Result
    ) {
        /**
         * Each message is an okio ByteString, which likewise needs an adapter registered with
         * Moshi.
         */
        @JsonClass(generateAdapter = true)
        data class Result(
            val messages: List<ByteString>
        )
    }

    /**
     * Decoded by the polymorphic factory in AdapterRegistry, labels success, error and
     * not_provided.
     */
    sealed class AttestationResult {
        /**
         * A plain class, not a data class, so two Success instances compare by identity and are
         * never equal.
         */
        @JsonClass(generateAdapter = true)
        class Success : AttestationResult()

        @JsonClass(generateAdapter = true)
        data class Error(
            val reason: String
        ) : AttestationResult() {
            /**
             * Prints Error(reason=…) without the outer class names.
             */
            override fun toString(): String = "Error(reason=$reason)"
        }

        @JsonClass(generateAdapter = true)
        class NotProvided : AttestationResult()
    }

    /**
     * Response<Unit> means any response body is discarded and only the status is useful.
     */
    @POST
    suspend fun queueKryptonMessage(
        @Url uri: Uri,
        @Header("X-Api-Version") apiVersionHeader: String,
        @Body body: KryptonQueueBody
    ): Response<Unit>

    @POST
    suspend fun checkEnrollCode(
        @Url url: Uri,
        @Body body: CheckEnrollCodeBody
    ): Response<CheckEnrollCode>

    @POST
    suspend fun registerDevice(
        @Url url: Uri,
        @Header("X-Identity") identityHeader: String,
        @Header("X-Api-Version") apiVersionHeader: String,
        @Body body: SealedRegisterDeviceBody
    ): Response<SealedRegisterDevice>

    /**
     * Only the HTTP status matters; the body is ignored.
     */
    @GET
    suspend fun checkHealth(
        @Url url: Uri
    ): Response<Unit>

    /**
     * Uses PUT, unlike the other signed calls, which use POST.
     */
    @PUT
    suspend fun updateToken(
        @Url url: Uri,
        @Header("X-Identity") identityHeader: String,
        @Body body: SignedMessage<Message.UpdateTokenMessage>
    ): Response<Unit>

    @POST
    suspend fun removeDevice(
        @Url url: Uri,
        @Header("X-Identity") identityHeader: String,
        @Body body: SignedMessage<Message.RemoveDeviceMessage>
    ): Response<Unit>

    /**
     * Response<Any> lets Moshi decode whatever body arrives into generic maps, lists, strings,
     * numbers or booleans.
     */
    @POST
    suspend fun sendAuthResponse(
        @Url url: Uri,
        @Header("X-Identity") identityHeader: String,
        @Body body: SignedMessage<Message.AuthResponseMessage>
    ): Response<Any>

    /**
     * The request is signed, and the answer is still sealed and needs unsealing into AuthRequests.
     */
    @POST
    suspend fun listAuthRequests(
        @Url url: Uri,
        @Header("X-Identity") identityHeader: String,
        @Header("X-Api-Version") apiVersionHeader: String,
        @Body body: SignedMessage<Message.AuthRequestsMessage>
    ): Response<SealedAuthRequests>

    /**
     * Messages arrive as raw bytes inside ChannelReceive.Result.
     */
    @GET
    suspend fun receiveChannel(
        @Url url: Uri
    ): Response<ChannelReceive>
}
