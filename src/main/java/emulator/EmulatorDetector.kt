package emulator

import android.os.Build
import kotlin.reflect.full.staticProperties

object EmulatorDetector {
    // Reads the static Build.IS_EMULATOR field through Kotlin reflection
    val isEmulator: Boolean =
        Build::class.staticProperties.firstOrNull { it.name == "IS_EMULATOR" }?.get() as Boolean
}
