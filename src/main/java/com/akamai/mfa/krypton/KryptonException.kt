/*
 * Abstract base for this package's exceptions, built from a message or a cause.
 */
package com.akamai.mfa.krypton

public abstract class KryptonException : Exception {
    public constructor(message: String) : super(message)
    public constructor(cause: Throwable) : super(cause)
}
