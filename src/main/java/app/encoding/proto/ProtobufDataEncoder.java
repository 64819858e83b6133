/*
 * Serialises values into protobuf wire format on `output`. `encodeValue` chooses a wire form from
 * the runtime type of each value. Strings and byte arrays become length-delimited fields, doubles
 * and floats become fixed-width little-endian fields, and other numbers and booleans become
 * varints. Collections repeat the field, maps become nested entries, and other classes go to
 * registered object or value encoders, then to enum/`b_2` handling, then to the fallback.
 * `encodeNested` runs an encoder twice, once into a counter to learn the length and once for real,
 * by temporarily swapping the shared `output` field.
 */
package app.encoding.proto;

import A2.h_2;
import A2.k_2;

import D3.c;
import D3.e_2;
import D3.f;

import F3.a_2;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufDataEncoder implements e_2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * fieldTag returns 1 and 2 for these descriptors, through their ProtobufAnnotation tags.
     */
    public static final c KEY_DESCRIPTOR = new c("key", h_2.p(h_2.o(d_2.class, new ProtobufAnnotation(1))));
    public static final c VALUE_DESCRIPTOR = new c("value", h_2.p(h_2.o(d_2.class, new ProtobufAnnotation(2))));
    /**
     * Encoder that encodeValue applies to each Map.Entry as a nested message.
     */
    public static final a_2 ESCAPED_CONFIG = new a_2(1);
    /**
     * One context object is reused for every value-encoder call, so its fields are reset before
     * each use.
     */
    public final k_2 ctx = new k_2(this, 1);
    public final HashMap objectEncoders;
    /**
     * Not final because encodeNested replaces it with a byte counter during the sizing pass.
     */
    public OutputStream output;
    public final a_2 fallbackEncoder;
    public final HashMap valueEncoders;

    public ProtobufDataEncoder(ByteArrayOutputStream byteArrayOutputStream, HashMap map, HashMap map2, a_2 fallback) {
        this.output = byteArrayOutputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = fallback;
    }

    /**
     * Reads the tag from the descriptor's d_2 annotation and throws EncodingException when it is
     * absent.
     */
    public static int fieldTag(c descriptor) {
        d_2 annotation = (d_2) descriptor.b(d_2.class);
        if (annotation != null) {
            return ((ProtobufAnnotation) annotation).value;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * The key is the tag shifted left by 3, with wire type 0, followed by the value as a varint.
     * For example, tag 3 and value 1 give bytes 0x18 0x01. A negative int takes 5 bytes because
     * the shift is unsigned.
     */
    public final void encodeIntField(c descriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        d_2 annotation = (d_2) descriptor.b(d_2.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        writeVarint32(((ProtobufAnnotation) annotation).value << 3);
        writeVarint32(value);
    }

    /**
     * The order of checks matters. Double and Float must be tested before Number because they are
     * Numbers too. A null value writes nothing.
     */
    public final void encodeValue(c descriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (skipDefault && charSequence.length() == 0) {
                return;
            }
            // Wire type 2 with a UTF-8 byte length. For example, tag 1 and "hi" give 0x0A 0x02
            // followed by the two bytes of "hi".
            writeVarint32((fieldTag(descriptor) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            this.output.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                // skipDefault is false here, so zero or empty elements are still written and every
                // element stays in the repeated field.
                encodeValue(descriptor, it.next(), false);
            }
            return;
        }
        if (obj instanceof Map) {
            Iterator it2 = ((Map) obj).entrySet().iterator();
            while (it2.hasNext()) {
                // With skipDefault false, every entry is written even when its encoded body is
                // empty.
                encodeNested(ESCAPED_CONFIG, descriptor, (Map.Entry) it2.next(), false);
            }
            return;
        }
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            // -0.0 == 0.0 is true, so negative zero is skipped as well.
            if (skipDefault && doubleValue == 0.0d) {
                return;
            }
            writeVarint32((fieldTag(descriptor) << 3) | 1);
            this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            return;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return;
            }
            writeVarint32((fieldTag(descriptor) << 3) | 5);
            this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        // Covers Integer, Long, Short and other Numbers through longValue. A negative value is
        // written as a 10-byte varint.
        if (obj instanceof Number) {
            long longValue = ((Number) obj).longValue();
            if (skipDefault && longValue == 0) {
                return;
            }
            d_2 annotation = (d_2) descriptor.b(d_2.class);
            if (annotation == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtobufAnnotation) annotation).value << 3);
            writeVarint64(longValue);
            return;
        }
        if (obj instanceof Boolean) {
            encodeIntField(descriptor, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return;
            }
            writeVarint32((fieldTag(descriptor) << 3) | 2);
            writeVarint32(bytes.length);
            this.output.write(bytes);
            return;
        }
        // The lookup uses the exact runtime class, so a subclass of a registered type finds no
        // entry here.
        D3.d_2 objectEncoder = (D3.d_2) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            encodeNested(objectEncoder, descriptor, obj, skipDefault);
            return;
        }
        f valueEncoder = (f) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            k_2 context = this.ctx;
            context.b = false;
            context.d = descriptor;
            context.c = skipDefault;
            valueEncoder.encode(obj, context);
            return;
        }
        // The caller's skipDefault is ignored: a() value 0 or ordinal 0 is always omitted.
        if (obj instanceof b_2) {
            encodeIntField(descriptor, ((b_2) obj).a(), true);
        } else if (obj instanceof Enum) {
            encodeIntField(descriptor, ((Enum) obj).ordinal(), true);
        } else {
            encodeNested(this.fallbackEncoder, descriptor, obj, skipDefault);
        }
    }

    /**
     * The encoder must write identical bytes on both passes, or the length prefix will not match
     * the payload.
     */
    public final void encodeNested(D3.d_2 objectEncoder, c descriptor, Object obj, boolean skipDefault) throws IOException {
        // First pass only counts the bytes so the length prefix can be written.
        A2.c counter = new A2.c(1);
        counter.d = 0L;
        long length;
        try {
            OutputStream outputStream = this.output;
            this.output = counter;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                // Restoring in finally keeps the counter from remaining as the output if the
                // sizing pass throws.
                this.output = outputStream;
            }
            length = counter.d;
        } catch (Throwable t) {
            try {
                counter.close();
            } catch (Throwable suppressed) {
                t.addSuppressed(suppressed);
            }
            throw t;
        }
        counter.close();
        // An empty nested message under skipDefault produces no key, length or body.
        if (skipDefault && length == 0) {
            return;
        }
        writeVarint32((fieldTag(descriptor) << 3) | 2);
        writeVarint64(length);
        objectEncoder.encode(obj, this);
    }

    /**
     * Emits 7 bits per byte, low bits first, with the high bit set while more bytes follow. For
     * example, 300 becomes 0xAC 0x02, and -1 becomes FF FF FF FF 0F.
     */
    public final void writeVarint32(int value) throws IOException {
        while ((value & (-128)) != 0) {
            this.output.write((value & 127) | 128);
            value >>>= 7;
        }
        this.output.write(value & 127);
    }

    /**
     * Same scheme over 64 bits: -1 becomes nine 0xFF bytes followed by 0x01.
     */
    public final void writeVarint64(long value) throws IOException {
        while (((-128) & value) != 0) {
            this.output.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.output.write(((int) value) & 127);
    }

    /**
     * All four interface entry points pass skipDefault true, so zero, empty and false values are
     * omitted.
     */
    @Override // D3.e_2
    public final e_2 a(c descriptor, Object obj) throws IOException {
        encodeValue(descriptor, obj, true);
        return this;
    }

    @Override // D3.e_2
    public final e_2 b(c descriptor, int value) throws IOException {
        encodeIntField(descriptor, value, true);
        return this;
    }

    @Override // D3.e_2
    public final e_2 e(c descriptor, long value) throws IOException {
        // Repeats the Number branch of encodeValue for a primitive long, skipping 0.
        if (value != 0) {
            d_2 annotation = (d_2) descriptor.b(d_2.class);
            if (annotation == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtobufAnnotation) annotation).value << 3);
            writeVarint64(value);
        }
        return this;
    }

    @Override // D3.e_2
    public final e_2 f(c descriptor, boolean value) throws IOException {
        encodeIntField(descriptor, value ? 1 : 0, true);
        return this;
    }
}
