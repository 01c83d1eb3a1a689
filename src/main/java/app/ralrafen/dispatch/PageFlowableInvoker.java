/*
 * Adapts a one-argument Kotlin function onto RalraFenPageRemoteDataSource: invoke casts its
 * argument to Flowable and passes it, with the stored source, to one of three static retry methods
 * picked by the caseId fixed at construction.
 */
package app.ralrafen.dispatch;

import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenPageRemoteDataSource;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;

// Routes each invocation to the page data source lambda selected by caseId.
public final class PageFlowableInvoker implements Function1 {

    public final int caseId;
    public final RalraFenPageRemoteDataSource source;

    public PageFlowableInvoker(RalraFenPageRemoteDataSource ralraFenPageRemoteDataSource, int caseId) {
        this.caseId = caseId;
        this.source = ralraFenPageRemoteDataSource;
    }

    @Override
    public final Object invoke(Object value) {
        int caseId = this.caseId;
        RalraFenPageRemoteDataSource ralraFenPageRemoteDataSource = this.source;
        // A non-Flowable argument throws ClassCastException here, whatever caseId is.
        Flowable flowable = (Flowable) value;
        switch (caseId) {
            case 0:
                return RalraFenPageRemoteDataSource.retryStream(ralraFenPageRemoteDataSource, flowable);
            case 1:
                return RalraFenPageRemoteDataSource.retryFirstPageStream(ralraFenPageRemoteDataSource, flowable);
            // Any caseId other than 0 or 1, negatives included, takes this branch.
            default:
                return RalraFenPageRemoteDataSource.retryAfterStream(ralraFenPageRemoteDataSource, flowable);
        }
    }
}
