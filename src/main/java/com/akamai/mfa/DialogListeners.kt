/*
 * Holds small listener classes that dialogs hand to their builders. Each listener picks its
 * fragment by a kind number and casts to it, so a kind paired with the wrong fragment throws
 * ClassCastException.
 */
package com.akamai.mfa

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import app.account.Dependencies
import okio.ByteString.Companion.decodeBase64

/**
 * Results of the add and remove dialogs. Kind 0: AddAccountFragment was cancelled, an empty result
 * is saved. Kind 1: RemoveAccountFragment was cancelled or declined, an empty result is saved.
 * Kind 2: RemoveAccountFragment was confirmed, its arguments are saved as the result.
 */
class DialogCancelListener(
    private val fragment: DialogFragment,
    private val kind: Int,
) : DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
    /**
     * Cancelling is routed through onClick, and onClick never looks at which button was pressed,
     * so the saved result depends only on kind.
     */
    override fun onCancel(dialog: DialogInterface) = onClick(dialog, DialogInterface.BUTTON_NEGATIVE)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> (fragment as AddAccountFragment).saveAddAccountResult(null, null, null)
            1 -> (fragment as RemoveAccountFragment).saveArguments(null, null, false)
            else -> (fragment as RemoveAccountFragment).run { saveArguments(args.deviceIdValue, args.serviceName, args.force) }
        }
    }
}

/**
 * Confirm button of the credential remove dialogs: kind 0 deletes the security-key account, any
 * other kind the TOTP account named by the dialog's arguments.
 */
class RemoveCredentialClickListener(
    private val fragment: DialogFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // decodeBase64 returns null for text that is not base64, and then nothing is deleted.
            // This reverses the encoding AccountsDirections applies to the key handle hash.
            0 -> (fragment as RemoveSecurityKeyAccountFragment).args.keyHandleHashValue.decodeBase64()?.let {
                Dependencies.database.securityKeyAccountQueries.deleteByKeyHandleHash(it)
            }
            else -> Dependencies.database.totpAccountQueries.delete((fragment as RemoveTotpAccountFragment).args.totpAccountIdValue)
        }
    }
}

/** Camera permission result of ScanFragment; the scanner itself lives outside this screen. */
class CameraPermissionCallback(
    private val fragment: ScanFragment,
) : androidx.activity.result.ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // Only a denial is acted on, with a warning log; a grant does nothing here.
        if (!result) timber.log.Timber.w("Camera permission denied on %s", fragment)
    }
}
