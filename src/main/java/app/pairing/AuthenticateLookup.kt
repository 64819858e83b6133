package app.pairing

import app.account.Account
import app.account.Dependencies
import app.account.SecurityKeyAccount
import com.akamai.mfa.krypton.AuthenticateRequest

/**
 * The stored security-key account whose key handle the request names.
 */
fun AuthenticateRequest.findAuthenticator(): SecurityKeyAccount? =
    Dependencies.database.securityKeyAccountQueries.selectAll().executeAsList()
        .firstOrNull { it.keyHandle?.value == key_handle.value }

/**
 * The stored push account whose WebAuthn credential id the request names.
 */
fun AuthenticateRequest.findCredential(): Account? =
    Dependencies.database.accountQueries.selectByCreds(key_handle).executeAsOneOrNull()
