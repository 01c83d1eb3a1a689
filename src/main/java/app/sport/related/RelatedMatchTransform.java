/*
 * Wraps steps of the related-match remote source as a Kotlin function so they can be passed to
 * stream operators. Kinds 0 to 2 take a Flowable and return the matching retry variant from the
 * source, while any other kind treats the input as a List and hands it to parseMatchList.
 */
package app.sport.related;

import ch.blick.news.sport.data.source.relatedMatch.SportRelatedMatchRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RelatedMatchTransform implements Function1 {
    public final int kind;
    public final SportRelatedMatchRemoteDataSource source;

    public RelatedMatchTransform(SportRelatedMatchRemoteDataSource sportRelatedMatchRemoteDataSource, int kind) {
        this.kind = kind;
        this.source = sportRelatedMatchRemoteDataSource;
    }

    @Override
    public final Object invoke(Object obj) {
        // The input type depends on kind: a List given to kinds 0 to 2, or a Flowable given to any
        // other kind, throws ClassCastException.
        switch (this.kind) {
            case 0:
                return SportRelatedMatchRemoteDataSource.retryMatchesOnSource(this.source, (Flowable) obj);
            case 1:
                return SportRelatedMatchRemoteDataSource.retryMatchesAfterDelay(this.source, (Flowable) obj);
            case 2:
                return SportRelatedMatchRemoteDataSource.retryMatchesFlowable(this.source, (Flowable) obj);
            default:
                return SportRelatedMatchRemoteDataSource.parseMatchList(this.source, (List) obj);
        }
    }
}
