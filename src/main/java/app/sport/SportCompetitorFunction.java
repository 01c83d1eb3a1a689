/*
 * One-argument Kotlin function bound to a SportCompetitorRemoteDataSource that passes its argument
 * to a static source method chosen by id and returns the result. Id 0 casts the argument to a
 * Flowable for retryPublisher.
 */
package app.sport;

import ch.blick.news.sport.data.source.competitor.SportCompetitorRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SportCompetitorFunction implements Function1 {

    public final int id;
    public final SportCompetitorRemoteDataSource source;

    public SportCompetitorFunction(SportCompetitorRemoteDataSource sportCompetitorRemoteDataSource, int i) {
        this.id = i;
        this.source = sportCompetitorRemoteDataSource;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        SportCompetitorRemoteDataSource sportCompetitorRemoteDataSource = this.source;
        switch (i) {
            case 0:
                return SportCompetitorRemoteDataSource.retryPublisher(sportCompetitorRemoteDataSource, (Flowable) obj);
            // Every other id casts the argument to a List for parseCompetitors; a wrong type
            // throws ClassCastException.
            default:
                return SportCompetitorRemoteDataSource.parseCompetitors(sportCompetitorRemoteDataSource, (List) obj);
        }
    }
}
