/*
 * Shows one push authentication request and turns the user's answer into a submitted result.
 * onCreateView inflates the binding and starts AuthRequestLauncher with this fragment in the
 * view's coroutine scope. Both launch methods build an Identity from the request's stored posture
 * policy, pass it through promptBiometricAuth, and only then run AuthRequestResultHandler.
 * handleAuthRequestState ends the screen according to the navigation action. TokenFetcher and
 * settings come from Application, while Moshi and the request handler belong to this fragment.
 */
package com.akamai.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.squareup.moshi.Moshi
import android.app.KeyguardManager
import app.account.PosturePolicy2
import com.akamai.mfa.databinding.AuthRequestBinding
import app.transport.TokenFetcher
import app.mfa.adapters.AdapterRegistry
import app.network.ServiceProvider
import com.akamai.mfa.service.AkamaiMfaService
import com.akamai.mfa.service.PosturePolicy
import kotlinx.coroutines.launch
import app.account3.AuthBiometricCallback
import com.akamai.mfa.notification.AuthRequestAction
import app.account3.AuthRequestFragmentArgs
import app.account3.AuthRequestLauncher
import app.account3.AuthRequestResultHandler
import app.compat.Identity
import app.settings.SettingsStore
import app.account3.PushResult
import app.mfa.adapters.AkamaiMfaRepository
import network.AuthRequestHandler

class AuthRequestFragment : Fragment() {
    /**
     * args.action decides how finishRequest leaves the screen, and args.title becomes the activity
     * title in onCreate.
     */
    val args: AuthRequestFragmentArgs by navArgs()
    private val playIntegrityLayer: TokenFetcher by lazy {
        (requireActivity().application as Application).playIntegrityLayer
    }
    val settings: SettingsStore by lazy {
        (requireActivity().application as Application).preferenceRepository
    }
    val moshi: Moshi by lazy {
        AdapterRegistry.buildFactory()
    }
    /**
     * Holds an AuthRequestHandler wrapping a repository of its own. The settings baseUrl is read
     * on first access only.
     */
    val akamaiMfaRepository: AuthRequestHandler by lazy {
        AuthRequestHandler(requireContext(), AkamaiMfaRepository(moshi, ServiceProvider(settings.baseUrl, moshi).create().create(AkamaiMfaService::class.java)))
    }

    /**
     * ALLOW and DENY close the whole activity, while NONE pops one step back in the navigation
     * graph. Any other action leaves the screen open.
     */
    private fun finishRequest() {
        when (args.action) {
            AuthRequestAction.ALLOW, AuthRequestAction.DENY -> requireActivity().finish()
            AuthRequestAction.NONE -> findNavController().navigateUp()
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on first creation, so notifications are cleared once and
        // not again after rotation. cancelAll removes every notification of the app, not just the
        // one for this request.
        if (savedInstanceState == null) {
            NotificationManagerCompat.from(requireContext()).cancelAll()
        }

        val activity = requireActivity()
        activity.title = args.title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = AuthRequestBinding.inflate(inflater, container, false)

        // Tied to the view lifecycle, so the launcher's coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            AuthRequestLauncher(this@AuthRequestFragment, binding)()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            // The up arrow is hidden, but the home button stays enabled.
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setHomeButtonEnabled(true)
        }
    }

    fun promptBiometricAuth(
        identity: Identity,
        onAuthorized: () -> Unit,
    ) {
        val postureRequired = identity.policy
        // The prompt is shown only when the policy asks for biometrics and the device has a secure
        // lock screen. For example, a null policy gives bio null, so shouldAuthenticate is false
        // and onAuthorized runs at once on the calling thread. The same happens when bio is true
        // but no screen lock is set.
        val shouldAuthenticate = postureRequired?.bio == true && requireContext().getSystemService(KeyguardManager::class.java)!!.isDeviceSecure
        if (!shouldAuthenticate) {
            onAuthorized()
            return
        }

        val biometricPrompt = BiometricPrompt(this, AuthBiometricCallback(this, onAuthorized))

        val promptInfo =
            BiometricPrompt.PromptInfo.Builder().apply {
                setTitle(getString(R.string.auth_require_biometrics_title))

                val app = getString(R.string.app_name)
                val description = getString(R.string.auth_require_biometrics_description, app)
                setDescription(description)

                // When DEVICE_CREDENTIAL is allowed, the biometric library forbids a negative
                // button, so none is set. Users without a usable biometric can still pass with
                // their PIN, pattern or password.
                setAllowedAuthenticators(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)

                // Lets passive biometrics such as face unlock succeed without an extra confirm
                // tap.
                setConfirmationRequired(false)
            }.build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Runs the same steps as launchAuthenticationWithState, except that the progress bar is not
     * shown before the handler runs.
     */
    fun launchAuthentication(
        binding: AuthRequestBinding,
        result: PushResult,
        allow: Boolean,
    ) {
        val authRequest = result.authRequestWithPolicy.authRequest
        // The policy is null when the request has none, and promptBiometricAuth then skips the
        // prompt.
        val policy = result.authRequestWithPolicy.posturePolicy?.toPosturePolicy()

        val identity = Identity(
            requireContext(),
            moshi,
            policy,
            playIntegrityLayer,
        )

        promptBiometricAuth(
            identity,
        ) {
            // Runs only after the prompt succeeds, or straight away when no prompt was needed. The
            // handler receives the same Identity that decided whether to prompt.
            viewLifecycleOwner.lifecycleScope.launch {
                AuthRequestResultHandler(this@AuthRequestFragment, identity, authRequest, result, allow)()
            }
        }
    }

    fun launchAuthenticationWithState(
        binding: AuthRequestBinding,
        state: PushResult,
        allow: Boolean,
    ) {
        // Destructures into the request and its stored policy, the same two values
        // launchAuthentication reads by property name.
        val (authRequest, posturePolicy) = state.authRequestWithPolicy
        val policy = posturePolicy?.toPosturePolicy()

        val identity = Identity(
            requireContext(),
            moshi,
            policy,
            playIntegrityLayer,
        )

        promptBiometricAuth(
            identity,
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Made visible before the handler starts and not hidden in this method.
                binding.progressBar.visibility = View.VISIBLE
                AuthRequestResultHandler(this@AuthRequestFragment, identity, authRequest, state, allow)()
            }
        }
    }

    /**
     * toPosturePolicy passes its five fields by position, so their order must match
     * PosturePolicy's constructor or values land in the wrong parameters.
     */
    companion object {
        /** The end step of a request: ALLOW/DENY close the activity, NONE goes back. */
        @JvmStatic
        fun handleAuthRequestState(fragment: AuthRequestFragment) = fragment.finishRequest()

        /** The stored policy in the form the identity checks posture against. */
        private fun PosturePolicy2.toPosturePolicy() =
            PosturePolicy(biometricsRequired, lockscreenRequired, attestationRequired, minimumOsVersion, minimumAppVersion)
    }
}
