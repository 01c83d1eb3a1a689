package app.rollout;

/** A byte array together with a current position in it. */
public final class ByteArrayWriter {
    public final byte[] bytes;
    public int position;

    public ByteArrayWriter(int size) {
        this.bytes = new byte[size];
        this.position = 0;
    }

    /**
     * Uses data without copying and resumes writing at position.
     */
    public ByteArrayWriter(byte[] data, int position) {
        this.bytes = data;
        this.position = position;
    }
}
