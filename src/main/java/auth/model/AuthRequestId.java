/*
 * Wraps a request identifier string in its own type, so it compares, hashes and prints by its text
 * and cannot be passed where another string wrapper is expected.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

public final class AuthRequestId {
    public final String value;

    public AuthRequestId(String str) {
        this.value = str;
    }

    /**
     * Static so the labelled form can be built from a bare string, such as
     * AuthRequestId(value=abc) for "abc".
     */
    public static String describe(String str) {
        return "AuthRequestId(value=" + str + ")";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthRequestId)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((AuthRequestId) obj).value);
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
