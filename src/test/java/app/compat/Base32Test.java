/*
 * Checks the Base32 decoder on a standard vector and two malformed inputs, under a plain
 * Application.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.akamai.mfa.crypto.Base32String;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Base32Test {
	@Test
	public void decodesRfc4648VectorsAndRejectsBadInput() throws Exception {
		// Lowercase letters and a hyphen must be accepted and still decode.
		assertArrayEquals("foobar".getBytes(StandardCharsets.US_ASCII), Base32.decode("mzxw6ytb-oi======"));
		assertThrows(Base32String.DecodingException.class, () -> Base32.decode("MZ1W"));
		// A single character holds five bits, too few for one byte.
		assertThrows(Base32String.DecodingException.class, () -> Base32.decode("M"));
	}
}
