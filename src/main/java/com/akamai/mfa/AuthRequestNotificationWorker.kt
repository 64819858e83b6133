/*
 * Answers a push authentication request in the background, as WorkManager work. doWork reads the
 * request details from inputData and promotes itself to a foreground job with a cancellable
 * notification. It then finds the account by device id, fetches the request, and builds an
 * Identity from the request's policy. Next it attests using the request id as the challenge and
 * submits the answer with the resulting posture. Missing input, an unknown device, a failed fetch
 * or a failed submit all end in Result.failure, which WorkManager does not retry.
 */
package com.akamai.mfa

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import app.account.Dependencies
import app.transport.TokenFetcher
import app.mfa.adapters.AdapterRegistry
import app.network.ServiceProvider
import com.akamai.mfa.service.AkamaiMfaService
import network.AuthRequestHandler
import network.DeviceFailure
import network.DeviceSuccess
import app.auth.notification.AuthNotificationBuilder
import app.compat.Identity
import app.mfa.adapters.AkamaiMfaRepository

class AuthRequestNotificationWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {
    /**
     * The per-process instance from Application, so applicationContext must be that class.
     */
    private val playIntegrityLayer: TokenFetcher by lazy {
        (applicationContext as Application).playIntegrityLayer
    }
    /**
     * Declared before moshi, but both are lazy, so moshi is built on first use inside this
     * initializer.
     */
    private val akamaiMfaRepository: AkamaiMfaRepository by lazy {
        AkamaiMfaRepository(moshi, ServiceProvider((applicationContext as Application).preferenceRepository.baseUrl, moshi).create().create(AkamaiMfaService::class.java))
    }
    private val moshi: Moshi by lazy {
        AdapterRegistry.buildFactory()
    }
    private val authRequestHandler: AuthRequestHandler by lazy {
        AuthRequestHandler(context, akamaiMfaRepository)
    }

    override suspend fun doWork(): Result {
        // A missing notificationId falls back to 0 and a missing allow flag falls back to deny. A
        // missing string key fails the work at once, before any notification or network call.
        val notificationId = inputData.getInt("notificationId", 0)
        val authRequestId = inputData.getString("authRequestId") ?: return Result.failure()
        val allow = inputData.getBoolean("allow", false)
        val deviceId = inputData.getString("deviceId") ?: return Result.failure()
        val serviceName = inputData.getString("serviceName") ?: return Result.failure()
        val username = inputData.getString("username") ?: return Result.failure()

        // The cancel intent targets this work's own id, so the user can stop the submission from
        // the notification.
        val notification = AuthNotificationBuilder.INSTANCE.buildAuthRequestNotification(
            applicationContext,
            allow,
            serviceName,
            username,
            WorkManager.getInstance(applicationContext).createCancelPendingIntent(id),
        ).build()

        // The check is strict, so API 33 takes the else branch and API 34 and above pass the
        // short-service type. That type only exists from API 34.
        val foregroundInfo =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                ForegroundInfo(
                    notificationId,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE,
                )
            } else {
                ForegroundInfo(
                    notificationId,
                    notification,
                )
            }

        // The job becomes foreground before any database or network work starts.
        setForeground(foregroundInfo)

        // An unknown deviceId fails the work before the request is fetched.
        val account = Dependencies.database.accountQueries.selectByDeviceId(
            deviceId,
        ).executeAsOneOrNull() ?: return Result.failure()

        // Any result other than DeviceSuccess returns failure directly from doWork, so the request
        // is never submitted.
        val result = when (val result = authRequestHandler.fetchAuthRequest(authRequestId, deviceId)) {
            is DeviceSuccess -> {
                val identity = Identity(
                    applicationContext,
                    moshi,
                    result.value.policy,
                    playIntegrityLayer,
                )

                // The attestation's challenge is the request id itself.
                val postureAttestation = identity.fetchAttestation(authRequestId)

                val posture = identity.posture(postureAttestation)

                authRequestHandler.submitResult(authRequestId, account, allow, posture)
            }

            else -> {
                return Result.failure()
            }
        }

        // Only a DeviceSuccess from submitResult counts as success.
        return if (result is DeviceSuccess) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}

/** The attestation for this request id (the challenge is the id). */
private suspend fun Identity.fetchAttestation(authRequestId: String) = attest(authRequestId)

/** The posture sent with the answer. */
private fun Identity.posture(attestation: com.akamai.mfa.service.Attestation) = postureFor(attestation)
