/*
 * Wraps a one-time-password secret as a byte string, compared and hashed by its bytes through
 * ByteString's content equality.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class OtpSecret {
    public final ByteString value;

    public OtpSecret(ByteString byteString) {
        this.value = byteString;
    }

    /**
     * Static so the labelled form can be built from a bare byte string; the bytes appear in
     * ByteString's own format.
     */
    public static String describe(ByteString byteString) {
        return "OtpSecret(value=" + byteString + ")";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof OtpSecret)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((OtpSecret) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return describe(this.value);
    }
}
