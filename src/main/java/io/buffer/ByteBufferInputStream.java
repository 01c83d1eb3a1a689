/*
 * Presents a ByteBuffer as an InputStream. Reads, skips and mark/reset all move the stored
 * buffer's own position, so bytes are consumed from the buffer object the constructor received.
 */
package io.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;

    /**
     * Holds the buffer position saved by mark. It stays -1 until mark is first called, and reset
     * fails while it is -1.
     */
    public int markPosition;

    @Override
    public int available() {
        return this.buffer.remaining();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readlimit) {
        this.markPosition = this.buffer.position();
    }

    @Override
    public synchronized void reset() throws IOException {
        if (this.markPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        ((Buffer) this.buffer).position(this.markPosition);
    }

    @Override
    public long skip(long amount) {
        if (!this.buffer.hasRemaining()) {
            return -1L;
        }
        // With 10 bytes remaining, skip(25) advances 10 and returns 10. The int cast cannot
        // overflow, because the step never exceeds remaining.
        long bytesToSkip = Math.min(amount, this.buffer.remaining());
        ((Buffer) this.buffer).position((int)(this.buffer.position() + bytesToSkip));
        return bytesToSkip;
    }

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.markPosition = -1;
        this.buffer = buffer;
    }

    public int read() {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Masking maps the signed byte to 0..255, so byte -1 becomes 255 and real data is never
        // mistaken for end of stream.
        return this.buffer.get() & 0xFF;
    }

    public int read(byte[] dst, int off, int len) {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Copies only what remains: with 3 bytes left and len 8, it copies 3 bytes and returns 3.
        int bytesToRead = Math.min(len, this.buffer.remaining());
        this.buffer.get(dst, off, bytesToRead);
        return bytesToRead;
    }
}
