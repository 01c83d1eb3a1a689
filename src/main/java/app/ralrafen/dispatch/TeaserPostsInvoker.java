package app.ralrafen.dispatch;

import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenTeaserPostsRemoteDataSource;
import ch.blick.news.news.data.ralrafen.dto.RalraFenTeaserPostsDto;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;

// Routes each invocation to the teaser posts data source lambda selected by caseId.
public final class TeaserPostsInvoker implements Function1 {

    public final int caseId;
    public final RalraFenTeaserPostsRemoteDataSource source;

    public TeaserPostsInvoker(RalraFenTeaserPostsRemoteDataSource ralraFenTeaserPostsRemoteDataSource, int caseId) {
        this.caseId = caseId;
        this.source = ralraFenTeaserPostsRemoteDataSource;
    }

    @Override
    public final Object invoke(Object value) {
        int caseId = this.caseId;
        RalraFenTeaserPostsRemoteDataSource ralraFenTeaserPostsRemoteDataSource = this.source;
        // Only caseId 0 treats the argument as a Flowable. Any other value casts it to
        // RalraFenTeaserPostsDto, so pairing a caseId with the other argument type throws
        // ClassCastException.
        switch (caseId) {
            case 0:
                return RalraFenTeaserPostsRemoteDataSource.retryTeaserStream(ralraFenTeaserPostsRemoteDataSource, (Flowable) value);
            default:
                return RalraFenTeaserPostsRemoteDataSource.mapToTeasers(ralraFenTeaserPostsRemoteDataSource, (RalraFenTeaserPostsDto) value);
        }
    }
}
