/*
 * KryptonException subtype that wraps an underlying cause instead of a message.
 */
package com.akamai.mfa.krypton

public class Unrecoverable(cause: Throwable) : KryptonException(cause)
