package app.pcm;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

/**
 * Feeds sample bytes from an extractor to a track; implementations keep progress between
 * readSamples calls.
 */
public interface SampleReader {

    /**
     * @param bytesLeft The number of bytes still to be read from the input.
     * @return Whether no bytes are left to be read.
     */
    boolean readSamples(ExtractorInput input, long bytesLeft) throws ParserException, DataSourceException, CacheDataSink.CacheDataSinkException, InterruptedIOException, UnsupportedEncodingException, IOException;

    /**
     * @param dataStart The position at which the sample data starts.
     * @param dataEnd   The position at which the sample data ends.
     */
    void init(int dataStart, long dataEnd);

    /**
     * Clears progress kept between reads; PcmSampleReader adds the argument to every later sample
     * time.
     */
    void reset(long firstBlockPosition);
}
