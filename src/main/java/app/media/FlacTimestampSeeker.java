/*
 * Locates FLAC frames near a byte position for Media3's binary-search seeking. Method a finds two
 * consecutive frame headers ahead of the current position and compares their sample numbers with
 * the target. It then tells the searcher whether the target lies in the first frame, after it, or
 * before it. findNextFrameTimestamp scans forward one byte at a time using
 * peekIsNextFrameAtInputPosition. That check matches the sync marker, then has FlacFrameReader
 * validate the header, which fills the shared sampleNumberHolder. Only peek operations are used,
 * so the input's read position is left where it was.
 */
package app.media;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.FlacStreamMetadata;

public final class FlacTimestampSeeker implements BinarySearchSeeker.TimestampSeeker {
    public final FlacStreamMetadata metadata;
    /**
     * Compared against the first two bytes at each candidate position, read big-endian.
     */
    public final int syncCode;
    /**
     * Reused across calls and written by FlacFrameReader during header validation, so its value
     * belongs to the most recently matched frame.
     */
    public final FlacFrameReader.SampleNumberHolder sampleNumberHolder;

    /**
     * Creates a new instance for the given seeking data.
     *
     * @param metadata The FLAC stream metadata.
     * @param syncCode The two-byte marker expected at the start of a frame.
     */
    public FlacTimestampSeeker(FlacStreamMetadata metadata, int syncCode) {
        this.metadata = metadata;
        this.syncCode = syncCode;
        this.sampleNumberHolder = new FlacFrameReader.SampleNumberHolder();
    }

    @Override
    public final BinarySearchSeeker.TimestampSearchResult a(ExtractorInput input, long targetSampleNumber) {
        final long position = input.getPosition();
        // Leaves the peek position at the start of the first frame found, or at end of input.
        final long firstFrameOrSampleNumber = findNextFrameTimestamp(input);
        final long firstFrameLimit = input.getPeekPosition();
        // Skipping at least 6 bytes, or metadata.c if larger, moves past the first frame's start
        // so the second scan cannot match that same header again.
        input.advancePeekPosition(Math.max(6, this.metadata.c));
        final long secondFrametimestampUs = findNextFrameTimestamp(input);
        final long secondFrameLimit = input.getPeekPosition();
        // The target is inside the first frame when first ≤ target < second. For example, with
        // first = 4096, second = 8192 and target = 5000, this returns type 0 (found), no timestamp
        // (C.TIME_UNSET), and the first frame's start as the seek position.
        if (firstFrameOrSampleNumber <= targetSampleNumber && secondFrametimestampUs > targetSampleNumber) {
            return new BinarySearchSeeker.TimestampSearchResult(0, -9223372036854775807L, firstFrameLimit);
        }
        if (secondFrametimestampUs <= targetSampleNumber) {
            // Type -2 (position underestimated) reports the second frame's sample number and
            // start, so the search moves further forward.
            return new BinarySearchSeeker.TimestampSearchResult(-2, secondFrametimestampUs, secondFrameLimit);
        }
        // Here the first frame already starts after the target. Type -1 (position overestimated)
        // reports it along with the original position, so the search moves back.
        return new BinarySearchSeeker.TimestampSearchResult(-1, firstFrameOrSampleNumber, position);
    }

    public final long findNextFrameTimestamp(ExtractorInput input) {
        // Stops either at a validated header or once fewer than 6 bytes remain before the end, so
        // every header check has its marker bytes available.
        while (input.getPeekPosition() < input.getLength() - 6L && !peekIsNextFrameAtInputPosition(input)) {
            input.advancePeekPosition(1);
        }
        if (input.getPeekPosition() < input.getLength() - 6L) {
            // The loop exited on a match, so the holder contains that frame's sample number and
            // the peek position is at the frame's marker.
            return this.sampleNumberHolder.a;
        }
        // No frame was found. The peek position is moved to the end of input, so the caller's
        // limit equals the input length.
        input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
        return this.metadata.j;
    }

    private boolean peekIsNextFrameAtInputPosition(ExtractorInput input) {
        final long initialPosition = input.getPeekPosition();
        final byte[] initialBytes = new byte[2];
        input.peekFully(initialBytes, 0, 2);
        // Combines the two peeked bytes big-endian, masking each to 0–255 so sign extension cannot
        // corrupt the value.
        final int frameStartMarker = (((initialBytes[0] & 0xFF) << 8) | (initialBytes[1] & 0xFF));
        if (frameStartMarker != syncCode) {
            input.resetPeekPosition();
            // Resetting and then advancing by the distance from the read position restores the
            // peek position to initialPosition, undoing the two-byte peek. The caller's loop can
            // then step one byte onward from the original spot.
            input.advancePeekPosition((int) (initialPosition - input.getPosition()));
            return false;
        }
        // 16 bytes: the 2-byte marker plus up to 14 further header bytes.
        final ParsableByteArray frameStartBytes = new ParsableByteArray(16);
        System.arraycopy(initialBytes, 0, frameStartBytes.a, 0, 2);
        final byte[] data = frameStartBytes.a;
        // Peek up to 14 more header bytes after the marker, stopping at end of input.
        int peekedLength = 0;
        int readLength;
        for (; peekedLength < 14; peekedLength += readLength) {
            readLength = input.peek(data, 2 + peekedLength, 14 - peekedLength);
            // A result of -1 means end of input. The loop stops and keeps the bytes already read,
            // so a short header near the end is still checked.
            if (readLength == -1) {
                break;
            }
        }
        frameStartBytes.F(peekedLength);
        input.resetPeekPosition();
        // The position is restored before validation, so a match leaves the peek position at the
        // frame's marker, where findNextFrameTimestamp expects it.
        input.advancePeekPosition((int) (initialPosition - input.getPosition()));
        return FlacFrameReader.a(frameStartBytes, this.metadata, this.syncCode, this.sampleNumberHolder);
    }
}
