/*
 * Lists the two kinds of hand-added account; the ordinals follow declaration order, APP 0 and
 * OTHER 1.
 */
package com.akamai.mfa

/**
 * The account kinds the manual-add screen offers: APP takes an enroll code, OTHER a TOTP secret.
 * Enums are Serializable, which the "account_type" navigation argument needs.
 */
enum class AccountType {
    APP,
    OTHER,
}
