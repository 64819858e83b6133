/*
 * Builds the settings screen. It fills in the version and theme text, wires click listeners that
 * receive this fragment, and starts two collectors in the view lifecycle scope that update the
 * binding while the view lives. When the screen is opened with a download URL argument, onResume
 * hands the URL to openUri, which opens it outside the app and leaves the screen. The dependency
 * properties are lazy and are resolved through a provider on first use.
 */
package com.akamai.mfa

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.akamai.mfa.databinding.SettingsBinding
import auth.model.Route
import kotlinx.coroutines.launch
import app.settings.SettingsStore
import app.settings.ThemeMode
import app.account3.SettingsClickListener
import app.account3.SettingsDatabaseCollector
import app.account3.SettingsFragmentArgs
import app.account3.SettingsFragmentProvider
import app.account3.SettingsLifecycleCollector
import app.account3.ActionClickListener
import app.device.ServerPingUseCase
import app.device.VersionCompatibilityChecker
import app.mfa.adapters.AdapterRegistry
import com.squareup.moshi.Moshi
import timber.log.Timber
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SettingsFragment : Fragment() {
    private val args by navArgs<SettingsFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SettingsBinding.inflate(inflater, container, false).apply {
            // Formats the version label from a fixed version name and number, using the fragment's
            // getString.
            settingVersion.text = getString(R.string.setting_version, "1.17.1-direct", 56)
            // Both collectors run in the view's lifecycle scope, so they stop when the view is
            // destroyed and restart with a new binding on the next onCreateView.
            viewLifecycleOwner.lifecycleScope.launch { SettingsLifecycleCollector(this@SettingsFragment, this@apply)() }
            viewLifecycleOwner.lifecycleScope.launch { SettingsDatabaseCollector(this@SettingsFragment, this@apply)() }
            settingDownload.setOnClickListener(SettingsClickListener(this@SettingsFragment, 0))
            // Reading settings here triggers its lazy creation. The label shows the theme as of
            // view creation, and this code does not refresh it afterwards.
            settingTheme.text = describeThemeMode(settings.theme)
            settingTheme.setOnClickListener(ActionClickListener(settingTheme, this@SettingsFragment, 1))
            freshInstall.setOnClickListener(SettingsClickListener(this@SettingsFragment, 1))
            // The update section is only shown for one distribution type.
            checkForUpdates.visibility = if (Route.DEFAULT.channel != 2) View.GONE else View.VISIBLE
            settingPeriod.setOnClickListener(ActionClickListener(settingPeriod, this@SettingsFragment, 2))
            // LinkMovementMethod makes the links in these texts respond to taps; getInstance
            // returns one shared instance.
            val movementMethod = LinkMovementMethod.getInstance()
            settingLegal.movementMethod = movementMethod
            releaseNotes.movementMethod = movementMethod
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(true)
        }

        // Checked on every resume, but openUri navigates up at the end, so the screen does not
        // stay open with the argument.
        args.downloadUrl?.let { openUri(it) }
    }

    fun openUri(uri: Uri) {
        val context = requireContext()
        // Cancels the app's notification with id 1 before leaving for the URL.
        NotificationManagerCompat.from(context).cancel(1)
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // NEW_TASK opens the viewer in its own task, and EXTRA_APPLICATION_ID lets a browser
            // reuse one window for links from this app.
            putExtra(Browser.EXTRA_APPLICATION_ID, requireContext().packageName)
        }

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A missing handler for the URI is only logged, and navigation up still follows.
            Timber.e(e)
        }

        findNavController().navigateUp()
    }

    /**
     * The when lists every ThemeMode, so adding a mode will not compile until it gets a label
     * here.
     */
    private fun describeThemeMode(mode: ThemeMode): String = when (mode) {
        ThemeMode.SYSTEM_DEFAULT -> getString(R.string.theme_system_default)
        ThemeMode.LIGHT -> getString(R.string.theme_light)
        ThemeMode.DARK -> getString(R.string.theme_dark)
    }

    /**
     * Declared after onCreateView uses it. This works because the lazy delegate runs on first
     * read, long after construction.
     */
    val settings: SettingsStore by lazy { SettingsFragmentProvider(this, 2)() as SettingsStore }
    val keyStore: Moshi by lazy { AdapterRegistry.buildFactory() }
    val akamaiMfaRepository: ServerPingUseCase by lazy { SettingsFragmentProvider(this, 1)() as ServerPingUseCase }
    val versionChecker: VersionCompatibilityChecker by lazy { SettingsFragmentProvider(this, 0)() as VersionCompatibilityChecker }

    companion object {
        /**
         * Five seconds, so timeoutMillis below is 5000.
         */
        val POLL_INTERVAL = 5.toDuration(DurationUnit.SECONDS)
        @JvmField
        val timeoutMillis = POLL_INTERVAL.inWholeMilliseconds
        const val defaultVisibility = View.VISIBLE
    }
}
