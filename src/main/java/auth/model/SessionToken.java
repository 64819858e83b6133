/*
 * Wraps a session token string compared and hashed by its text; toString gives the bare token.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

public final class SessionToken {
    public final String value;

    public SessionToken(String str) {
        this.value = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof SessionToken)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((SessionToken) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Needs a non-null value; null throws NullPointerException here.
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value;
    }
}
