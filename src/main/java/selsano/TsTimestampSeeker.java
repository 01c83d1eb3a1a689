/*
 * Scans a peeked window of 188-byte transport stream packets, each beginning with sync byte 0x47,
 * for values near a seek target and reports where the target lies to media3's binary search.
 * searchForTimestamp peeks the window without consuming input, and searchForPcrValueInBuffer then
 * walks it packet by packet, remembering the last value below the target.
 */
package selsano;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ts.TsUtil;

import java.io.IOException;

public final class TsTimestampSeeker implements BinarySearchSeeker.TimestampSeeker {

    private static final int TS_PACKET_SIZE = 188;
    private static final int TS_SYNC_BYTE = 0x47;

    public final int pcrPid;
    public final TimestampAdjuster timestampAdjuster;
    public final ParsableByteArray packetBuffer;

    public TsTimestampSeeker(int pcrPid, TimestampAdjuster timestampAdjuster) {
        this.pcrPid = pcrPid;
        this.timestampAdjuster = timestampAdjuster;
        packetBuffer = new ParsableByteArray();
    }

    @Override
    public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input,
                                                                       long targetTimestamp) throws IOException {
        // Each call examines at most 112800 bytes, which is 600 packets of 188 bytes, or whatever
        // remains before the input's length if that is less.
        int bytesToSearch = (int) Math.min(112800, input.getLength() - input.getPosition());
        long startPosition = input.getPosition();
        packetBuffer.D(bytesToSearch);
        input.peekFully(packetBuffer.a, 0, bytesToSearch);
        return searchForPcrValueInBuffer(packetBuffer, targetTimestamp, startPosition);
    }

    @Override
    public void onSeekFinished() {
        byte[] emptyArray = Util.f;
        packetBuffer.E(emptyArray, emptyArray.length);
    }

    private BinarySearchSeeker.TimestampSearchResult searchForPcrValueInBuffer(ParsableByteArray packetBuffer,
                                                                               long targetPcrTimeUs, long bufferStartOffset) {
        int startOfPacket;
        long pcrValue;
        int limit = packetBuffer.c;

        // The sentinel -9223372036854775807L in startPcr means no usable value has been seen yet
        // in this window.
        long startPcr = -9223372036854775807L;
        long endPosition = -1;
        long startPosition2 = -1;
        while (packetBuffer.a() >= TS_PACKET_SIZE) {
            byte[] data = packetBuffer.a;
            startOfPacket = packetBuffer.b;
            // Skips bytes until the sync byte; a packet whose 188 bytes would run past limit ends
            // the scan, for example sync at 400 with limit 500 gives an end of 588.
            while (startOfPacket < limit && data[startOfPacket] != TS_SYNC_BYTE) {
                startOfPacket++;
            }
            int endOfPacket = startOfPacket + TS_PACKET_SIZE;
            if (endOfPacket > limit) {
                break;
            }
            pcrValue = TsUtil.a(packetBuffer, startOfPacket, pcrPid);
            if (pcrValue != -9223372036854775807L) {
                long pcrTimeUs = timestampAdjuster.b(pcrValue);
                // On overshoot, if nothing earlier qualified, -1 reports this first value with the
                // window start; otherwise 0 points at the last packet found below the target.
                if (pcrTimeUs > targetPcrTimeUs) {
                    if (startPcr == -9223372036854775807L) {
                        return new BinarySearchSeeker.TimestampSearchResult(-1, pcrTimeUs,
                                bufferStartOffset);
                    }
                    return new BinarySearchSeeker.TimestampSearchResult(0, -9223372036854775807L,
                            bufferStartOffset + startPosition2);
                } else if (100000 + pcrTimeUs > targetPcrTimeUs) {
                    // Close enough to the target to stop searching
                    return new BinarySearchSeeker.TimestampSearchResult(0, -9223372036854775807L,
                            bufferStartOffset + startOfPacket);
                }
                // Reached only when the value is at least 100000 below the target, e.g. target
                // 5000000 and value 4800000; with value 4950000, the sum 5050000 exceeds the
                // target and the search stops at that packet instead.
                startPosition2 = startOfPacket;
                startPcr = pcrTimeUs;
            }
            packetBuffer.G(endOfPacket);
            endPosition = endOfPacket;
        }

        // Every value in the window was below the target, so -2 returns the last such value and
        // the absolute end of the last packet scanned.
        if (startPcr != -9223372036854775807L) {
            return new BinarySearchSeeker.TimestampSearchResult(-2, startPcr,
                    bufferStartOffset + endPosition);
        }
        return BinarySearchSeeker.TimestampSearchResult.d;
    }

}
