/*
 * Looks up a link type by its numeric id with a linear scan over the constants; for example,
 * from(2) gives AUTHENTICATION.
 */
package com.akamai.mfa

/**
 * The kinds of app link, by the id AppLinkFragment.toTypeId gives its tag: r=1, p=2, s=3.
 */
enum class AppLinkType(val id: Int) {
    ADD_ACCOUNT(1),
    AUTHENTICATION(2),
    LOCAL_SECURITY_KEY(3);

    companion object {
        /** Null for an id no link type has, such as 0 for an unknown tag. */
        @JvmStatic
        fun from(id: Int): AppLinkType? = values().firstOrNull { it.id == id }
    }
}
