/*
 * One adapter class serves nine value types, and the tag given at construction picks which one.
 * Each static instance is registered for its type in AdapterRegistry. Tags 0, 1 and 4 to 8 read a
 * Base64 JSON string, decode it with okio's ByteString.decodeBase64 and wrap the bytes in the
 * matching model type. Tag 2 reads a Date from whole epoch seconds, and tag 3 reads a Duration
 * from milliseconds. toJson reverses each case, writing JSON null for a null value. Any tag other
 * than 0 to 7 falls to the Signature2 branch.
 */
package app.mfa.adapters;

import auth.model.BytesHolder;
import auth.model.CheckedBytes;
import auth.model.OtpSecret;
import auth.model.Payload;
import auth.model.ShortHash;
import auth.model.Signature2;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

public final class MixedValueAdapter extends com.squareup.moshi.JsonAdapter {
    // Selects which value type this instance reads and writes
    public final int tag;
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
        // These numbers must match the case labels in both fromJson and toJson. Changing one place
        // without the others makes an instance read or write the wrong type.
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
        super();
        this.tag = tag;
    }

    @Override
    public Object fromJson(com.squareup.moshi.JsonReader jsonReader) throws java.io.IOException {
        // Each case reads a single token straight from the reader with nextString or nextLong
        // rather than going through a delegate adapter.
        switch(this.tag) {
            case 0: {
                String s = jsonReader.nextString();
                // Returned unwrapped, so whatever decodeBase64 gives, including null, is the result.
                return ByteString.decodeBase64(s);
            }
            case 1: {
                String s = jsonReader.nextString();
                // decodeBase64 returns null for text that is not valid Base64, so malformed input
                // reads as a null value instead of raising an error.
                ByteString bytes = ByteString.decodeBase64(s);
                return bytes == null ? null : new BytesHolder(bytes);
            }
            case 2: {
                // The JSON number is taken as epoch seconds. For example, 1700000000 becomes
                // 1700000000000 ms.
                return new Date(TimeUnit.SECONDS.toMillis(jsonReader.nextLong()));
            }
            case 3: {
                // The JSON number is treated as milliseconds and converted by durationOfMillis.
                return DurationValuesKt.durationOfMillis(jsonReader.nextLong());
            }
            case 4: {
                String s = jsonReader.nextString();
                ByteString bytes = ByteString.decodeBase64(s);
                return bytes == null ? null : new ShortHash(bytes);
            }
            case 5: {
                String s = jsonReader.nextString();
                ByteString bytes = ByteString.decodeBase64(s);
                return bytes == null ? null : new CheckedBytes(bytes);
            }
            case 6: {
                String s = jsonReader.nextString();
                ByteString decoded = ByteString.decodeBase64(s);
                // The conditional passes decoded through unchanged, so a failed decode still
                // yields null and no OtpSecret.
                ByteString bytes = decoded == null ? null : decoded;
                return bytes == null ? null : new OtpSecret(bytes);
            }
            case 7: {
                String s = jsonReader.nextString();
                ByteString decoded = ByteString.decodeBase64(s);
                ByteString bytes = decoded == null ? null : decoded;
                return bytes == null ? null : new Payload(bytes);
            }
            // Reached for tag 8 and for any tag above 7.
            default: {
                String s = jsonReader.nextString();
                ByteString decoded = ByteString.decodeBase64(s);
                ByteString bytes = decoded == null ? null : decoded;
                return bytes == null ? null : new Signature2(bytes);
            }
        }
    }

    @Override
    public void toJson(com.squareup.moshi.JsonWriter jsonWriter, Object value) throws java.io.IOException {
        Long seconds;
        switch(this.tag) {
            case 0: {
                ByteString byteString = (ByteString)value;
                // base64() writes the standard padded alphabet. For example, 3 bytes become 4
                // characters and 1 byte becomes 2 characters plus "==".
                jsonWriter.value(byteString == null ? null : byteString.base64());
                return;
            }
            case 1: {
                BytesHolder bytesHolder = (BytesHolder)value;
                // Assumes a non-null holder always has non-null bytes, since value is dereferenced
                // without a check.
                jsonWriter.value(bytesHolder == null ? null : bytesHolder.value.base64());
                return;
            }
            case 2: {
                Date date = (Date)value;
                if(date == null) {
                    seconds = null;
                }
                else {
                    // Truncates to whole seconds, so 1999 ms is written as 1 and reads back as
                    // 1000 ms. Sub-second precision does not survive a round trip.
                    seconds = Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(date.getTime()));
                }
                jsonWriter.value(seconds);
                return;
            }
            case 3: {
                // A null duration writes JSON null. Otherwise millisOf gives the number that
                // fromJson later feeds back into durationOfMillis.
                Long durationValue = value == null ? null : Long.valueOf(DurationValuesKt.millisOf(value));
                jsonWriter.value(durationValue);
                return;
            }
            case 4: {
                ShortHash shortHash = (ShortHash)value;
                jsonWriter.value(shortHash == null ? null : shortHash.value.base64());
                return;
            }
            case 5: {
                CheckedBytes checkedBytes = (CheckedBytes)value;
                // Unlike the BytesHolder and ShortHash cases, a null inner value is tolerated here
                // and written as JSON null.
                ByteString bytes = checkedBytes == null ? null : checkedBytes.value;
                jsonWriter.value((bytes == null ? null : bytes.base64()));
                return;
            }
            case 6: {
                OtpSecret otpSecret = (OtpSecret)value;
                String s = null;
                ByteString bytes = otpSecret == null ? null : otpSecret.value;
                if(bytes != null) {
                    s = bytes.base64();
                }
                jsonWriter.value(s);
                return;
            }
            case 7: {
                Payload payload = (Payload)value;
                String s = null;
                ByteString bytes = payload == null ? null : payload.value;
                if(bytes != null) {
                    s = bytes.base64();
                }
                jsonWriter.value(s);
                return;
            }
            default: {
                Signature2 signature2 = (Signature2)value;
                String s = null;
                ByteString bytes = signature2 == null ? null : signature2.value;
                if(bytes != null) {
                    s = bytes.base64();
                }
                jsonWriter.value(s);
                return;
            }
        }
    }
}
