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

class ScanFragment : Fragment() {
    /**
     * The launcher must be registered while the fragment is being constructed. Registering after
     * it has started throws.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CameraPermissionCallback(this))
    /**
     * This is only set between onCreateView and onDestroyView, so a destroyed view hierarchy is
     * not kept alive.
     */
    private var binding: ScanBinding? = null

    val settings: SettingsStore by lazy { (requireActivity().application as Application).preferenceRepository }
    val moshi: Moshi by lazy { AdapterRegistry.buildFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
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
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Camera permission is requested every time the view is created, including when returning
        // to this screen.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    companion object {
        /**
         * Pops back to the manual-add destination. Only if that pop succeeded does it pop once
         * more, so manual-add is removed too.
         */
        @JvmStatic
        fun ScanFragment.popBackIfPresent() {
            val navController: NavController = findNavController()
            if (navController.popBackStack(R.id.destination_manually_add_account, false)) {
                navController.popBackStack()
            }
        }
    }
}
