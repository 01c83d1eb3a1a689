/*
 * Media3 ExtractorsFactory that returns extractors for one container format, chosen by
 * extractorType. Each branch of createExtractors builds a one-element array for a single format,
 * except value 10, which yields an empty array. The only constructor sets extractorType to 10, so
 * an instance created through it returns the empty array.
 */
package app.media;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import com.google.common.collect.ImmutableList;

public final class ExtractorsFactoryImpl implements ExtractorsFactory {
    /**
     * Values 0 to 10 each select a specific branch in createExtractors. Any other value falls to
     * the AMR branch.
     */
    public final int extractorType;
    public ExtractorsFactoryImpl() {
        this.extractorType = 10;
    }
    @Override
    public final Extractor[] createExtractors() {
        // Each call constructs new extractor instances rather than sharing any between calls.
        switch (this.extractorType) {
            case 0: {
                return new Extractor[] { new FlacExtractor() };
            }
            case 1: {
                return new Extractor[] { new FlvExtractor() };
            }
            case 2: {
                // With the UNSUPPORTED parser factory and FLAG_EMIT_RAW_SUBTITLE_DATA, subtitle
                // samples are emitted as raw data instead of being parsed inside the extractor.
                return new Extractor[] { new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, Mp4Extractor.FLAG_EMIT_RAW_SUBTITLE_DATA) };
            }
            case 3: {
                return new Extractor[] { new OggExtractor() };
            }
            case 4: {
                return new Extractor[] { new Ac3Extractor() };
            }
            case 5: {
                return new Extractor[] { new Ac4Extractor() };
            }
            case 6: {
                // Flags value 0 turns on none of the optional ADTS behaviours.
                return new Extractor[] { new AdtsExtractor(0) };
            }
            case 7: {
                return new Extractor[] { new PsExtractor() };
            }
            case 8: {
                // A first-sample timestamp of 0 makes the adjuster shift stream timestamps so that
                // output starts at zero.
                final TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
                final ImmutableList emptyList = ImmutableList.of();
                // Payload reader flags are 0, and an empty list of closed-caption formats is
                // given, so no caption formats are declared up front.
                final DefaultTsPayloadReaderFactory defaultTsPayloadReaderFactory = new DefaultTsPayloadReaderFactory(0, emptyList);
                final SubtitleParser.Factory subtitleParserFactory = SubtitleParser.Factory.UNSUPPORTED;
                // MODE_SINGLE_PMT reads only the first program map table. Subtitles are emitted
                // raw, as in the MP4 branch. DEFAULT_TIMESTAMP_SEARCH_BYTES bounds how far the
                // extractor scans for timestamps.
                return new Extractor[] { new TsExtractor(TsExtractor.MODE_SINGLE_PMT, TsExtractor.FLAG_EMIT_RAW_SUBTITLE_DATA, subtitleParserFactory, timestampAdjuster, defaultTsPayloadReaderFactory, TsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES) };
            }
            case 9: {
                return new Extractor[] { new WavExtractor() };
            }
            case 10: {
                // A zero-length array rather than null, so callers receive no extractor to try.
                return new Extractor[0];
            }
            default: {
                // Catches every extractorType outside 0 to 10, returning a single AMR extractor
                // with no flags.
                return new Extractor[] { new AmrExtractor(0) };
            }
        }
    }

}
