package emulator

import android.os.Build

object EmulatorDetector {
    // Reads the static Build.IS_EMULATOR field through reflection; false where the field is absent
    val isEmulator: Boolean =
        Build::class.java.declaredFields.firstOrNull { it.name == "IS_EMULATOR" }?.apply { isAccessible = true }?.get(null) as? Boolean ?: false
}
