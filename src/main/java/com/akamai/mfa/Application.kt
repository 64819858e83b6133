/*
 * Sets up process-wide state when the app starts and shares it with the rest of the app through
 * the Application instance. It lazily builds one TokenFetcher, SettingsStore, Moshi and
 * repository. It opens the SQLite database into the global Dependencies.database and registers the
 * pairing handler. It then creates the notification channels and, for one channel value, schedules
 * a daily update worker. Fragments and workers cast their application to this class to reach the
 * lazy members, so they only work in a process where this class is the application.
 */
package com.akamai.mfa

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.jakewharton.processphoenix.ProcessPhoenix
import com.squareup.moshi.Moshi
import com.squareup.sqldelight.android.AndroidSqliteDriver
import auth.model.Route
import app.account.Dependencies
import app.account2.AppDatabase
import app.transport.TokenFetcher
import app.account3.CrashlyticsLogTree
import app.auth.notification.AuthNotificationChannels
import app.settings.SettingsStore
import app.pairing.PairingRequestHandler
import app.mfa.adapters.AdapterRegistry
import app.mfa.adapters.AkamaiMfaRepository
import app.network.ServiceProvider
import com.akamai.mfa.service.AkamaiMfaService
import timber.log.Timber
import java.time.Duration

class Application : android.app.Application(), Configuration.Provider {
    // WorkManager starts on first use with this configuration, as the app has no manifest merger
    // to add the library's startup provider.
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * Created on first access and then kept for the process. AuthRequestFragment and
     * AuthRequestNotificationWorker read this same instance instead of building their own.
     */
    val playIntegrityLayer: TokenFetcher by lazy {
        TokenFetcher(this, null)
    }

    /**
     * The baseUrl of this store chooses the server for every repository built here and in the
     * fragment and worker.
     */
    val preferenceRepository: SettingsStore by lazy {
        SettingsStore(this)
    }

    /**
     * This Moshi is used only by this class. The fragment and worker each call
     * AdapterRegistry.buildFactory again.
     */
    private val moshi: Moshi by lazy { AdapterRegistry.buildFactory() }
    /**
     * The baseUrl is read once, when this lazy value is first evaluated. A later change in
     * settings does not reach this cached repository.
     */
    private val akamaiMfaRepository: AkamaiMfaRepository by lazy {
        AkamaiMfaRepository(moshi, ServiceProvider(preferenceRepository.baseUrl, moshi).create().create(AkamaiMfaService::class.java))
    }

    override fun onCreate() {
        // Nothing to set up inside ProcessPhoenix's restart process
        if (ProcessPhoenix.isPhoenixProcess(this)) return
        super.onCreate()

        // Planted before the rest of the setup, so log calls made during it already reach this
        // tree.
        Timber.plant(CrashlyticsLogTree())

        val driver = AndroidSqliteDriver(AppDatabase.Schema, this, "app.db")
        // SQLite leaves foreign key enforcement off by default and sets it per connection. It is
        // switched on right after the driver opens, before the database object is handed out.
        driver.execute(null, "PRAGMA foreign_keys=ON", 0)
        // Global assignment that other code reads directly. The worker, for example, queries
        // Dependencies.database, which is only set once onCreate has run in a normal process.
        Dependencies.database = AppDatabase(
            driver,
            Dependencies.accountAdapter,
            Dependencies.authRequestAdapter,
            Dependencies.pairingAdapter,
            Dependencies.posturePolicyAdapter,
            Dependencies.securityKeyAccountAdapter,
            Dependencies.totpAccountAdapter,
        )

        // Passing akamaiMfaRepository reads the lazy property. This forces the chain of Moshi,
        // settings baseUrl and service to be built here, during startup.
        PairingRequestHandler.register(
            this,
            { this },
            moshi,
            preferenceRepository,
            akamaiMfaRepository,
            playIntegrityLayer,
        )

        // Notification channels exist only from API 26. On older devices this block is skipped and
        // notifications are posted without channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManagerCompat = NotificationManagerCompat.from(this)

            // Creating a channel whose id already exists does not duplicate it, so running this on
            // every start is harmless. The names come from string resources, so they follow the
            // device locale.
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

        // The update worker is scheduled only when this value equals 2. For any other value no
        // periodic work is enqueued.
        if (Route.DEFAULT.channel == 2) {
            val context = applicationContext

            // Runs at most once a day, and only while a network connection is available. Enqueued
            // under one name, so a later start keeps the request already there.
            val workRequest = PeriodicWorkRequestBuilder<AppUpdateWorker>(
                Duration.ofDays(1),
            ).apply {
                setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
            }.build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork("app_update", ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }
    }
}
