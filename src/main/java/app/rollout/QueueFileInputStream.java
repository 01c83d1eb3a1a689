/*
 * Streams the data bytes of one queue element out of the circular file. Reading starts just past
 * the element's header, and every advanced position is passed through the queue's wrap method. The
 * remaining field counts down to zero, after which both read methods report end of stream with -1.
 */
package app.rollout;

import java.io.IOException;
import java.io.InputStream;

/** Input stream which handles wrapping/unwrapping and keeps track of remaining size. */
public final class QueueFileInputStream extends InputStream {
    public int position;
    public int remaining;
    public final QueueFile queueFile;

    public QueueFileInputStream(QueueFile queueFile, Element2 element) {
        this.queueFile = queueFile;
        this.position = queueFile.wrap(element.position + Element2.HEADER_LENGTH);
        this.remaining = element.length;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (buffer == null) {
            throw new NullPointerException("buffer");
        }
        // OR keeps the sign bit, so the result is negative if either value is negative; offset 2
        // with count 5 into a 6-byte buffer also fails, because 5 > 6 - 2.
        if ((offset | count) < 0 || count > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (remaining > 0) {
            // A request larger than what is left is clamped: asking for 10 bytes with 4 remaining
            // returns 4, and the next call returns -1.
            if (count > remaining) count = remaining;
            queueFile.ringRead(position, offset, count, buffer);
            position = queueFile.wrap(position + count);
            remaining -= count;
            return count;
        }
        return -1;
    }

    @Override
    public int read() throws IOException {
        if (remaining == 0) return -1;
        queueFile.file.seek(position);
        int b = queueFile.file.read();
        position = queueFile.wrap(position + 1);
        remaining--;
        return b;
    }
}
