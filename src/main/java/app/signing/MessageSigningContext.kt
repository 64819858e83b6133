package app.signing

import app.compat.Identity
import com.squareup.moshi.Moshi

/**
 * The identity that signs device messages and the Moshi that writes them.
 */
data class MessageSigningContext(val identity: Identity, val moshi: Moshi)
