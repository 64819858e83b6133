/*
 * Holds a hash as text, such as the Base62 string ShortHash.encodeBase62 returns, compared and
 * hashed by that text.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

public final class HashString {
    public final String value;

    public HashString(String str) {
        this.value = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Same-instance shortcut before the type and text checks.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HashString)) {
            return false;
        }
        HashString hashString = (HashString) obj;
        if (!Intrinsics.areEqual(this.value, hashString.value)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Returns the bare text with no label, so it can be placed straight into other strings.
        return this.value;
    }
}
