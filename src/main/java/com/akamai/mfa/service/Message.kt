/*
 * Defines the JSON messages exchanged with the service as a sealed hierarchy whose type parameter
 * B names each variant's body type. Every variant pairs a Header, defaulting to Header(), with its
 * body, and Moshi generates an adapter for each.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonClass

@Suppress("unused")
sealed class Message<B> {

    @JsonClass(generateAdapter = true)
    data class RegisterDeviceMessage(
        val header: Header = Header(),
        val body: RegisterDeviceBody
    ) : Message<RegisterDeviceBody>()

    /**
     * The body has a default, so this request can be built with no arguments; AuthRequestsMessage
     * works the same way.
     */
    @JsonClass(generateAdapter = true)
    data class RemoveDeviceMessage(
        val header: Header = Header(),
        val body: RemoveDeviceBody = RemoveDeviceBody()
    ) : Message<RemoveDeviceBody>()

    @JsonClass(generateAdapter = true)
    data class AuthRequestsMessage(
        val header: Header = Header(),
        val body: AuthRequestsBody = AuthRequestsBody()
    ) : Message<AuthRequestsBody>()

    @JsonClass(generateAdapter = true)
    data class AuthResponseMessage(
        val header: Header = Header(),
        val body: AuthResponseBody
    ) : Message<AuthResponseBody>()

    @JsonClass(generateAdapter = true)
    data class PushMessage(
        val header: Header = Header(),
        val body: PushBody
    ) : Message<PushBody>()

    @JsonClass(generateAdapter = true)
    data class UpdateTokenMessage(
        val header: Header = Header(),
        val body: UpdateTokenBody
    ) : Message<UpdateTokenBody>()
}
