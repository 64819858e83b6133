/*
 * Confirmation dialog for removing a security-key credential. It names the credential by its
 * rpIdValue argument, or by a default label when that is null.
 */
package com.akamai.mfa

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.account3.NoOpDialogClickListener

class RemoveSecurityKeyAccountFragment : DialogFragment() {
    val args by navArgs<RemoveSecurityKeyAccountArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only the positive button acts, through RemoveCredentialClickListener. Cancel gets a
        // listener that does nothing, so the dialog simply closes, as an AlertDialog does on any
        // button press.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.remove_account_title)
            .setMessage(getString(R.string.remove_account_message, args.rpIdValue ?: getString(R.string.remove_account_message_default_account)))
            .setPositiveButton(R.string.remove_account_confirm, RemoveCredentialClickListener(this, 0))
            .setNegativeButton(R.string.cancel, NoOpDialogClickListener())
            .create()
    }
}
