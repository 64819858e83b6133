package app.compat;

import com.akamai.mfa.crypto.Base32String;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

// Base32 decoding.

public abstract class Base32
{
	final static public  char[]             alphabet    = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray();
	/**
	 * 32 - 1 = 31, which keeps a decoded value within 5 bits.
	 */
	final static public int                mask        = Base32.alphabet.length - 1;
	/**
	 * 32 is 2^5, so this is 5 bits per character.
	 */
	final static public int       bitsPerChar = Integer.numberOfTrailingZeros(Base32.alphabet.length);
	final static public   HashMap<Character, Integer> decodeMap   = new HashMap(Base32.alphabet.length);
	static {
		for(char c : Base32.alphabet) {
			// The map grows by one per put, so each value is its alphabet index: 'A' gives 0, '7'
			// gives 31.
			Base32.decodeMap.put(c, Base32.decodeMap.size()); // index in the alphabet
		}
	}
	
	/**
	 * Returns the bytes from a Base32-encoded string using the standard
	 * Base32 alphabet.
	 */
	public static byte[] decode(final String encoded)
	  throws Base32String.DecodingException
	{
		/**
		 * Trim space and new-lines from the input.
		 */
		String encoded_Trimmed0 = encoded.trim();
		/**
		 * Get rid of any dashes.
		 */
		String encoded_Trimmed1 = Pattern.compile("-")
		  .matcher(encoded_Trimmed0)
		  .replaceAll("");
		/**
		 * Get rid of any spaces.
		 */
		String encoded_Trimmed2 = Pattern.compile(" ")
		  .matcher(encoded_Trimmed1)
		  .replaceAll("");
		/**
		 * Clip any trailing `=` chars.
		 */
		String encoded_Trimmed3 = Pattern.compile("[=]*$")
		  .matcher(encoded_Trimmed2)
		  .replaceFirst("");

		// Locale.US keeps uppercasing independent of the device locale.
		String string = encoded_Trimmed3.toUpperCase(Locale.US);
		byte[] data;

		// Input that is empty after stripping decodes to an empty array, not an error.
		if(string.length() == 0) {
			data = new byte[0];
		} else {
			// Leftover bits that do not fill a byte are dropped. 8 chars give 40 bits, or 5 bytes.
			// 3 chars give 15 bits, and 15 / 8 = 1 byte.
			final int outLength = string.length() * bitsPerChar / 8;
			data = new byte[outLength];
			int buffer   = 0;
			int next     = 0;
			int outIndex = 0;
			/**
			 * Traverse the chars.
			 */
			for(char c : string.toCharArray()) {
				if(!decodeMap.containsKey(c)) {
					throw new Base32String.DecodingException("Illegal character: " + c);
				}
				/**
				 * Append the next 5 bits.
				 */
				buffer <<= Base32.bitsPerChar;
				// Old bits shifted out of the int do not matter. next never goes above 12, so the
				// byte taken below comes only from recent bits.
				buffer |= decodeMap.get(c) & mask;
				next += Base32.bitsPerChar;
				/**
				 * If there are at least 8 bits, we can chunk some off.
				 */
				if(next >= 8) {
					/**
					 * Take the top 8 of the `next` buffered bits.
					 */
					byte e = (byte)(buffer >> (next - 8));
					/**
					 * Store the byte and drop the recorded bits from `next`.
					 */
					data[outIndex] = e;
					next -= 8;
					outIndex++;
				}
			}
			// A single character gives 5 bits, which is 0 bytes, so it is rejected.
			if(outLength == 0) {
				throw new Base32String.DecodingException("Could not decode: " + string);
			}
		}

		return data;
	}
}
