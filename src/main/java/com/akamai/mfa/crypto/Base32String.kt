/*
 * Decodes Base32 text over the A–Z and 2–7 alphabet into bytes, five bits per symbol. decode trims
 * characters up to ' ' from both ends, then normalize drops dashes, spaces and trailing '='. The
 * result is uppercased, so lowercase input is accepted. Leftover bits that do not fill a byte are
 * dropped.
 */
package com.akamai.mfa.crypto

import java.util.Locale
import java.util.regex.Pattern

/**
 * Base32 decoder
 */
internal object Base32String {
    private val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray()
    private val alphabetMask = alphabet.size - 1
    /**
     * 32 has five trailing zero bits, so each symbol carries 5 bits and alphabetMask is 31.
     */
    private val bitsPerSymbol = alphabet.size.countTrailingZeroBits()
    private val symbolValues = HashMap<Char, Int>(alphabet.size).apply { (alphabet.indices).forEach { this[alphabet[it]] = it } }

    @Throws(DecodingException::class)
    fun decode(encoded: String): ByteArray {
        // trim leading and trailing characters up to and including ' '
        var start = 0
        var end = encoded.length - 1
        var leadingPadded = false
        // Advances start past leading characters up to ' ', then pulls end back past trailing
        // ones; for "  AB\n" start becomes 2 and end becomes 3.
        while (start <= end) {
            val index = if (leadingPadded) end else start
            val ignore = encoded[index] <= ' '
            if (leadingPadded) {
                if (ignore) end -= 1 else break
            } else {
                if (ignore) start += 1 else leadingPadded = true
            }
        }

        val contentAfterNormalize =
            normalize(
                encoded.subSequence(start, end + 1).toString()
            ).uppercase(Locale.US)
        if (contentAfterNormalize.isEmpty()) {
            return ByteArray(0)
        }
        // The total bit count is divided by 8 and rounded down: seven symbols give 35 bits, so 4
        // bytes, and the last 3 bits are discarded.
        val output = ByteArray((contentAfterNormalize.length * bitsPerSymbol) / 8)

        // shift each symbol's bits in and emit a byte whenever 8 bits are available
        var currentByte = 0
        var currentBitNum = 0
        var cur = 0
        contentAfterNormalize.toCharArray().forEach { char ->
            if (!symbolValues.containsKey(char)) {
                throw DecodingException("Illegal character: $char")
            }

            currentByte = (currentByte shl bitsPerSymbol) or (symbolValues[char]!! and alphabetMask)
            currentBitNum += bitsPerSymbol
            if (currentBitNum >= 8) {
                currentBitNum -= 8
                // The newest currentBitNum bits are still pending, so shifting them off leaves the
                // oldest 8 unconsumed bits in the low byte, which toByte keeps.
                val data = (currentByte shr currentBitNum).toByte()
                output[cur] = data
                cur += 1
            }
        }
        // A single symbol gives only 5 bits and no byte, so it throws here.
        if (output.isEmpty()) {
            throw DecodingException("Could not decode: $contentAfterNormalize")
        }
        return output
    }

    // removes dashes, spaces and trailing '=' padding
    private fun normalize(value: String) = "-".toRegex().replace(value, "").replace(" ".toRegex(), "").replaceFirst("[=]*$".toRegex(), "")

    class DecodingException(message: String) : Exception(message)
}
