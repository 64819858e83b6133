/*
 * Maps pushed auth requests and their posture policies to database rows, and stores a batch of
 * them in one transaction.
 */
package com.akamai.mfa

import app.account.AuthRequest
import app.account.AuthRequestWithPolicy
import app.account.PosturePolicy2
import app.account2.AppDatabase
import com.akamai.mfa.service.AkamaiMfaService
import com.akamai.mfa.service.PosturePolicy

/**
 * Keeps the auth requests that came in by push, each with its posture policy, in one transaction.
 */
class AuthRequestStore(private val database: AppDatabase) {
    fun insert(deviceId: String, requests: List<AuthRequestWithPolicy>) {
        // Inside one transaction, either every request and policy row is written or, if an insert
        // throws, none is.
        database.transaction {
            for (request in requests) {
                database.authRequestQueries.insert(request.authRequest)
                // A request without a policy writes only its own row.
                request.posturePolicy?.let { database.posturePolicyQueries.insert(it) }
            }
        }
    }
}

/** The row of a pushed request for the account with this device id. */
fun AkamaiMfaService.AuthRequests.AuthRequest.toAuthRequestEntity(deviceId: String): AuthRequest =
    AuthRequest(id, deviceId, expires, ipAddress, location, resource, unixTime, user)

/** The row of a pushed request's posture policy, keyed by the request id. */
fun PosturePolicy.toPolicyDetails(id: String): PosturePolicy2 =
    PosturePolicy2(id, bio, lo, att, os_mv, app_mv)
