package auth.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Wraps public key bytes; the hash comes from the array contents and toString lists each byte as a
 * signed number, such as [1, -2].
 */
public final class SignPublicKey {
    public final byte[] value;

    public SignPublicKey(byte[] bytes) {
        // Keeps the caller's array without copying, so later writes to it change this key.
        this.value = bytes;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof SignPublicKey)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((SignPublicKey) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(this.value);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SignPublicKey(value=" + Arrays.toString(this.value) + ")";
    }
}
