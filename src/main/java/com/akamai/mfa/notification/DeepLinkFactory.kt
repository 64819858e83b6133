/*
 * Builds a NavDeepLinkBuilder that opens MainActivity at authRequestFragment in nav_graph; both
 * public overloads feed one private builder, which packs the argument Bundle.
 */
package com.akamai.mfa.notification

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import app.auth.notification.KryptonAuthRequest
import app.auth.notification.PushAuthRequest
import com.akamai.mfa.MainActivity
import com.akamai.mfa.R

/**
 * Deep links into the auth request screen, with the arguments of its destination.
 */
class DeepLinkFactory(private val context: Context) {
    /**
     * Push requests use the app name as their title and carry their device id; Krypton requests
     * use their own title and no device id.
     */
    fun create(request: PushAuthRequest): NavDeepLinkBuilder =
        create(context.getString(R.string.app_name), request.authRequestId, request.deviceId, false, request.action)

    fun create(request: KryptonAuthRequest): NavDeepLinkBuilder =
        create(request.title, request.authRequestId, null, true, request.action)

    private fun create(
        title: String,
        authRequestId: String,
        deviceId: String?,
        krypton: Boolean,
        action: AuthRequestAction,
    ): NavDeepLinkBuilder =
        NavDeepLinkBuilder(context)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.xml.nav_graph)
            .setDestination(R.id.authRequestFragment)
            .setArguments(
                Bundle().apply {
                    // These key strings must match the argument names declared for
                    // authRequestFragment, or the destination will not find them.
                    putString("title", title)
                    putString("auth_request_id_value", authRequestId)
                    putString("device_id_value", deviceId)
                    putBoolean("krypton", krypton)
                    putSerializable("action", action)
                },
            )
}
