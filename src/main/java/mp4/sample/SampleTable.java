/*
 * Keeps one track's per-sample offsets, sizes, times and flags as parallel arrays indexed by
 * sample number, with the largest sample size and the duration alongside.
 */
package mp4.sample;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.mp4.Track;

public final class SampleTable {
    public final Track track;
    public final long[] offsets;
    public final int[] sizes;
    public final int maximumSize;
    public final long[] timesUs;
    public final int[] flags;
    public final long durationUs;
    public final int sampleCount;

    /**
     * Throws IllegalArgumentException unless sizes, offsets and flags all match timesUs in length.
     * The flags array is stored as given, so the marking below changes the caller's array.
     */
    public SampleTable(Track track, long[] offsets, int[] sizes, int maximumSize, long[] timesUs, int[] flags, long durationUs) {
        Assertions.checkArgument(sizes.length == timesUs.length);
        Assertions.checkArgument(offsets.length == timesUs.length);
        Assertions.checkArgument(flags.length == timesUs.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        if (flags.length > 0) {
            // Mark the final sample with flag 0x20000000.
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    // Index of the first sample from the searched position onwards whose flags have bit 1 set, or -1.
    public final int findNextKeyframe(long timeUs) {
        // timesUs must be sorted ascending. With stayInBounds false, a time past the last sample
        // gives timesUs.length and skips the loop. Example: times {0, 1000, 2000} with flags {1,
        // 0, 1} and timeUs 500 start at index 1, whose bit 1 is clear, so the loop returns 2.
        int index = Util.binarySearchCeil(timesUs, timeUs, true, false);
        while (index < timesUs.length) {
            if ((flags[index] & 1) != 0) {
                return index;
            }
            ++index;
        }
        return -1;
    }
}
