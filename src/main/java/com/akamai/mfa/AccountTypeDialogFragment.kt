/*
 * Builds the account-type dialog from a custom layout. Its three buttons share one listener class,
 * told apart by kind 0, 1 and 2, and the builder adds no buttons of its own.
 */
package com.akamai.mfa

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.account3.AccountTypeClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks which kind of account is added by hand; each button opens the manual-add screen for its
 * type, cancel dismisses the dialog.
 */
class AccountTypeDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No parent is known yet, so the view is inflated without one and handed to the builder.
        val view = layoutInflater.inflate(R.layout.dialog_account_type, null)
        // The !! throws NullPointerException if the layout lacks this id.
        view.findViewById<View>(R.id.account_type_app)!!.setOnClickListener(AccountTypeClickListener(this, 0))
        view.findViewById<View>(R.id.account_type_other)!!.setOnClickListener(AccountTypeClickListener(this, 1))
        view.findViewById<View>(R.id.account_type_cancel)!!.setOnClickListener(AccountTypeClickListener(this, 2))
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.account_type_title)
            .setView(view)
            .create()
    }
}
