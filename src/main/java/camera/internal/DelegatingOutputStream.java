/*
 * Adapts OutputStream writes to one of four targets chosen by the mode fixed at construction: 0
 * copies bytes into a ByteBuffer, 1 feeds a Signature, and 2 and any other value pass the bytes to
 * the `update` methods of other target types. The target must be set before the first write. The
 * ByteBuffer constructor sets it, but the int constructor leaves it null. The mode never changes,
 * so each write casts the same target to the same type.
 */
package camera.internal;

import g7.w_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.Signature;
import java.security.SignatureException;

/** An {@link OutputStream} which delegates write calls to another function. */
public final class DelegatingOutputStream extends OutputStream {
    /**
     * Cast to the type that matches the mode on every write, so a mismatched object fails with
     * ClassCastException at the first write.
     */
    public Object target;
    public final int mode;

    public DelegatingOutputStream(int mode) {
        this.mode = mode;
    }

    public DelegatingOutputStream(ByteBuffer byteBuffer) {
        mode = 0;
        target = byteBuffer;
    }

    /**
     * Only mode 1 handles whole arrays here. Every other mode goes through OutputStream's default,
     * which forwards to write(b, 0, b.length).
     */
    @Override
    public void write(byte[] b) throws IOException {
        switch (mode) {
            case 1:
                try {
                     ((Signature) target).update(b);
                } catch (SignatureException e) {
                    // Wraps the exception as an IOException carrying only its message, because
                    // write may only throw IOException.
                    throw new IOException(e.getMessage());
                }
                break;

            default:
                super.write(b);
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        switch (mode) {
            case 0:
                if (b == null) {
                    throw new NullPointerException();
                } else if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
                    throw new IndexOutOfBoundsException();
                } else if (len == 0) {
                    return;
                }
                ByteBuffer byteBuffer = (ByteBuffer) target;
                // Checked before put, so a write that does not fit leaves the buffer unchanged and
                // raises EOFException rather than BufferOverflowException.
                if (byteBuffer.remaining() < len)
                    throw new EOFException("Output ByteBuffer has insufficient bytes remaining.");

                byteBuffer.put(b, off, len);
                break;

            case 1:
                try {
                    ((Signature) target).update(b, off, len);
                } catch (SignatureException e) {
                    throw new IOException(e.getMessage());
                }
                break;

            case 2:
                ((w_2) target).update(b, off, len);
                break;

            default:
                ((n7.e_2) target).update(b, off, len);
        }
    }

    @Override
    public void write(int b) throws IOException {
        switch (mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) target;
                if (!byteBuffer.hasRemaining())
                    throw new EOFException("Output ByteBuffer has no bytes remaining.");

                // Keeps only the low 8 bits, as OutputStream requires. For example, 0x1FF is
                // stored as 0xFF.
                byteBuffer.put((byte) b);
                break;

            case 1:
                try {
                    ((Signature) target).update((byte) b);
                } catch (SignatureException e) {
                    throw new IOException(e.getMessage());
                }
                break;

            case 2:
                ((w_2) target).update((byte) b);
                break;

            default:
                ((n7.e_2) target).update((byte) b);
        }
    }
}
