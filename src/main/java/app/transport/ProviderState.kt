package app.transport

import com.google.android.play.core.integrity.StandardIntegrityManager

/**
 * The outcome of preparing the integrity token provider; null while preparation runs.
 */
data class ProviderState(val provider: Result<StandardIntegrityManager.StandardIntegrityTokenProvider>?)
