/*
 * Returns one of two application-level objects chosen by an integer `kind`.
 */
package app.account3

import com.akamai.mfa.Application
import com.akamai.mfa.MainActivity

class AppComponentGetter(
    private val activity: MainActivity,
    private val kind: Int
) {

    operator fun invoke(): Any? {
        // Only 0 selects the integrity layer; every other value, negatives included, selects the
        // preference repository.
        return when (kind) {
            0 -> {
                (activity.applicationContext as Application).playIntegrityLayer
            }
            else -> {
                (activity.applicationContext as Application).preferenceRepository
            }
        }
    }
}
