package app.pairing

import com.akamai.mfa.krypton.Request

/**
 * A register or authenticate request from a pairing that waits for the user's decision.
 */
data class PendingRequest(@JvmField val helper: PairingHelper, @JvmField val request: Request)
