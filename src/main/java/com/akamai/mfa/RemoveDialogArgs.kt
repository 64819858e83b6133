/*
 * Rebuilds each remove dialog's arguments from its navigation bundle. The id argument is required
 * and fails with IllegalArgumentException when absent, while the rest are optional.
 */
package com.akamai.mfa

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of RemoveAccountFragment, written by RemoveAccountAction. */
data class RemoveAccountArgs(
    val deviceIdValue: String,
    val serviceName: String?,
    val force: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemoveAccountArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = RemoveAccountArgs::class.java.classLoader
            // requireNotNull throws IllegalArgumentException with the message below when the key
            // is missing or holds null.
            val deviceIdValue = requireNotNull(bundle.getString("device_id_value")) {
                "Argument \"device_id_value\" is missing and does not have an android:defaultValue"
            }
            // service_name may be absent and then stays null; force defaults to false.
            return RemoveAccountArgs(deviceIdValue, bundle.getString("service_name"), bundle.getBoolean("force", false))
        }
    }
}

/** Arguments of RemoveSecurityKeyAccountFragment, written by RemoveSecurityKeyAccountAction. */
data class RemoveSecurityKeyAccountArgs(
    val keyHandleHashValue: String,
    val rpIdValue: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemoveSecurityKeyAccountArgs {
            // The class loader is set first, as in RemoveAccountArgs.
            bundle.classLoader = RemoveSecurityKeyAccountArgs::class.java.classLoader
            val keyHandleHashValue = requireNotNull(bundle.getString("key_handle_hash_value")) {
                "Argument \"key_handle_hash_value\" is missing and does not have an android:defaultValue"
            }
            // rp_id_value is optional and is read as null when absent.
            return RemoveSecurityKeyAccountArgs(keyHandleHashValue, bundle.getString("rp_id_value"))
        }
    }
}

/** Arguments of RemoveTotpAccountFragment, written by RemoveTotpAccountAction. */
data class RemoveTotpAccountArgs(
    val totpAccountIdValue: String,
    val serviceName: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemoveTotpAccountArgs {
            // The class loader is set first, as in RemoveAccountArgs.
            bundle.classLoader = RemoveTotpAccountArgs::class.java.classLoader
            val totpAccountIdValue = requireNotNull(bundle.getString("totp_account_id_value")) {
                "Argument \"totp_account_id_value\" is missing and does not have an android:defaultValue"
            }
            // service_name is optional and stays null when absent.
            return RemoveTotpAccountArgs(totpAccountIdValue, bundle.getString("service_name"))
        }
    }
}
