/*
 * A KryptonException that carries only a message and has no cause constructor.
 */
package com.akamai.mfa.krypton

public class ProtocolException(message: String) : KryptonException(message)
