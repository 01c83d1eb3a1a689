/*
 * BinarySearchSeeker subclass that adds no behaviour. Its constructor passes all eight arguments
 * unchanged to the Media3 base class, which runs the binary search over byte positions using the
 * given timestamp converter and timestamp seeker.
 */
package app.media;

import androidx.media3.extractor.BinarySearchSeeker;

public final class FlacBinarySearchSeeker extends BinarySearchSeeker {

    public FlacBinarySearchSeeker(SeekTimestampConverter timestampConverter, TimestampSeeker timestampSeeker, long durationUs, long floorTimePosition, long ceilingTimePosition, long minPositionForIteration, long maxPositionForIteration, int approxBytesPerFrame) {
        super(timestampConverter, timestampSeeker, durationUs, floorTimePosition, ceilingTimePosition, minPositionForIteration, maxPositionForIteration, approxBytesPerFrame);
    }

}
