/*
 * Holds a byte string that must not be null and prints it in okio's own ByteString format.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class CheckedBytes {
    public final ByteString value;

    public CheckedBytes(ByteString byteString) {
        // Fails at construction on null, so value is set for every instance.
        Intrinsics.checkNotNullParameter(byteString, "value");
        this.value = byteString;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value.toString();
    }
}
