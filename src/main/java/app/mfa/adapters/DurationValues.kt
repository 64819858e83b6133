/*
 * Converts between millisecond counts and Duration. For example, 1500 gives 1.5 seconds, which
 * converts back to 1500.
 */
package app.mfa.adapters

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

// Duration is a value class; these box and unbox it for the Java adapters.
fun durationOfMillis(millis: Long): Any = millis.milliseconds

/**
 * Sub-millisecond parts are dropped.
 */
fun millisOf(duration: Any): Long = (duration as Duration).inWholeMilliseconds
