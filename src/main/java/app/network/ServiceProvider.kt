/*
 * Each create call builds a new Retrofit instance. When the base URL has a path, that path must
 * end in a slash, or Retrofit's baseUrl throws.
 */
package app.network

import android.net.Uri
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit client for a server: its base URL and the app's Moshi for the bodies.
 */
class ServiceProvider(private val baseUrl: Uri, private val moshi: Moshi) {
    fun create(): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl.toString())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
}
