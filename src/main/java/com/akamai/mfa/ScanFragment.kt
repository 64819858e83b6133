/*
 * Runs the QR scanning screen: it asks for camera permission once the view exists and routes each
 * decoded text to the matching account or pairing flow. onScanResult tries the parsers in a fixed
 * order. Each match launches its flow in the view lifecycle scope, so that work is cancelled when
 * the view is destroyed. The binding is held only between onCreateView and onDestroyView, and the
 * lazy dependencies are created on first use.
 */
package com.akamai.mfa

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.akamai.mfa.databinding.ScanBinding
import app.mfa.adapters.AdapterRegistry
import app.settings.SettingsStore
import com.squareup.moshi.Moshi
import app.account3.ClickHandler
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account3.AddAccountLinkDispatcher
import app.account3.ScanErrorHandler
import app.account3.ScanFragmentProvider
import app.account3.ScanFragmentSession
import app.account3.ScanResultSession
import app.compat.Identity
import app.device.DeviceRegistrationUseCase
import app.device.RegistrationResult
import app.model.AccountFields
import app.pairing.PairingStore
import app.transport.TokenFetcher
import com.akamai.mfa.krypton.PairingQr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.ByteString.Companion.decodeBase64

class ScanFragment : Fragment() {
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; registering once the fragment is started throws.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CameraPermissionCallback(this))
    private var binding: ScanBinding? = null

    val settings: SettingsStore by lazy { (requireActivity().application as Application).preferenceRepository }
    val moshi: Moshi by lazy { AdapterRegistry.buildFactory() }
    /**
     * Both come from invoking a provider object with an index and casting the result. A mismatched
     * type throws ClassCastException on first access.
     */
    val repository: DeviceRegistrationUseCase by lazy { ScanFragmentProvider(this, 0)() as DeviceRegistrationUseCase }
    val integrity: TokenFetcher by lazy { ScanFragmentProvider(this, 1)() as TokenFetcher }

    /**
     * The entry the camera's QR analyzer calls with each decoded text (the camera itself is left
     * out here): an otpauth URI adds a TOTP account, an add-account link registers a push account
     * (and pairs with the Krypton peer it carries), a Krypton pairing QR pairs; anything else is
     * reported and the screen is left.
     */
    fun onScanResult(text: String) {
        val uri = Uri.parse(text)
        val scope = viewLifecycleOwner.lifecycleScope
        // A malformed otpauth URI makes AccountFields throw, and runCatching turns that into null
        // so the text falls through to the later checks. For example, otpauth text that fails here
        // is next tried as pairing JSON and, if that also fails, reported as an unknown code.
        val fields = if (uri.scheme == "otpauth") runCatching { AccountFields(uri) }.getOrNull() else null
        if (fields != null) {
            scope.launch { ScanFragmentSession(this@ScanFragment, fields, repository)(this) }
            return
        }
        // An https link is tried as an add-account link first. Only if that yields null is it
        // checked as a pairing link below.
        val link = if (uri.scheme == "https") AddAccountLinkFragment.from(uri, moshi) else null
        if (link != null) {
            val identity = Identity(requireContext(), moshi, null, integrity)
            scope.launch {
                AddAccountLinkDispatcher(this@ScanFragment, link, link.pk, identity, link.origin, settings, repository, PairingStore())(this)
            }
            return
        }
        val pairingQr = pairingQrOf(text, uri)
        if (pairingQr != null) {
            val origin = if (uri.scheme == "https") uri.buildUpon().path(null).fragment(null).build() else settings.baseUrl
            scope.launch { ScanResultSession(true, this@ScanFragment, pairingQr, origin)(this) }
            return
        }
        val error = RegistrationResult.Failure(getString(R.string.scan_unknown_code))
        scope.launch {
            // repeatOnLifecycle runs the error handler each time the view reaches STARTED and
            // cancels it when the view drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ScanErrorHandler(error, this@ScanFragment, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /** A pairing QR is its JSON, or an https link of an allowed host and path with the JSON base64 in the fragment. */
    private fun pairingQrOf(text: String, uri: Uri): PairingQr? {
        val json = if (uri.scheme == "https") {
            // Any other host or path rejects the link outright, without trying the text as raw
            // JSON.
            if (uri.host !in PairingQr.allowedHosts || uri.path !in PairingQr.allowedPaths) return null
            // decodeBase64 returns null for invalid base64, and a missing fragment is also null;
            // in either case there is no pairing QR.
            uri.fragment?.decodeBase64()?.utf8() ?: return null
        } else {
            text
        }
        // Parse errors are swallowed into null, and a JSON literal null also yields null from the
        // adapter.
        return runCatching { moshi.adapter(PairingQr::class.java).fromJson(json) }.getOrNull()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored here so onDestroyView can drop it.
        return ScanBinding.inflate(inflater, container, false).also { binding = it }.apply {
            progressBar.visibility = View.GONE
            enterManuallyButton.setOnClickListener(ClickHandler(2, this@ScanFragment))
        }.root
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view; keeping the binding would hold the
        // destroyed view in memory.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested on every view creation. The answer goes to the callback registered above, and
        // the system replies at once without a prompt when permission is already granted.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    companion object {
        @JvmStatic
        fun ScanFragment.popBackIfPresent() {
            val navController: NavController = findNavController()
            // popBackStack with inclusive false pops down to the manual-add destination and
            // returns true only if that destination is in the back stack. The second pop then
            // removes it too, leaving whatever was below it. If the destination is absent, nothing
            // is popped.
            if (navController.popBackStack(R.id.destination_manually_add_account, false)) {
                navController.popBackStack()
            }
        }
    }
}
