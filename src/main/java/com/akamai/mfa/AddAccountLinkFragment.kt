package com.akamai.mfa

import android.net.Uri

import com.akamai.mfa.krypton.PairingQr

import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import okio.ByteString.Companion.decodeBase64
import timber.log.Timber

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
            1 -> listOf(
                "assets.push.example",
                "mfa.push.example",
                "push.example",
                "test.push.example",
                "dev.push.example"
            )

            2 -> listOf(
                "assets.push.example",
                "mfa.partner.example",
                "test.push.example",
                "dev.push.example"
            )

            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * "/app" is allowed for both providers; only the registration page path differs.
         */
        val allowedPaths = when (Route.DEFAULT.provider) {
            1 -> listOf(
                "/link/register.html",
                "/app"
            )

            2 -> listOf(
                "/link-partner/register.html",
                "/app"
            )

            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Reads the link's fragment (Base64 JSON) when the link is an https link to an allowed host
         * and path; null otherwise or when the fragment does not decode.
         */
        fun from(uri: Uri, moshi: Moshi): AddAccountLinkFragment? {
            if (uri.scheme != "https" || uri.host !in allowedHosts || uri.path !in allowedPaths) return null
            val json = uri.fragment?.decodeBase64()?.utf8() ?: return null
            return try {
                moshi.adapter(AddAccountLinkFragment::class.java).fromJson(json)
            } catch (e: JsonDataException) {
                Timber.i(e)
                null
            } catch (e: java.io.IOException) {
                Timber.i(e)
                null
            }
        }

        /** True when the link's host is one of the allowed hosts, which then is the relying party id. */
        fun hostIsRpId(uri: Uri): Boolean = uri.host in allowedHosts
    }
}
