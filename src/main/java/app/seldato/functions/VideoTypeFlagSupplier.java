/*
 * Defers reading one of two boolean flags from a VideoType and boxes the result for Function0:
 * kind 0 calls resolveFlag and any other value calls resolveAlternateFlag, each on the type
 * captured at construction.
 */
package app.seldato.functions;

import ch.blick.news.seldato.model.VideoType;

import kotlin.jvm.functions.Function0;

public final class VideoTypeFlagSupplier implements Function0 {
    public final int kind;
    public final VideoType type;

    public VideoTypeFlagSupplier(VideoType videoType, int i) {
        this.kind = i;
        this.type = videoType;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        VideoType videoType = this.type;
        switch (i) {
            case 0:
                return Boolean.valueOf(VideoType.resolveFlag(videoType));
            default:
                return Boolean.valueOf(VideoType.resolveAlternateFlag(videoType));
        }
    }
}
