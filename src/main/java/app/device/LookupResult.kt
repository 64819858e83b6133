/*
 * Three outcomes of looking up a pending auth request: a push request still on the server, a
 * request held locally, or a miss with a message.
 */
package app.device

import app.account.AuthRequestWithPolicy
import app.pairing.PendingRequest

/** Where a pending auth request was found, if anywhere. */
sealed class LookupResult

/** A push request the server still has, with its policy. */
data class Found(val authRequestWithPolicy: AuthRequestWithPolicy) : LookupResult()

/** A Krypton request waiting in the local registry. */
data class FoundKrypton(val pendingRequest: PendingRequest) : LookupResult()

data class NotFound(val message: String) : LookupResult()
