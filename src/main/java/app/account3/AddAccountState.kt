/*
 * Holds the add-account navigation arguments and rebuilds them from a Bundle. public_key_value and
 * origin are required, while a missing rp_id_value leaves third null.
 */
package app.account3

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of AddAccountFragment (written by AddAccountDirections): public key, origin and rp id. */
data class AddAccountState(
    @JvmField val first: String,
    @JvmField val second: Uri,
    @JvmField val third: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAccountState {
            // Set before getParcelable so the Uri is unmarshalled with this app's class loader.
            bundle.classLoader = AddAccountState::class.java.classLoader
            // A missing required key throws IllegalArgumentException with the message shown.
            val publicKeyValue = requireNotNull(bundle.getString("public_key_value")) {
                "Argument \"public_key_value\" is missing and does not have an android:defaultValue"
            }
            val origin = requireNotNull(bundle.getParcelable<Uri>("origin")) {
                "Argument \"origin\" is missing and does not have an android:defaultValue"
            }
            return AddAccountState(publicKeyValue, origin, bundle.getString("rp_id_value"))
        }
    }
}
