/*
 * Wraps a signature held as a byte string, compared and hashed by its bytes.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class Signature2 {
    public final ByteString value;

    public Signature2(ByteString byteString) {
        this.value = byteString;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof Signature2)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((Signature2) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the bytes in ByteString's own format inside a Signature(...) label.
        return "Signature(value=" + this.value + ")";
    }
}
