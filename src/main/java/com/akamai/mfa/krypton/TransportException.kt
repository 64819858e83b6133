/*
 * Message-only exception that extends Exception directly, outside the KryptonException hierarchy.
 */
package com.akamai.mfa.krypton

public class TransportException(message: String) : Exception(message)
