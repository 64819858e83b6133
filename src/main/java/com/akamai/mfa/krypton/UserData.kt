package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonClass

/**
 * User data.
 *
 * @property id           user ID
 * @property display_name user display name
 */
@JsonClass(generateAdapter = true)
public data class UserData(val id: ShortHash, val display_name: String?)
