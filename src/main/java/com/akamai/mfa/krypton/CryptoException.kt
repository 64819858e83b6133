package com.akamai.mfa.krypton

/**
 * An exception thrown by the Krypton library.
 */
class CryptoException : KryptonException {
    /**
     * Each constructor carries either a message or a cause, never both.
     */
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
