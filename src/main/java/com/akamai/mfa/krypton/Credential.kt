/*
 * Common shape of a credential: a ShortHash id and its kind.
 */
package com.akamai.mfa.krypton

import androidx.annotation.Keep
import auth.model.ShortHash

@Keep
interface Credential {
    val id: ShortHash
    val type: CredentialType
}
