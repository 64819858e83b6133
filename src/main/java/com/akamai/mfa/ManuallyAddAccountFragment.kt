/*
 * Builds the manual-entry screen for adding an account and inflates one of two layouts chosen by
 * the accountType navigation argument. Both layouts get the same setup. The progress bar starts
 * hidden, one text field wraps across up to three lines and finishes with Done, and two buttons
 * get click handlers that receive this fragment. The settings, Moshi, token-fetcher and
 * registration properties are lazy, so each is created on first use, and the fragment must be
 * attached to its activity by then.
 */
package com.akamai.mfa

import actions.BindingAction
import app.account3.EnrollDependencies
import app.device.DeviceRegistrationUseCase
import app.mfa.adapters.AdapterRegistry
import app.settings.SettingsStore
import app.transport.TokenFetcher
import com.squareup.moshi.Moshi
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.akamai.mfa.databinding.ManuallyAddBinding
import com.akamai.mfa.databinding.OtherBinding
import app.account3.ClickHandler
import app.account3.ManuallyAddAccountArgs

class ManuallyAddAccountFragment : Fragment() {
    private val args by navArgs<ManuallyAddAccountArgs>()
    /**
     * The Lazy is kept as its own property, and the settings property below delegates to it, so
     * both read one instance. requireActivity throws if this is first touched while the fragment
     * is detached, and the cast assumes the application is this package's Application class.
     */
    val settingsLazy = lazy { (requireActivity().application as Application).preferenceRepository }
    val moshiLazy = lazy { AdapterRegistry.buildFactory() }
    val moshi: Moshi by moshiLazy
    val tokenFetcher: TokenFetcher by lazy { (requireActivity().application as Application).playIntegrityLayer }
    val settings: SettingsStore by settingsLazy
    /**
     * Built by invoking the dependency object and casting the result. The cast throws
     * ClassCastException on first access if the value is not a DeviceRegistrationUseCase.
     */
    val repository: DeviceRegistrationUseCase by lazy { EnrollDependencies(this, 0)() as DeviceRegistrationUseCase }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The when covers both AccountType values and yields the binding whose root becomes the
        // screen. The two branches differ in binding type, in the field they configure and in the
        // code passed with the binding to the panel's handler.
        val binding = when (args.accountType) {
            AccountType.APP -> {
                ManuallyAddBinding.inflate(inflater, container, false).apply {
                    progressBar.visibility = View.GONE
                    secret.imeOptions = EditorInfo.IME_ACTION_DONE
                    secret.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    // Turning off horizontal scrolling makes long input wrap instead of scrolling
                    // sideways, and maxLines caps the visible height at three lines.
                    secret.setHorizontallyScrolling(false)
                    secret.maxLines = 3
                    installButtonLayout.notificationsPanel.setOnClickListener(
                        ClickHandler(BindingAction(this, 21, this@ManuallyAddAccountFragment))
                    )
                    installButtonLayout.authenticatorButton.setOnClickListener(ClickHandler(1, this@ManuallyAddAccountFragment))
                }
            }
            AccountType.OTHER -> {
                OtherBinding.inflate(inflater, container, false).apply {
                    progressBar.visibility = View.GONE
                    algorithm.imeOptions = EditorInfo.IME_ACTION_DONE
                    algorithm.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    algorithm.setHorizontallyScrolling(false)
                    algorithm.maxLines = 3
                    installButtonLayout.notificationsPanel.setOnClickListener(
                        ClickHandler(BindingAction(this, 22, this@ManuallyAddAccountFragment))
                    )
                    installButtonLayout.authenticatorButton.setOnClickListener(ClickHandler(1, this@ManuallyAddAccountFragment))
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            // Runs on every resume: it hides the up arrow and shows the home icon. The cast throws
            // if the host is not an AppCompatActivity, and nothing happens when there is no
            // support action bar.
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(true)
        }
    }
}
