/*
 * Kotlin one-argument function bound to a media remote data source. Kind 0 casts the argument to a
 * Flowable and hands it to withRetry; any other kind casts it to a MediaDto and maps it to a
 * model.
 */
package media;

import ch.blick.news.seldato.data.media.MediaDto;
import ch.blick.news.seldato.data.media.datasource.MediaRemoteDataSource;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;

/**
 * Function that forwards to one of the media data source's callbacks, chosen by kind.
 */
public final class MediaSourceInvoker implements Function1 {

    public final MediaRemoteDataSource sourceAdapter;
    public final int kind;

    public MediaSourceInvoker(MediaRemoteDataSource sourceAdapter, int kind) {
        this.sourceAdapter = sourceAdapter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        // Each branch casts before calling, so an argument of the wrong type for the kind throws
        // ClassCastException here.
        switch (this.kind) {
            case 0: {
                Flowable flowable = (Flowable) result;
                return MediaRemoteDataSource.withRetry(this.sourceAdapter, flowable);
            }
            default: {
                MediaDto mediaDto = (MediaDto) result;
                return MediaRemoteDataSource.mapDtoToModel(this.sourceAdapter, mediaDto);
            }
        }
    }
}
