/*
 * Turns a long-press action into navigation directions for the matching remove dialog, passing
 * each field as a plain-typed argument.
 */
package com.akamai.mfa

import androidx.navigation.NavDirections
import app.account3.AccountAction
import app.account3.DeleteAccountAction
import app.account3.DeleteSecurityKeyAccountAction
import app.account3.DeleteTotpAccount
import app.account3.RemoveAccountAction
import app.account3.RemoveSecurityKeyAccountAction
import app.account3.RemoveTotpAccountAction

/**
 * Where a long-pressed row of the accounts list leads: the remove dialog of its account kind.
 */
object AccountsDirections {
    /**
     * The key handle hash travels as base64 text, which RemoveCredentialClickListener decodes.
     * Plain accounts are never force-removed from here, and any other action type throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun actionAccountsToLinkedDetail(action: AccountAction): NavDirections = when (action) {
        is DeleteAccountAction -> RemoveAccountAction(action.account.deviceId, action.account.serviceName, false)
        is DeleteSecurityKeyAccountAction -> RemoveSecurityKeyAccountAction(
            action.securityKeyAccount.keyHandleHash.base64(),
            action.securityKeyAccount.rpId.value,
        )
        is DeleteTotpAccount -> RemoveTotpAccountAction(action.totpAccount.id, action.totpAccount.serviceName)
        else -> throw IllegalArgumentException("Unknown account action: $action")
    }
}
