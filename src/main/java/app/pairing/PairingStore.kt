/*
 * save turns the QR and optional link URI into a PairingHelper, pairs it through the shared
 * handler and returns the result of pair.
 */
package app.pairing

import android.net.Uri
import com.akamai.mfa.krypton.PairingQr

/** Keeps the Krypton pairing that came with an add-account link: pairs with it as a scanned pairing QR does. */
class PairingStore {
    fun save(qr: PairingQr, uri: Uri?, @Suppress("UNUSED_PARAMETER") notify: Boolean): PairingHelper =
        PairingRequestHandler.getInstance().pair(PairingHelper.factory.fromQr(qr, uri))
}
