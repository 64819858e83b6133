package com.akamai.mfa

import app.account3.AddAccountClickListener
import app.account3.AddAccountState

import android.app.Dialog
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A modal fragment for getting the code from a QR
 */
class AddAccountFragment : DialogFragment() {
    /**
     * Keys are prefixed with the class name, for example "AddAccountFragment.origin", so they stay
     * distinct from other results in the same SavedStateHandle; AccountsFragment reads and removes
     * them.
     */
    companion object {
        @JvmField
        val publicKeyValueKey = "${AddAccountFragment::class.simpleName}.publicKeyValue"
        @JvmField
        val originKey = "${AddAccountFragment::class.simpleName}.origin"
        @JvmField
        val rpIdValueKey = "${AddAccountFragment::class.simpleName}.rpIdValue"
    }

    @JvmField
    val args = navArgs<AddAccountState>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())

        builder.apply {
            setTitle(R.string.add_title)
            setMessage(
                getString(
                    R.string.add_message,
                    getString(R.string.access_link_title)
                )
            )
            setPositiveButton(R.string.access_qr, AddAccountClickListener(this@AddAccountFragment, 0))
            setNegativeButton(R.string.access_link, AddAccountClickListener(this@AddAccountFragment, 1))
            // Cancelling by back press or an outside tap goes to CancelListener instead of either
            // button listener.
            setOnCancelListener(DialogCancelListener(this@AddAccountFragment, 0))
        }

        return builder.create()
    }

    /**
     * Creates a result on the savedStateHandle so that it can be read by the fragment that opened
     * this one, if successful.
     *
     * @param publicKeyValue encoded data from the QR code
     * @param origin Origin URL from the QR code
     * @param rpIdValue optional; relying party id from the QR code, if it exists
     */
    fun saveAddAccountResult(publicKeyValue: String?, origin: Uri?, rpIdValue: String?) {
        // The previous entry is the screen that opened this dialog; when there is none, nothing is
        // stored. Null values are stored as well, and the reader treats a null public key as no
        // result.
        findNavController().previousBackStackEntry?.savedStateHandle?.let { // nullsafe check
            it.set(publicKeyValueKey, publicKeyValue)
            it.set(originKey, origin)
            it.set(rpIdValueKey, rpIdValue)
        }
    }
}
