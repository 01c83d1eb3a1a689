package app.rollout;

import com.google.firebase.crashlytics.internal.metadata.QueueFile$ElementReader;

import java.io.IOException;

/** Reads an element into the buffer at the current offset and advances the offset. */
public final class BufferElementReader implements QueueFile$ElementReader {
    public byte[] buffer;
    public int[] offset;

    /**
     * offset is a one-slot array, so successive elements land back to back and the caller sees the
     * final offset.
     */
    @Override
    public void a(QueueFileInputStream in, int length) throws IOException {
        try {
            in.read(buffer, offset[0], length);
            offset[0] += length;
        } finally {
            in.close();
        }
    }
}
