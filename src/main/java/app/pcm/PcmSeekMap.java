/*
 * Maps playback times to byte offsets in a PCM data region made of equal-size blocks. The
 * constructor counts whole blocks between dataStart and dataEnd and derives the duration from
 * them; getSeekPoints turns a time into a block index, clamps it to the region and returns that
 * block plus, when it starts before the requested time, the next one.
 */
package app.pcm;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

import java.math.RoundingMode;

                public final class PcmSeekMap implements SeekMap
            {
                //Vars --------------------------------------------------------------------------------------------------------------------------------------------
                public final PcmFormat format;
                public final int samplesPerBlock;
                public final long dataStart;
                public final long blockCount;
                public final long durationUs;

                //Constructor -------------------------------------------------------------------------------------------------------------------------------------
                public PcmSeekMap (final PcmFormat format, final int samplesPerBlock, final long dataStart, final long dataEnd)
                {
                    super ();

                    this.format = format;
                    this.samplesPerBlock = samplesPerBlock;
                    this.dataStart = dataStart;
                    // Integer division drops a trailing partial block, so it is neither counted in
                    // the duration nor offered as a seek target.
                    this.blockCount = (dataEnd - dataStart) / format.blockAlign;
                    this.durationUs = blocksToDurationUs (blockCount);
                }

                //Public Methods  ---------------------------------------------------------------------------------------------------------------------------------
                public long blocksToDurationUs(long blockCount)
                {
                    // Floors to whole microseconds: 44 one-sample blocks at 44100 Hz give 997, not
                    // 997.73.
                    return Util.scaleLargeValue(blockCount * samplesPerBlock, C.MICROS_PER_SECOND, format.sampleRate, RoundingMode.FLOOR);
                }

                @Override
                public boolean isSeekable() {
                    return true;
                }

                @Override
                public long getDurationUs() {
                    return durationUs;
                }

                @Override
                public SeekPoints getSeekPoints(final long timeUs)
                {
                    // Example at 44100 Hz, one sample per block, 4-byte blocks and dataStart 44:
                    // timeUs 1000 gives block 44 at position 220 and seek time 997; since 997 <
                    // 1000 a second point, block 45 at 1020 us and position 224, is added.
                    final long targetBlock = Util.constrainValue(((timeUs * format.sampleRate) / (1000000L * samplesPerBlock)), 0, blockCount - 1);
                    final long seekPosition = dataStart + targetBlock * format.blockAlign;
                    final long seekTimeUs = blocksToDurationUs (targetBlock);
                    final SeekPoint seekPoint = new SeekPoint (seekTimeUs, seekPosition);

                    // A single point is enough when the block starts at or after the request or no
                    // later block exists.
                    if (seekTimeUs >= timeUs || targetBlock == blockCount - 1)
                        return new SeekPoints(seekPoint, seekPoint);
                    else
                    {
                        final long secondTargetBlock = targetBlock + 1;
                        final long secondSeekPosition = dataStart + (secondTargetBlock * format.blockAlign);
                        final long secondSeekTimeUs = blocksToDurationUs (secondTargetBlock);
                        final SeekPoint secondSeekPoint = new SeekPoint (secondSeekTimeUs, secondSeekPosition);

                        return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
                    }
                }
            }
