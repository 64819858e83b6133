/*
 * Wraps the app link field "t" and maps its known letters to type ids, or 0 otherwise.
 */
package com.akamai.mfa

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppLinkFragment(
    val t: String,
) {
    fun toTypeId(): Int {
        return when (t) {
            "s" -> 3
            "p" -> 2
            "r" -> 1
            else -> 0
        }
    }
}
