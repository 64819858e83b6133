/*
 * Gives each account kind its own row type, so a when over AccountItem must cover exactly these
 * three cases.
 */
package app.device

import app.account.Account
import app.account.SecurityKeyAccount
import app.account.TotpAccount

/** One row of the accounts list: a push account (with its SecurID-style code), a security key or a TOTP account. */
sealed class AccountItem

data class SecurIdItem(@JvmField val account: Account) : AccountItem()

data class SecurityKeyItem(@JvmField val account: SecurityKeyAccount) : AccountItem()

data class TotpItem(@JvmField val account: TotpAccount) : AccountItem()
