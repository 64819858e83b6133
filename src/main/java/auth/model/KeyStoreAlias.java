/*
 * Wraps a key store alias held as bytes; okio's ByteString compares by content, so two aliases
 * with the same bytes are equal and hash alike.
 */
package auth.model;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class KeyStoreAlias {
    public final ByteString value;

    public KeyStoreAlias(ByteString byteString) {
        this.value = byteString;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyStoreAlias)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((KeyStoreAlias) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Shows the bytes in ByteString's own format inside a KeyStoreAlias(...) label.
        return "KeyStoreAlias(value=" + this.value + ")";
    }
}
