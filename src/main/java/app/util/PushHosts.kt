package app.util

import android.net.Uri

/** Whether the uri names a host that can serve as the push host (relying party id). */
fun hasPushHost(uri: Uri): Boolean = !uri.host.isNullOrEmpty()
