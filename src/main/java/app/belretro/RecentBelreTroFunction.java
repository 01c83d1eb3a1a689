/*
 * Wraps one RecentBelreTroRemoteDataSource and an integer kind as a Kotlin one-argument function.
 * invoke casts its argument to a Flowable and hands it, with the source, to retryOutcomes when
 * kind is 0, otherwise to retryOutcomesUpdate.
 */
package app.belretro;

import ch.blick.news.sport.data.source.recentBelreTro.RecentBelreTroRemoteDataSource;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;

// Forwards the flowable to the data source handler selected by kind.
public final class RecentBelreTroFunction implements Function1 {
    public final int kind;
    public final RecentBelreTroRemoteDataSource source;

    @Override public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RecentBelreTroRemoteDataSource.retryOutcomes(this.source, (Flowable) obj);
            // Any kind other than 0 lands here, including negative values.
            default:
                return RecentBelreTroRemoteDataSource.retryOutcomesUpdate(this.source, (Flowable) obj);
        }
    }

    public RecentBelreTroFunction(RecentBelreTroRemoteDataSource recentBelreTroRemoteDataSource, int kind) {
        this.kind = kind;
        this.source = recentBelreTroRemoteDataSource;
    }
}
