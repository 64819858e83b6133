/*
 * Enumerates three actions for an authentication request, kept by @Keep.
 */
package com.akamai.mfa.notification

import androidx.annotation.Keep

@Keep
enum class AuthRequestAction {
    ALLOW,
    DENY,
    NONE
}
