package app.mfa.adapters;

import A2.T3_2;

import auth.model.BytesHolder;
import auth.model.CheckedBytes;
import auth.model.OtpSecret;
import auth.model.Payload;
import auth.model.ShortHash;
import auth.model.Signature2;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

/**
 * One class serves nine value types. The tag picks the case in both b and e, so a type must use
 * the same tag in both directions.
 */
public final class MixedValueAdapter extends l4.l_2 {
    // Selects which value type this instance reads and writes
    public final int tag;
    /**
     * Tags 0 to 8 are fixed here and AdapterRegistry pairs each one with its class, so these
     * numbers and the switch cases must change together.
     */
    public static final MixedValueAdapter byteStringAdapter;
    public static final MixedValueAdapter mediaAdapter;
    public static final MixedValueAdapter dateAdapter;
    public static final MixedValueAdapter durationAdapter;
    public static final MixedValueAdapter linkAdapter;
    public static final MixedValueAdapter imageAdapter;
    public static final MixedValueAdapter codeAdapter;
    public static final MixedValueAdapter keyAdapter;
    public static final MixedValueAdapter rawAdapter;

    static {
        byteStringAdapter = new MixedValueAdapter(0);
        mediaAdapter = new MixedValueAdapter(1);
        dateAdapter = new MixedValueAdapter(2);
        durationAdapter = new MixedValueAdapter(3);
        linkAdapter = new MixedValueAdapter(4);
        imageAdapter = new MixedValueAdapter(5);
        codeAdapter = new MixedValueAdapter(6);
        keyAdapter = new MixedValueAdapter(7);
        rawAdapter = new MixedValueAdapter(8);
    }

    public MixedValueAdapter(int tag) {
        this.tag = tag;
        super();
    }

    @Override
    public Object b(l4.p_2 jsonReader) {
        // Any tag outside 0 to 7 falls to default and handles Signature2, so tag 8 and unknown
        // tags behave alike.
        switch(this.tag) {
            case 0: {
                ByteString byteString = ByteString.x;
                String s = jsonReader.N();
                // Returned unwrapped, so whatever W3.a_2.a gives, including null, is the result.
                return W3.a_2.a(s);
            }
            case 1: {
                ByteString byteString = ByteString.x;
                String s = jsonReader.N();
                ByteString bytes = W3.a_2.a(s);
                // Wrapper types are built only from a non-null result; a null result reads as
                // null.
                return bytes == null ? null : new BytesHolder(bytes);
            }
            case 2: {
                // The stored number counts seconds: 90 becomes 90,000 ms.
                return new Date(TimeUnit.SECONDS.toMillis(jsonReader.L()));
            }
            case 3: {
                return new Z5.a_2(T3_2.b(jsonReader.L(), Z5.c.MILLISECONDS));
            }
            case 4: {
                ByteString byteString = ByteString.x;
                String s = jsonReader.N();
                ByteString bytes = W3.a_2.a(s);
                return bytes == null ? null : new ShortHash(bytes);
            }
            case 5: {
                ByteString byteString = ByteString.x;
                String s = jsonReader.N();
                ByteString bytes = W3.a_2.a(s);
                return bytes == null ? null : new CheckedBytes(bytes);
            }
            case 6: {
                ByteString byteString = ByteString.x;
                String s = jsonReader.N();
                ByteString decoded = W3.a_2.a(s);
                ByteString bytes = decoded == null ? null : decoded;
                return bytes == null ? null : new OtpSecret(bytes);
            }
            case 7: {
                ByteString byteString = ByteString.x;
                String s = jsonReader.N();
                ByteString decoded = W3.a_2.a(s);
                ByteString bytes = decoded == null ? null : decoded;
                return bytes == null ? null : new Payload(bytes);
            }
            default: {
                ByteString byteString = ByteString.x;
                String s = jsonReader.N();
                ByteString decoded = W3.a_2.a(s);
                ByteString bytes = decoded == null ? null : decoded;
                return bytes == null ? null : new Signature2(bytes);
            }
        }
    }

    @Override
    public void e(l4.u_2 jsonWriter, Object value) {
        Long seconds;
        // Each case casts value to its own type. A value of another type throws
        // ClassCastException, and null writes null.
        switch(this.tag) {
            case 0: {
                ByteString byteString = (ByteString)value;
                jsonWriter.L(byteString == null ? null : byteString.a());
                return;
            }
            case 1: {
                BytesHolder bytesHolder = (BytesHolder)value;
                jsonWriter.L(bytesHolder == null ? null : bytesHolder.value.a());
                return;
            }
            case 2: {
                Date date = (Date)value;
                if(date == null) {
                    seconds = null;
                }
                else {
                    // Milliseconds are truncated to whole seconds. 90,999 ms writes 90, which
                    // reads back as 90,000 ms, so sub-second precision is lost.
                    seconds = Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(date.getTime()));
                }
                jsonWriter.E(seconds);
                return;
            }
            case 3: {
                Z5.a_2 duration = (Z5.a_2)value;
                Long durationValue = duration == null ? null : Long.valueOf(Z5.a_2.c(duration.c_2));
                jsonWriter.E(durationValue);
                return;
            }
            case 4: {
                ShortHash shortHash = (ShortHash)value;
                jsonWriter.L(shortHash == null ? null : shortHash.value.a());
                return;
            }
            case 5: {
                CheckedBytes checkedBytes = (CheckedBytes)value;
                ByteString bytes = checkedBytes == null ? null : checkedBytes.value;
                jsonWriter.L((bytes == null ? null : bytes.a()));
                return;
            }
            case 6: {
                OtpSecret otpSecret = (OtpSecret)value;
                String s = null;
                ByteString bytes = otpSecret == null ? null : otpSecret.value;
                if(bytes != null) {
                    s = bytes.a();
                }
                jsonWriter.L(s);
                return;
            }
            case 7: {
                Payload payload = (Payload)value;
                String s = null;
                ByteString bytes = payload == null ? null : payload.value;
                if(bytes != null) {
                    s = bytes.a();
                }
                jsonWriter.L(s);
                return;
            }
            default: {
                Signature2 signature2 = (Signature2)value;
                String s = null;
                ByteString bytes = signature2 == null ? null : signature2.value;
                if(bytes != null) {
                    s = bytes.a();
                }
                jsonWriter.L(s);
                return;
            }
        }
    }
}
