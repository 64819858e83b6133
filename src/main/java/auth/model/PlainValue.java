/*
 * Wraps a plain string compared and hashed by its text; toString returns the bare text.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

public final class PlainValue {
    public final String value;

    public PlainValue(String str) {
        this.value = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof PlainValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((PlainValue) obj).value);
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
