/*
 * Exposes media3's BinarySearchSeeker constructor publicly without adding behaviour.
 */
package selsano;

import androidx.media3.extractor.BinarySearchSeeker;

public final class TsBinarySearchSeeker extends BinarySearchSeeker {

    /**
     * Every argument goes straight to the superclass, which runs the binary search over the time
     * and byte ranges using the supplied converter and timestamp seeker.
     */
    public TsBinarySearchSeeker(BinarySearchSeeker.SeekTimestampConverter seekTimestampConverter,
                                BinarySearchSeeker.TimestampSeeker timestampSeeker, long durationUs, long floorTimePosition,
                                long ceilingTimePosition, long floorBytePosition, long ceilingBytePosition,
                                int approxBytesPerFrame) {
        super(seekTimestampConverter, timestampSeeker,
                durationUs,
                floorTimePosition, ceilingTimePosition, floorBytePosition, ceilingBytePosition,
                approxBytesPerFrame);
    }

}
