/*
 * Turns raw PCM bytes from an extractor input into timestamped samples on one track. The
 * constructor checks the block size and fixes the output format and buffer limit; init must run
 * first to publish a seek map and that format, readSamples then moves bytes into the track and
 * commits whole frames, and reset clears the counters before reading resumes elsewhere. Bytes of
 * an incomplete frame stay pending between calls.
 */
package app.pcm;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;
import java.math.RoundingMode;

            public final class PcmSampleReader implements SampleReader
        {
            //Vars --------------------------------------------------------------------------------------------------------------------------------------------
            public final PcmFormat format;

            public final ExtractorOutput output;
            public final TrackOutput trackOutput;
            public final Format outputFormat;
            /**
             * Bytes held before a sample is committed: a tenth of a second of audio, but never
             * less than one block.
             */
            public final int maxInputSize;

            /**
             * Bytes already given to trackOutput but not yet committed; frameCount counts
             * committed frames since the last reset and drives the timestamps.
             */
            public int pendingBytes;
            public long timeOffsetUs;
            public long frameCount;

            //Constructor -------------------------------------------------------------------------------------------------------------------------------------
            public PcmSampleReader (final ExtractorOutput output, final TrackOutput trackOutput, final PcmFormat format, final String mimeType, final int pcmEncoding) throws ParserException
            {
                super ();

                this.output = output;
                this.trackOutput = trackOutput;
                this.format = format;

                final int channels = format.channels;
                final int sampleRate = format.sampleRate;
                // Integer division: stereo 16-bit gives 2 * 16 / 8 = 4 bytes, mono 12-bit gives 1.
                final int sampleSize = (channels * format.bitsPerSample) / 8;

                final int blockSize = format.blockAlign;
                if (blockSize != sampleSize)
                    throw ParserException.createForMalformedContainer("Expected block size: " + sampleSize + "; got: " + blockSize, null);

                final int bitrate = sampleRate * blockSize * 8;

                // At 44100 Hz with 4-byte blocks: bitrate is 44100 * 4 * 8 = 1411200 and
                // maxInputSize is max(4, 17640) = 17640.
                maxInputSize = Math.max(blockSize, sampleRate * blockSize / 10);

                final Format.Builder outputFormatBuilder = (new Format.Builder ());

                outputFormatBuilder.sampleMimeType = MimeTypes.normalizeMimeType (mimeType);
                outputFormatBuilder.averageBitrate = bitrate;
                outputFormatBuilder.peakBitrate = bitrate;
                outputFormatBuilder.maxInputSize = maxInputSize;
                outputFormatBuilder.channelCount = channels;
                outputFormatBuilder.sampleRate = sampleRate;
                outputFormatBuilder.pcmEncoding = pcmEncoding;
                outputFormat = new Format (outputFormatBuilder);
            }

            //Public Methods  ---------------------------------------------------------------------------------------------------------------------------------
            @Override
            public boolean readSamples (final ExtractorInput input, long bytesLeft) throws IOException
            {
                // Read until a full buffer is pending or the input has no more bytes for us.
                while (bytesLeft > 0 && pendingBytes < maxInputSize)
                {
                    int bytesToRead = (int) Math.min(maxInputSize - pendingBytes, bytesLeft);
                    int bytesAppended = trackOutput.sampleData(input, bytesToRead, true);
                    // End of input zeroes bytesLeft, which ends the loop and makes the method
                    // report completion.
                    if (bytesAppended == C.RESULT_END_OF_INPUT)
                        bytesLeft = 0;
                    else
                    {
                        pendingBytes += bytesAppended;
                        bytesLeft -= bytesAppended;
                    }
                }

                final int bytesPerFrame = format.blockAlign;
                // Only whole frames are committed: with 17642 pending and 4-byte blocks that is
                // 4410 frames of 17640 bytes, and the 2 left over are passed as the offset so they
                // count toward the next sample.
                final int pendingFrames = pendingBytes / bytesPerFrame;

                if (pendingFrames > 0)
                {
                    // Derived from committed frames, not bytes read: after 44100 frames at 44100
                    // Hz this is timeOffsetUs plus 1000000, rounded down.
                    final long timeUs = timeOffsetUs + (Util.scaleLargeValue(frameCount, C.MICROS_PER_SECOND, format.sampleRate, RoundingMode.FLOOR));
                    final int size = pendingFrames * bytesPerFrame;
                    final int pendingBytesRemaining = pendingBytes - size;
                    trackOutput.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, size, pendingBytesRemaining, null);
                    frameCount += pendingFrames;
                    pendingBytes = pendingBytesRemaining;
                }

                // False when the loop stopped on a full buffer with input still left, so the
                // caller must call again.
                return bytesLeft <= 0;
            }

            /**
             * samplesPerBlock is 1 because the constructor made each block exactly one frame.
             */
            @Override
            public void init (final int dataStart, final long dataEnd)
            {
                final PcmSeekMap seekMap = new PcmSeekMap(format, 1, dataStart, dataEnd);
                output.seekMap(seekMap);
                trackOutput.format(outputFormat);
            }

            @Override
            public void reset(long firstBlockPosition)
            {
                timeOffsetUs = firstBlockPosition;
                pendingBytes = 0;
                frameCount = 0;
            }
        }
