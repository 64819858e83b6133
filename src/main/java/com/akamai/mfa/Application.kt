package com.akamai.mfa

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.jakewharton.processphoenix.ProcessPhoenix
import com.squareup.moshi.Moshi
import com.squareup.sqldelight.android.AndroidSqliteDriver
import config.AppConfig
import app.account.Dependencies
import app.account2.AppDatabase
import integrity.PlayIntegrityLayer
import app.account3.CrashlyticsLogTree
import app.auth.notification.AuthNotificationChannels
import preferences.PreferenceRepository
import app.pairing.PairingRequestHandler
import app.mfa.adapters.AkamaiMfaRepository
import timber.log.Timber
import java.time.Duration

class Application : android.app.Application() {
    val playIntegrityLayer: PlayIntegrityLayer by lazy {
        PlayIntegrityLayer(this)
    }

    val preferenceRepository: PreferenceRepository by lazy {
        PreferenceRepository(this)
    }

    private val moshi: Moshi by lazy { Moshi.Builder().build() }
    private val akamaiMfaRepository: AkamaiMfaRepository by lazy {
        AkamaiMfaRepository(this, moshi)
    }

    /**
     * The early return comes before super.onCreate, so a restart process skips every step below,
     * including the database and worker setup.
     */
    override fun onCreate() {
        // Nothing to set up inside ProcessPhoenix's restart process
        if (ProcessPhoenix.isPhoenixProcess(this)) return
        super.onCreate()

        Timber.plant(CrashlyticsLogTree())

        val driver = AndroidSqliteDriver(AppDatabase.Schema, this, "app.db")
        driver.execute(null, "PRAGMA foreign_keys=ON", 0)
        // Assigned before the pairing handler is registered and before any worker can run, since
        // workers such as AuthRequestNotificationWorker read Dependencies.database.
        Dependencies.database = AppDatabase(
            driver,
            accountAdapter = Dependencies.accountAdapter,
            authRequestAdapter = Dependencies.authRequestAdapter,
            pairingAdapter = Dependencies.pairingAdapter,
            posturePolicyAdapter = Dependencies.posturePolicyAdapter,
            securityKeyAccountAdapter = Dependencies.securityKeyAccountAdapter,
            totpAccountAdapter = Dependencies.totpAccountAdapter,
        )

        PairingRequestHandler.register(
            this,
            { this },
            moshi,
            preferenceRepository,
            akamaiMfaRepository,
            playIntegrityLayer,
        )

        // Notification channels exist only from API 26. Creating a channel that already exists
        // only updates its name and description, so repeating this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManagerCompat = NotificationManagerCompat.from(this)

            notificationManagerCompat.createNotificationChannel(
                AuthNotificationChannels.createAppUpdateChannel(getString(R.string.app_update_channel_name)).apply {
                    description = getString(R.string.app_update_channel_description)
                },
            )
            notificationManagerCompat.createNotificationChannel(
                AuthNotificationChannels.createAuthenticationChannel(getString(R.string.auth_push_channel_name)).apply {
                    description = getString(R.string.auth_push_channel_description)
                },
            )
            notificationManagerCompat.createNotificationChannel(
                AuthNotificationChannels.createNewPushTokenChannel(getString(R.string.auth_register_channel_name)).apply {
                    description = getString(R.string.auth_register_channel_description)
                },
            )
            notificationManagerCompat.createNotificationChannel(
                AuthNotificationChannels.createSecurityKeyChannel(getString(R.string.webauthn_push_channel_name)).apply {
                    description = getString(R.string.webauthn_push_channel_description)
                },
            )
        }

        if (AppConfig.current.distributionChannel == 2) {
            val context = applicationContext

            // Runs at most once a day, and only while a network connection is available.
            val workRequest = PeriodicWorkRequestBuilder<AppUpdateWorker>(
                Duration.ofDays(1),
            ).apply {
                setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
            }.build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
