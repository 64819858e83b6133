/*
 * Receives Firebase push messages and routes them by the shape of their payload. A message without
 * an "m" entry, or one of the other message type, is wrapped as a NetworkMessage and handed to the
 * PairingRequestHandler executor. A "push" message is decrypted with the matching account's push
 * key, checked for age and expiry, and stored as an auth request. The stored request then either
 * opens through a deep link when the process is in the foreground, or is posted as a notification
 * whose allow and deny actions come from createAction. A token refresh is saved to settings, then
 * a network-bound one-time worker is enqueued.
 */
package com.akamai.mfa

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import com.akamai.mfa.notification.AuthRequestAction
import com.akamai.mfa.service.AkamaiMfaService
import com.akamai.mfa.service.EncryptedKryptonMessage
import com.akamai.mfa.service.EncryptedMessage
import com.akamai.mfa.service.Message
import com.akamai.mfa.service.PushNotificationMessage
import com.akamai.mfa.service.PushNotificationMessageType
import com.akamai.mfa.notification.DeepLinkFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import app.crypto.Sodium
import app.account.Dependencies
import app.auth.notification.AuthNotificationBuilder
import app.mfa.adapters.AdapterRegistry
import app.pairing.NetworkMessage
import timber.log.Timber
import emulator.EmulatorDetector
import app.account.AuthRequestWithPolicy
import app.auth.notification.PushAuthRequest
import okio.ByteString.Companion.decodeBase64
import app.pairing.PairingRequestHandler
import app.settings.SettingsStore
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AppFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Built on first use from the shared adapter registry; the same instance parses the outer
     * envelope and each typed payload below.
     */
    val moshi: Moshi by lazy { AdapterRegistry.buildFactory() }
    /**
     * The cast assumes the running application is this app's Application class; any other class
     * would throw ClassCastException on first access.
     */
    val settings: SettingsStore by lazy { (application as Application).preferenceRepository }
    private val authRequestStore: AuthRequestStore by lazy { AuthRequestStore(Dependencies.database) }

    companion object {
        const val NO_FLAGS: Int = 0

        /**
         * 15 minutes, or 900 seconds; a push message whose timestamp differs from the device clock
         * by this much or more is dropped.
         */
        @JvmField
        val AUTH_REQUEST_MAX_AGE_SECONDS = TimeUnit.MINUTES.toSeconds(15)

        /** Returns the time left before this request expires, or zero once it has expired. */
        @JvmStatic
        fun AkamaiMfaService.AuthRequests.AuthRequest.getRemainingTime(): Duration {
            // Only an expiry strictly after the current millisecond gives a positive duration; for
            // example, expires = now + 1500 gives 1.5 s, while expires = now or any earlier time
            // gives ZERO.
            val now = System.currentTimeMillis()
            return when (val expires = this.expires.time) {
                in now.inc()..Long.MAX_VALUE -> (expires - now).toDuration(DurationUnit.MILLISECONDS)
                else -> Duration.ZERO
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.i(remoteMessage.data.toString())

        // The "m" entry holds the JSON envelope; when it is absent, the pairing path below is
        // taken.
        val payload: String? = remoteMessage.data["m"]

        if (payload == null) {
            // Without an "m" payload the message carries a pairing queue and a Base64 message.

            try {
                // A missing "queue" or "message" fails the !!, and so does invalid Base64, since
                // decodeBase64 then returns null; every such failure ends in the catch. Hyphens
                // are stripped from the queue name, so "ab-cd" becomes "abcd".
                val queue = remoteMessage.data["queue"]!!.replace("-", "")
                val message = remoteMessage.data["message"]!!.decodeBase64()!!

                val request = NetworkMessage(queue, message)
                val handler = PairingRequestHandler.getInstance()
                PairingRequestHandler.executor.submit { handler.handle(request) }
            } catch (exception: Exception) {
                Timber.e(exception)
            }

            return
        }

        // The envelope is parsed twice: first only to read its type, then again into the
        // type-specific class. A null result stops processing, but malformed JSON makes Moshi
        // throw, and this branch does not catch that.
        val type = moshi.adapter(PushNotificationMessage::class.java).fromJson(payload) ?: return

        when (type.type) {
            PushNotificationMessageType.push -> {
                val notificationMessage =
                    moshi.adapter(EncryptedMessage::class.java).fromJson(payload)
                        ?: return

                // The identity hash "i" selects the account; with no matching row, the message is
                // dropped without logging.
                val account =
                    Dependencies.database.accountQueries
                        .selectByIdentityHash(notificationMessage.i.value)
                        .executeAsOneOrNull()
                        ?: return

                // The sealed ciphertext "c" is opened with that account's push secret key; a
                // failed unseal or an unparsable result ends processing.
                val message: Message.PushMessage =
                    Sodium.unseal(notificationMessage.c.value, account.pushSecretKey)?.let { decrypted ->
                        moshi.adapter(Message.PushMessage::class.java).fromJson(decrypted)
                    } ?: return

                // Ignore messages published longer than the maximum authentication request expiration
                // time.
                val elapsedTimeMillis = Math.abs(System.currentTimeMillis() - message.header.unix_time.time)
                // Math.abs makes the check symmetric, so a timestamp 15 minutes in the future is
                // rejected just like one 15 minutes old; 899 999 ms truncates to 899 s and passes,
                // while 900 000 ms gives 900 s and is dropped.
                val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTimeMillis)

                if (elapsedSeconds >= AUTH_REQUEST_MAX_AGE_SECONDS) {
                    return
                }

                // If the request has already expired, ignore it.
                val authRequest = message.body.auth ?: return

                // Remaining time is truncated to whole seconds, so a request with 900 ms left
                // counts as 0 and is dropped as well.
                if (authRequest.getRemainingTime().toLong(DurationUnit.SECONDS) <= 0L) {
                    return
                }

                // The request is stored before the foreground check, so it is in the store on both
                // the deep-link path and the notification path; the policy details are keyed by
                // the entity's id.
                val authRequestEntity = authRequest.toAuthRequestEntity(account.deviceId)
                val policyDetails = authRequest.policy?.toPolicyDetails(authRequestEntity.id)

                authRequestStore.insert(
                    account.deviceId,
                    listOf(
                        AuthRequestWithPolicy(
                            authRequestEntity,
                            policyDetails,
                        ),
                    )
                )

                val isStartedFromEmulator = EmulatorDetector.isEmulator

                // getMyMemoryState fills in this process's importance; only IMPORTANCE_FOREGROUND
                // counts, so a process that is merely visible still gets a notification.
                val isInteractive =
                    ActivityManager.RunningAppProcessInfo()
                        .apply { ActivityManager.getMyMemoryState(this) }
                        .importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND

                // Handle auth request directly if app is interactive.
                if (isInteractive) {
                    val request = PushAuthRequest(
                        authRequest.id,
                        account.deviceId,
                    )

                    DeepLinkFactory(applicationContext)
                        .create(request)
                        .createTaskStackBuilder()
                        .startActivities()

                    return
                }

                // A random id lets several pending requests show side by side; createAction also
                // uses it as the base for the two action request codes.
                val notificationId: Int = Random.nextInt()

                // Pick the name to show for the service: the account's service name, then the
                // resource carried in the request.
                val serviceName =
                    account.serviceName ?: authRequest.resource

                // Build the deep link for the auth request screen.
                val intent: PendingIntent =
                    DeepLinkFactory(applicationContext)
                        .create(PushAuthRequest(authRequest.id, account.deviceId))
                        .createPendingIntent()

                // Allow and deny differ only in the allow flag; a null biometricsRequired, as when
                // the request has no policy, is treated by createAction as false.
                val allowAction = this.createAction(
                    applicationContext,
                    notificationId,
                    authRequest.id,
                    account.deviceId,
                    true,
                    serviceName,
                    authRequest.user,
                    policyDetails?.biometricsRequired,
                )

                val denyAction: NotificationCompat.Action = this.createAction(
                    applicationContext,
                    notificationId,
                    authRequest.id,
                    account.deviceId,
                    false,
                    serviceName,
                    authRequest.user,
                    policyDetails?.biometricsRequired,
                )

                // Notify the user of the incoming authentication request.
                val notification =
                    AuthNotificationBuilder.buildServiceAuthNotification(
                        applicationContext,
                        serviceName,
                        authRequest.user,
                        null,
                        intent,
                        allowAction,
                        denyAction,
                        authRequest.getRemainingTime().inWholeMilliseconds
                    )
                        .build()

                val manager = NotificationManagerCompat.from(this)

                manager.notify(notificationId, notification)
            }

            PushNotificationMessageType.krypton_push -> {
                val message =
                    moshi.adapter(EncryptedKryptonMessage::class.java).fromJson(payload)

                message?.let {
                    // A null parse result skips the handler, and the method returns either way;
                    // here the queue q is passed without removing hyphens.
                    val request = NetworkMessage(it.q, it.c.value)
                    val handler = PairingRequestHandler.getInstance()
                    PairingRequestHandler.executor.submit { handler.handle(request) }
                }
                return
            }
        }
    }

    /**
     * Builds one allow or deny action. On Android 12 (S) and later, when biometrics are not
     * required, the action is a broadcast to AuthRequestWorkManagerBroadcastReceiver that carries
     * the request details as extras; in every other case it is a deep link to the auth request
     * screen with ALLOW or DENY set on the PushAuthRequest.
     */
    fun createAction(
        context: Context,
        notificationId: Int,
        authRequestId: String,
        deviceId: String,
        allow: Boolean,
        serviceName: String?,
        username: String?,
        isBiometric: Boolean?,
    ): NotificationCompat.Action {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !(isBiometric ?: false)) {
            // The request code is notificationId for allow and notificationId + 1 for deny, which
            // keeps the two PendingIntents apart; FLAG_CANCEL_CURRENT replaces any earlier intent
            // with the same code. At Int.MAX_VALUE the + 1 wraps to Int.MIN_VALUE, and the two
            // codes are still distinct.
            NotificationCompat.Action.Builder(
                null,
                context.getString(
                    if (allow) R.string.all_allow else R.string.all_deny
                ),
                PendingIntent.getBroadcast(
                    context,
                    notificationId + if (allow) 0 else 1,
                    Intent(context, AuthRequestWorkManagerBroadcastReceiver::class.java).apply {
                        putExtra("notificationId", notificationId)
                        putExtra("authRequestId", authRequestId)
                        putExtra("deviceId", deviceId)
                        putExtra("allow", allow)
                        putExtra("serviceName", serviceName)
                        putExtra("username", username)
                    },
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            ).build()
        } else {
            NotificationCompat.Action.Builder(
                null,
                context.getString(
                    if (allow) R.string.all_allow else R.string.all_deny
                ),
                DeepLinkFactory(applicationContext).create(
                    PushAuthRequest(
                        authRequestId,
                        deviceId,
                        if (allow) AuthRequestAction.ALLOW else AuthRequestAction.DENY,
                    )
                ).createPendingIntent(),
            ).build()
        }
    }

    /**
     * Saves the new token on the settings object and under "firebase_token" in shared preferences,
     * then enqueues UpdatePushTokenWorker, which runs only once a network connection is available.
     */
    override fun onNewToken(token: String) {
        Timber.i("Firebase token updated.")
        settings.firebaseToken = token
        settings.preferences.edit {
            putString("firebase_token", token)
        }

        val constraints =
            androidx.work.Constraints.Builder()
                .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                .build()

        val workRequest =
            androidx.work.OneTimeWorkRequest.Builder(
                UpdatePushTokenWorker::class.java
            )
                .setConstraints(constraints)
                .build()

        // Each refresh enqueues a new unnamed request, so two quick refreshes schedule two runs.
        androidx.work.WorkManager.getInstance(this.applicationContext).enqueue(workRequest)
    }
}
