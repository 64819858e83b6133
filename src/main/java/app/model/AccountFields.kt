/*
 * Reads a scanned otpauth URI into the parts of a TOTP account. The path, account and secret are
 * read eagerly at construction, and each Lazy field is computed on first access by OtpUriParams
 * with a different int.
 */
package app.model

import android.net.Uri
import app.account3.OtpUriParams
import app.compat.Base32
import okio.ByteString

/**
 * The parts of a scanned otpauth URI (otpauth://totp/Issuer:label?secret=...&issuer=...&digits=6&period=30)
 * that make a TOTP account.
 */
class AccountFields(@JvmField val uri: Uri) {
    @JvmField val labelPath: String = uri.path.orEmpty().removePrefix("/")
    /**
     * Without an issuer parameter, the account is the label text before the first colon. For
     * example, path "/Shop:user" gives "Shop", and a label with no colon is used whole.
     */
    @JvmField val account: String = uri.getQueryParameter("issuer") ?: labelPath.split(":").first()
    @JvmField val secret: ByteString = ByteString.of(*Base32.decode(uri.getQueryParameter("secret").orEmpty()))
    @JvmField val label: Lazy<Any?> = lazy(OtpUriParams(this, 0) as () -> Any?)
    @JvmField val codeDigits: Lazy<Any?> = lazy(OtpUriParams(this, 1) as () -> Any?)
    @JvmField val interval: Lazy<Any?> = lazy(OtpUriParams(this, 2) as () -> Any?)
    @JvmField val type: Lazy<Any?> = lazy(OtpUriParams(this, 3) as () -> Any?)
}
