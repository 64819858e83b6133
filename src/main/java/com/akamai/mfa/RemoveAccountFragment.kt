/*
 * Confirmation dialog for removing an account. Its positive button label depends on the force
 * argument, and its results are passed back through the previous back-stack entry's saved state.
 */
package com.akamai.mfa

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class RemoveAccountFragment : DialogFragment() {
    val args by navArgs<RemoveAccountArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A force value of true selects remove_account_button as the positive label; otherwise
        // remove_account_confirm is used.
        val btn = if (args.force) R.string.remove_account_button else R.string.remove_account_confirm
        // The message falls back to a default account name when serviceName is null. The negative
        // button and a cancel by back press or outside touch get the same listener code, so those
        // two end the same way.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.remove_account_title)
            .setMessage(getString(R.string.remove_account_message, args.serviceName ?: getString(R.string.remove_account_message_default_account)))
            .setPositiveButton(btn, DialogCancelListener(this, 2))
            .setNegativeButton(R.string.cancel, DialogCancelListener(this, 1))
            .setOnCancelListener(DialogCancelListener(this, 1))
            .create()
    }

    companion object {
        /**
         * Each key is the class's qualified name plus a suffix, so these entries are prefixed by
         * this class's name in the shared handle.
         */
        val deviceIdArgKey = RemoveAccountFragment::class.qualifiedName + ".deviceIdValue"
        val serviceNameArgKey = RemoveAccountFragment::class.qualifiedName + ".serviceName"
        val forceArgKey = RemoveAccountFragment::class.qualifiedName + ".force"
    }

    /**
     * Nothing is stored when there is no previous back stack entry.
     */
    fun saveArguments(deviceId: String?, serviceName: String?, force: Boolean) {
        // Values go to the screen below this one, which can read them from its own
        // SavedStateHandle once the dialog is popped.
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            set(deviceIdArgKey, deviceId)
            set(serviceNameArgKey, serviceName)
            set(forceArgKey, force)
        }
    }
}
