package app.account3

import android.widget.Button
import app.device.UriTag
import app.device.DeviceRegistration
import com.akamai.mfa.SettingsFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ButtonUriJob(
    private val button: Button,
    private val fragment: SettingsFragment
) {

    suspend operator fun invoke() {
        // Stays null when the button carries a UriTag, so the updater then runs with a null
        // result.
        var result: DeviceRegistration? = null

        val tag = button.tag
        if (tag is UriTag) {
            fragment.openUri(tag.entry.uri)
        } else {
            result = withContext(Dispatchers.IO) {
                SettingsDataLoader(fragment)()
            }
        }

        // Re-runs the updater on every resume and suspends until the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SettingsButtonUpdater(result, button, fragment)()
        }
    }
}
