/*
 * Holds a byte string, with Object's identity equality and default printing.
 */
package auth.model;

import okio.ByteString;

public final class BytesHolder {
    public final ByteString value;

    public BytesHolder(ByteString byteString) {
        this.value = byteString;
    }
}
