/*
 * Picks the newest published version this device can move to. Candidates from fetchVersions are
 * tried from the highest build_number down. The first one that is newer than this app, fits the
 * device's SDK level and has all required features is checked against the stored rollout bucket.
 * Fetch failures are logged and returned as VersionResult.Error.
 */
package app.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.mfa.adapters.VersionsResult
import app.settings.SettingsStore
import com.akamai.mfa.service.AssetsService
import timber.log.Timber

class VersionCompatibilityChecker(
    private val context: Context,
    private val versionSource: VersionSource,
    private val preferenceRepository: SettingsStore,
    private val appVersionCode: Int,
) {
    suspend fun findCompatibleVersion(): VersionResult {
        return when (val result = versionSource.fetchVersions()) {
            is VersionsResult.Success -> {
                // A null build_number sorts last and never passes at version_code 56. On SDK_INT
                // 30, min_sdk_version 31 or max_sdk_version 29 excludes a version, and a null max
                // sets no upper bound.
                val version =
                    result.value.versions.sortedByDescending { it.build_number }.firstOrNull { version ->
                        (version.majorVersion > 56 || (version.majorVersion == 56 && version.build_number?.let { it > appVersionCode } == true)) &&
                            (version.min_sdk_version <= Build.VERSION.SDK_INT) &&
                            (version.max_sdk_version?.let { it < Build.VERSION.SDK_INT } != true) &&
                            // no required feature may be missing on this device
                            (
                                version.features?.firstOrNull { feature ->
                                    val hasSystemFeature =
                                        context.packageManager.hasSystemFeature(
                                            feature.name,
                                        )
                                    // A feature without gl_es_version needs only hasSystemFeature.
                                    // A feature not marked required never fails, and a null
                                    // feature list passes.
                                    val glEsSupported =
                                        feature.gl_es_version?.let {
                                            val required = it.toInt()
                                            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                            var glVersion = activityManager.deviceConfigurationInfo.reqGlEsVersion
                                            // A reported 0 becomes 0x10000, so a requirement of
                                            // 0x20000 then fails while one of 0x10000 passes.
                                            if (glVersion == 0) glVersion = 0x10000
                                            // Major in the high bits: the packed values compare
                                            // as versions, 3.0 above 2.1.
                                            glVersion >= required
                                        } ?: true
                                    feature.required == true && !(hasSystemFeature && glEsSupported)
                                } == null
                            )
                    }

                // Only the chosen candidate is gated. A rollout_rate of 20 against bucket 35
                // returns None without trying older versions, and a null rate counts as 100.
                val available = version?.takeIf { (it.rollout_rate ?: 100) >= preferenceRepository.rolloutBucket }
                if (available != null) {
                    VersionResult.Found(available)
                } else {
                    VersionResult.None
                }
            }
            is VersionsResult.Failure -> {
                result.cause?.let { Timber.e(it) }
                VersionResult.Error(result.message)
            }
            else -> error("Unexpected result: $result")
        }
    }
}

// The check compares version_code with the app's version code (56, the one the settings screen
// shows) and, between builds of that code, build_number with R.integer.latest_version.
private val AssetsService.Versions.Version.majorVersion: Int
    get() = version_code
