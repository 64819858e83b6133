/*
 * Credential kinds; the sole constant's name is exactly public_key.
 */
package com.akamai.mfa.krypton

import androidx.annotation.Keep

@Keep
enum class CredentialType { public_key }
