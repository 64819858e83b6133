/*
 * Drives the settings update button. If the button's tag already holds an available update, the
 * download URL is opened. Otherwise the update status is loaded off the main thread. Either way,
 * the button updater runs each time the view is resumed.
 */
package app.account3

import android.widget.Button
import state.UpdateAvailable
import state.UpdateStatus
import com.akamai.mfa.SettingsFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ButtonUriJob(
    private val button: Button,
    private val fragment: SettingsFragment
) : suspend (CoroutineScope) -> Unit {
    /** Lets Java launch this job as a coroutine block (the settings update button). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        var result: UpdateStatus? = null

        val tag = button.tag
        // In this branch `result` stays null, so the updater below receives null after the URL has
        // been opened.
        if (tag is UpdateAvailable) {
            fragment.openUri(tag.version.download_url)
        } else {
            result = withContext(Dispatchers.IO) {
                SettingsDataLoader(fragment)()
            }
        }

        // This suspends until the view is destroyed and re-applies the same `result` on every
        // resume.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SettingsButtonUpdater(result, button, fragment, null).invoke(this, null)
        }
    }
}
