/*
 * Runtime instance of the d_2 annotation that carries a protobuf field tag in `value`. The
 * encoding is fixed at DEFAULT. ProtobufDataEncoder reads `value` through descriptors to build
 * field keys. `equals`, `hashCode` and `toString` give these instances annotation-style identity
 * in descriptor lookups.
 */
package app.encoding.proto;

import java.lang.annotation.Annotation;

public final class ProtobufAnnotation implements d_2 {
    public final int value;

    public ProtobufAnnotation(int i) {
        this.value = i;
    }

    @Override // java.lang.annotation.Annotation
    public final Class<? extends Annotation> annotationType() {
        return d_2.class;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof d_2)) {
            return false;
        }
        ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation) ((d_2) obj);
        // Both sides use DEFAULT, so equality depends only on the tag: two instances with tag 1
        // are equal.
        return this.value == protobufAnnotation.value && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e) + (this.value ^ 0xde0d66);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.value + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
