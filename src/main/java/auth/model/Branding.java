/*
 * Wraps a branding string in its own type, compared and hashed by its text and printed with a
 * Branding(...) label.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

public final class Branding {
    public final String value;

    public Branding(String str) {
        this.value = str;
    }

    public static String describe(String str) {
        return "Branding(value=" + str + ")";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof Branding)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((Branding) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Needs a non-null value; null throws NullPointerException here, while equals copes with
        // it through Intrinsics.areEqual.
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return describe(this.value);
    }
}
