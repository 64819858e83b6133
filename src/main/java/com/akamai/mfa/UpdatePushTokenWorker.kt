/*
 * Runs as a coroutine worker that reads the stored push token and hands it to the token updater.
 * Both are resolved through lazies built from kind-numbered lambdas.
 */
package com.akamai.mfa

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.account3.ErrorResult
import app.account3.PushTokenServiceLambda
import app.account3.TokenUpdater
import app.settings.SettingsStore

/**
 * Uploads the current FCM token for every account. Enqueued by a token refresh and by the settings
 * screen; an upload that fails is left to the next token refresh.
 */
class UpdatePushTokenWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    @JvmField
    val firebaseToken = lazy(PushTokenServiceLambda(this, 0))
    @JvmField
    val tokenUpdater = lazy(PushTokenServiceLambda(this, 1))

    override suspend fun doWork(): Result {
        // With no stored token the work still succeeds, so nothing is retried.
        val token = (firebaseToken.value as SettingsStore).firebaseToken ?: return Result.success()
        // An ErrorResult reports failure rather than retry, so WorkManager does not run this work
        // again.
        return if ((tokenUpdater.value as TokenUpdater).syncTokens(token) is ErrorResult) Result.failure() else Result.success()
    }
}
