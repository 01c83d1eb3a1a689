package app.subtitle;

import androidx.media3.extractor.text.SimpleSubtitleDecoder;
import androidx.media3.extractor.text.SubtitleOutputBuffer;

/** A {@link SubtitleOutputBuffer} that releases itself to its owning decoder. */
public final class ReleasingSubtitleBuffer extends SubtitleOutputBuffer {
    public final SimpleSubtitleDecoder decoder;

    public ReleasingSubtitleBuffer(SimpleSubtitleDecoder decoder) {
        this.decoder = decoder;
    }

    /**
     * Hands this buffer back to the decoder given at construction instead of dropping it. Do not
     * use the buffer after this call.
     */
    @Override
    public void release() {
        decoder.releaseOutputBuffer(this);
    }
}
