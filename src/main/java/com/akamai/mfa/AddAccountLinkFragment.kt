package com.akamai.mfa

import android.net.Uri

import com.akamai.mfa.krypton.PairingQr

import com.squareup.moshi.JsonClass

import models.Provider
import auth.model.Route
import auth.model.ShortHash

/**
 * Moshi generates the adapter. pk is required, while origin and kr default to null when absent
 * from the JSON.
 */
@JsonClass(generateAdapter = true)
data class AddAccountLinkFragment(
    val pk: ShortHash,
    val origin: Uri? = null,
    val kr: PairingQr? = null
) {
    companion object {
        /**
         * The list depends on Route.DEFAULT.provider and is fixed when the companion is first
         * used; the when is exhaustive, so a new Provider value needs its own branch here.
         */
        val allowedHosts = when (Route.DEFAULT.provider) {
            Provider.PRIMARY -> listOf(
                "assets.push.example",
                "mfa.push.example",
                "push.example",
                "test.push.example",
                "dev.push.example"
            )

            Provider.PARTNER -> listOf(
                "assets.push.example",
                "mfa.partner.example",
                "test.push.example",
                "dev.push.example"
            )
        }

        /**
         * "/app" is allowed for both providers; only the registration page path differs.
         */
        val allowedPaths = when (Route.DEFAULT.provider) {
            Provider.PRIMARY -> listOf(
                "/link/register.html",
                "/app"
            )

            Provider.PARTNER -> listOf(
                "/link-partner/register.html",
                "/app"
            )
        }
    }
}
