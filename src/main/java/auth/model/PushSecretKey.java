/*
 * Wraps secret key bytes and compares and hashes them by content through Arrays, so separate
 * arrays with equal bytes give equal keys.
 */
package auth.model;

import java.util.Arrays;

public final class PushSecretKey {
    public final byte[] value;

    public PushSecretKey(byte[] bytes) {
        // Stores the caller's array itself, so later writes to it change equality, hash and
        // printed form.
        this.value = bytes;
    }

    public static String describe(byte[] bytes) {
        return "PushSecretKey(value=" + Arrays.toString(bytes) + ")";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof PushSecretKey)) {
            return false;
        }
        return Arrays.equals(this.value, ((PushSecretKey) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(this.value);
    }

    @Override // java.lang.Object
    public final String toString() {
        return describe(this.value);
    }
}
