/*
 * Wraps a device identifier string so it compares and hashes by its text and prints with a
 * DeviceId(...) label.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceId {
    public final String value;

    public DeviceId(String str) {
        this.value = str;
    }

    /**
     * Static so the labelled form can be built from a bare string; toString delegates here.
     */
    public static String describe(String str) {
        return "DeviceId(value=" + str + ")";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof DeviceId)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((DeviceId) obj).value);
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
