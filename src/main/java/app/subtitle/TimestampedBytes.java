/*
 * Comparison reads timeUs alone, so two entries with equal times and different data compare as 0.
 * Long.compare avoids the overflow that subtracting extreme times would cause.
 */
package app.subtitle;

/** Bytes with a timestamp, ordered by that timestamp. */
public final class TimestampedBytes implements Comparable {
    public final long timeUs;
    public final byte[] data;

    public TimestampedBytes(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }

    @Override
    public int compareTo(Object o) {
        TimestampedBytes other = (TimestampedBytes) o;
        return Long.compare(this.timeUs, other.timeUs);
    }
}
