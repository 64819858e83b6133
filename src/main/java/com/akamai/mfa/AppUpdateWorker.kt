/*
 * Checks for a newer compatible app version and, when one is found, posts a high-priority
 * notification that opens the update screen. Unless the input flag "force" is true, a run within
 * 24 hours of the stored appUpdateCheckedAt returns success without checking. During the check the
 * worker runs in the foreground behind an ongoing progress notification. The result notification
 * always uses id 1, so a later one replaces it and the dismiss broadcast can cancel it. The check
 * time is saved only after a Found or None result, so after an Error the next run is free to check
 * again.
 */
package com.akamai.mfa

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import app.auth.notification.AuthNotificationBuilder
import app.device.VersionCompatibilityChecker
import app.device.VersionResult
import app.device.VersionSource
import app.mfa.adapters.AdapterRegistry
import app.mfa.adapters.AssetUrls
import app.network.ServiceProvider
import com.akamai.mfa.service.AssetsService
import timber.log.Timber
import app.settings.SettingsStore
import java.io.Serializable
import kotlin.random.Random

class AppUpdateWorker(
    context: Context,
    parameters: WorkerParameters,
) :
    CoroutineWorker(
        context,
        parameters
    ) {
    /**
     * The cast requires the application to be this app's Application class.
     */
    private val preferenceStore: SettingsStore by lazy { (applicationContext as Application).preferenceRepository }
    /**
     * Built lazily, so a run skipped by the 24-hour limit never creates the assets service or its
     * client.
     */
    private val versionChecker: VersionCompatibilityChecker by lazy {
        VersionCompatibilityChecker(
            applicationContext,
            VersionSource(7, ServiceProvider(AssetUrls.assetBaseUrl, AdapterRegistry.buildFactory()).create().create(AssetsService::class.java)),
            preferenceStore,
            applicationContext.resources.getInteger(R.integer.latest_version),
        )
    }

    override suspend fun doWork(): Result {
        // "force" defaults to false, so when the key is missing the 24-hour limit still applies.
        if (inputData.getBoolean("force", false).not()) {
            val lastCheck = this.preferenceStore.appUpdateCheckedAt
            // For example, a check at 09:00 sets the limit to 09:00 the next day; a run at 20:00
            // is skipped, and a run at 09:00 the next day goes ahead because now < interval is
            // then false.
            val interval =
                lastCheck?.plus(24, DateTimeUnit.HOUR)

            // With no stored check time, the check always goes ahead.
            if (interval != null) {
                val now = Clock.System.now()

                if (now < interval) {
                    Timber.i("Skipping app update check.")
                    return Result.success()
                }
            }
        }

        // The progress notification takes a random id, while the result notification below uses
        // the fixed id 1.
        val notificationId = Random.nextInt()
        val channelId = "app_update_channel"
        val title = applicationContext.getString(R.string.app_update_content_title)

        val notification =
            AuthNotificationBuilder.buildNotification(
                applicationContext,
                channelId,
                title,
                applicationContext.getString(R.string.app_update_progress_message),
                null,
                null,
            ).apply {
                    // Ongoing keeps the notification from being swiped away while the worker runs;
                    // only-alert-once silences any updates to it.
                    setOngoing(true)
                    setOnlyAlertOnce(true)
                }
                .build()

        val foregroundInfo =
            when {
                // The short-service foreground type is passed only on API 34 and above; older
                // versions get 0, meaning no specific type.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
                    ForegroundInfo(
                        notificationId,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
                    )
                }

                else -> ForegroundInfo(notificationId, notification, 0)
            }

        // The worker is promoted before the version check, so the check runs while the progress
        // notification is showing.
        this@AppUpdateWorker.setForeground(foregroundInfo)

        // The result is Found, None or Error; only Error returns before the check time is saved.
        when (val update = this.versionChecker.findCompatibleVersion()) {
            is VersionResult.Found -> {
                Timber.i("App update is available.")

                val context = applicationContext
                val uri = update.version.download_url

                // Intent to take user to update app screen.
                val updateDeepLink = NavDeepLinkBuilder(context)
                updateDeepLink.setGraph(R.xml.nav_graph)
                updateDeepLink.setDestination(R.id.appUpdateFragment)
                val updateArguments = Bundle()
                // Uri implements Parcelable, so the first branch is the one taken; the
                // Serializable branch applies only to types that are not Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    updateArguments.putParcelable("download_url", uri)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    updateArguments.putSerializable("download_url", uri as Serializable)
                }
                updateDeepLink.setArguments(updateArguments)
                val updateIntent = updateDeepLink.createPendingIntent()

                // Update app notification action.
                val updateAction =
                    NotificationCompat.Action.Builder(
                        null,
                        context.getString(R.string.update_now),
                        updateIntent,
                    ).build()

                // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier dismiss intent; its
                // receiver cancels notification id 1.
                val dismissIntent =
                    PendingIntent.getBroadcast(
                        context,
                        1,
                        Intent(
                            context,
                            AppUpdateWorkManagerBroadcastReceiver::class.java
                        ),
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                val dismissAction =
                    NotificationCompat.Action.Builder(
                        null,
                        context.getString(R.string.dismiss),
                        dismissIntent,
                    ).build()

                // Content intent opens the update screen without a download URL.
                val contentDeepLink = NavDeepLinkBuilder(context)
                contentDeepLink.setGraph(R.xml.nav_graph)
                contentDeepLink.setDestination(R.id.appUpdateFragment)
                val contentArguments = Bundle()
                // The only difference from the update action's arguments is this null
                // download_url.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    contentArguments.putParcelable("download_url", null)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    contentArguments.putSerializable("download_url", null)
                }
                contentDeepLink.setArguments(contentArguments)
                val contentIntent = contentDeepLink.createPendingIntent()

                // The string receives the app name, the version name and the version code, in that
                // order.
                val description =
                    update.version.let {
                        context.getString(
                            R.string.app_update_description,
                            context.getString(R.string.app_name),
                            it.version_name,
                            it.version_code
                        )
                    }

                val builder =
                    AuthNotificationBuilder.buildNotification(
                        context,
                        "app_update_channel",
                        context.getString(R.string.app_update_content_title),
                        description,
                        null,
                        contentIntent,
                    ).apply {
                            setPriority(NotificationCompat.PRIORITY_HIGH)
                            addAction(updateAction)
                            addAction(dismissAction)
                        }

                val manager = NotificationManagerCompat.from(context)
                // The fixed id 1 ties this notification to the dismiss receiver, and each new
                // result replaces the previous one.
                manager.notify(1, builder.build())
            }

            is VersionResult.None -> Timber.i("App is up to date.")

            is VersionResult.Error -> {
                Timber.e(update.message)

                // Returning before the timestamp is saved leaves appUpdateCheckedAt unchanged, so
                // the next run is not held back by the 24-hour limit.
                return Result.failure()
            }
        }

        val preferences = this.preferenceStore
        val checkedAt = Clock.System.now()
        // The check time is stored on the settings object and also, as an ISO-8601 string, under
        // "app_update_checked_at" in shared preferences.
        preferences.appUpdateCheckedAt = checkedAt
        preferences.preferences.edit {
            putString("app_update_checked_at", checkedAt.toString())
        }

        return Result.success()
    }
}
