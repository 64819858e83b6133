/*
 * Runs the update check as a suspending step: each invoke builds a fresh ButtonUriJob for the
 * button and fragment and calls it. The scope is ignored and the completion argument is never
 * stored.
 */
package app.account3

import android.widget.Button
import com.akamai.mfa.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The update button's check (ActionClickListener's default kind): ButtonUriJob. */
class UpdateCheckTask(
    private val button: Button,
    private val fragment: SettingsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ButtonUriJob(button, fragment)()
    }
}
