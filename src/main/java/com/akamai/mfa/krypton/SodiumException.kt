/*
 * KryptonException subtype that carries only a text message.
 */
package com.akamai.mfa.krypton

public class SodiumException(message: String) : KryptonException(message)
