/*
 * Declares two Retrofit GET calls that fetch version manifests as suspend functions, and the
 * Moshi-annotated types their bodies are parsed into. A manifest is a Versions object holding a
 * list of Version entries, each optionally listing Feature requirements. Nullable properties are
 * the ones the JSON adapters below accept as absent or null.
 */
package com.akamai.mfa.service

import android.net.Uri
import com.squareup.moshi.JsonClass
import retrofit2.Response
import retrofit2.http.GET

interface AssetsService {

    /**
     * Both calls return a Response rather than the bare body, so a non-2xx status reaches the
     * caller without an exception and body() can be null. The paths are relative and resolve
     * against the base URL the Retrofit instance is built with.
     */
    @GET("app/android/versions/partner-mfa-direct-release.json")
    suspend fun fetchPartnerVersions(): Response<Versions>

    @GET("app/android/versions/example-mfa-direct-release.json")
    suspend fun fetchVersions(): Response<Versions>

    @JsonClass(generateAdapter = true)
    data class Versions(
        val versions: List<Version>,
    ) {
        @JsonClass(generateAdapter = true)
        data class Version(
            val download_url: Uri,
            val version_code: Int,
            val version_name: String,
            val build_number: Int?,
            val min_sdk_version: Int,
            val max_sdk_version: Int?,
            val features: List<Feature>?,
            val rollout_rate: Int?,
        )

        @JsonClass(generateAdapter = true)
        data class Feature(
            val name: String,
            val required: Boolean?,
            val gl_es_version: Int?,
        )
    }

    companion object
}
