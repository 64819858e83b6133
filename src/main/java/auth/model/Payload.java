/*
 * Wraps a byte string payload, compared and hashed by its bytes and printed as Payload(...) around
 * ByteString's own text.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class Payload {
    public final ByteString value;

    public Payload(ByteString byteString) {
        this.value = byteString;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof Payload)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((Payload) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Needs a non-null value; null throws NullPointerException here.
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Payload(value=" + this.value + ")";
    }
}
