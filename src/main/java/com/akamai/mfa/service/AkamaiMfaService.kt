package com.akamai.mfa.service

import android.net.Uri
import app.mfa.adapters.AttestationResult
import auth.model.AuthRequestId
import auth.model.Branding
import auth.model.BytesHolder
import auth.model.DeviceId
import auth.model.HashString
import auth.model.OtpSecret
import auth.model.PushHost
import auth.model.ShortHash
import auth.model.Username
import com.squareup.moshi.JsonClass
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
     * Property names are the JSON keys, so renaming a property changes the wire format. A nullable
     * field like support_id may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class Error(
        val error: String,
        val support_id: String?
    )

    @JsonClass(generateAdapter = true)
    data class CheckEnrollCodeBody(
        val code: HashString
    )

    @JsonClass(generateAdapter = true)
    data class CheckEnrollCode(
        val result: Result
    ) {
        /**
         * Moshi has no built-in adapter for Uri, so the Moshi instance must have one registered,
         * or building this adapter fails.
         */
        @JsonClass(generateAdapter = true)
        data class Result(
            val origin: Uri,
            val rp_id: PushHost,
            val tenant_name: String,
            val username: Username,
            val public_key: ShortHash
        )
    }

    @JsonClass(generateAdapter = true)
    data class SealedRegisterDeviceBody(
        val code: HashString,
        val sealed: BytesHolder
    )

    /**
     * Star projection: the serialized form depends on the runtime SignedMessage contents, not on a
     * fixed message type.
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

    @JsonClass(generateAdapter = true)
    data class RegisterDevice(
        val branding: Branding?,
        val device_id: DeviceId,
        val logo_url: String?,
        val otp_secret: OtpSecret,
        val rp_id: PushHost?,
        val service_name: String,
        val username: Username,
        val user_id: ShortHash?,
        val attestation_result: AttestationResult?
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
         * Moshi has no built-in Date adapter either, so both expires and unix_time depend on a
         * registered one.
         */
        @JsonClass(generateAdapter = true)
        data class AuthRequest(
            val expires: Date,
            val id: AuthRequestId,
            val ip_address: String?,
            val location: String?,
            val policy: PosturePolicy?,
            val resource: String,
            val unix_time: Date,
            val user: Username
        )
    }

    @JsonClass(generateAdapter = true)
    data class ChannelReceive(
        val result: Result
    ) {
        @JsonClass(generateAdapter = true)
        data class Result(
            val messages: List<ChannelMessage>
        )
    }

    /**
     * The API version travels as a per-call header, so callers supply it on every request that
     * needs it.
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

    @GET
    suspend fun checkHealth(
        @Url url: Uri
    ): Response<Unit>

    /**
     * This is the only PUT; the other signed calls use POST.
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
     * With Response<Any>, a successful body is parsed into untyped maps, lists and primitives.
     */
    @POST
    suspend fun sendAuthResponse(
        @Url url: Uri,
        @Header("X-Identity") identityHeader: String,
        @Body body: SignedMessage<Message.AuthResponseMessage>
    ): Response<Any>

    @POST
    suspend fun listAuthRequests(
        @Url url: Uri,
        @Header("X-Identity") identityHeader: String,
        @Header("X-Api-Version") apiVersionHeader: String,
        @Body body: SignedMessage<Message.AuthRequestsMessage>
    ): Response<SealedAuthRequests>

    @GET
    suspend fun receiveChannel(
        @Url url: Uri
    ): Response<ChannelReceive>
}
