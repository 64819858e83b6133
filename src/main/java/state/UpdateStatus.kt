/*
 * Turns a VersionResult into one of three display states: Found carries its version into
 * UpdateAvailable, None maps to the shared UpToDate object, and Error keeps its message in
 * UpdateFailed.
 */
package state

import app.device.VersionResult
import com.akamai.mfa.service.AssetsService

/**
 * What the settings update button shows after a check; the button keeps it as its tag, so a second
 * tap on an available update opens its download link.
 */
sealed class UpdateStatus {
    companion object {
        /**
         * Makes from callable from Java as a plain static method.
         */
        @JvmStatic
        fun from(result: VersionResult): UpdateStatus = when (result) {
            is VersionResult.Found -> UpdateAvailable(result.version)
            is VersionResult.None -> UpToDate
            is VersionResult.Error -> UpdateFailed(result.message)
        }
    }
}

object UpToDate : UpdateStatus()

class UpdateAvailable(@JvmField val version: AssetsService.Versions.Version) : UpdateStatus()

class UpdateFailed(@JvmField val message: String) : UpdateStatus()
