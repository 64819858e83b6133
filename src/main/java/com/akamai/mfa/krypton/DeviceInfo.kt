/*
 * Describes a device by email, identifier bytes and its SkAccount entries. Each of these is read
 * and written as JSON under its exact snake_case property name.
 */
package com.akamai.mfa.krypton

import auth.model.PushHost
import auth.model.ShortHash
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class DeviceInfo(val email: String, val device_identifier: ByteString, val sk_accounts: List<SkAccount>) {
    @JsonClass(generateAdapter = true)
    data class SkAccount(val public_key: ByteString, val key_handle: ShortHash, val app_id: PushHost?) {
        // Hashed and printed with key_handle first.
        override fun hashCode(): Int {
            // The hash is computed as ((key_handle*31)+public_key)*31+app_id, with 0 standing in
            // for a null app_id. The data-class equals compares the same three properties, so
            // equal accounts hash alike.
            var result = key_handle.hashCode()
            result = result * 31 + public_key.hashCode()
            result = result * 31 + (app_id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SkAccount(key_handle=$key_handle, public_key=$public_key, app_id=$app_id)"
        }
    }
}
