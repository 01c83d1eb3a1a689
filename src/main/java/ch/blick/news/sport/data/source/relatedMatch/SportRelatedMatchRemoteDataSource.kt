/*
 * Fetches related or scheduled matches from the sport proxy service and turns each JSON response
 * into a list of SportRelatedMatch. Every public fetch subscribes on ioScheduler, retries failed
 * requests with exponential delay, then applies one shared transformer that pulls out the "items"
 * array and hands each object to SportRelatedMatchParser. A response without an items array fails
 * the Single with MissingDtoParameterException, while single items that cannot be parsed are just
 * dropped.
 */
package ch.blick.news.sport.data.source.relatedMatch

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.sport.data.service.SportDataProxyService
import ch.blick.news.sport.data.source.relatedMatch.parser.SportRelatedMatchParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import com.google.gson.JsonObject
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

class SportRelatedMatchRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val sportDataProxyService: SportDataProxyService,
    private val sportRelatedMatchParser: SportRelatedMatchParser,
) {

    fun fetchByCompetitor(competitorId: String, sportType: SportType): Single<List<SportRelatedMatch>> {
        // Because retryWhen sits before compose, only request errors are retried; a
        // MissingDtoParameterException thrown while parsing reaches the subscriber directly.
        return this.sportDataProxyService.getRelatedMatchesForCompetitor(competitorId, sportType.value)
            .subscribeOn(this.ioScheduler)
            .retryWhen { this.retryMatchesFlowable(it) }
            .compose(this.createMatchesTransformer())
    }

    fun fetchByLeague(seasonId: String, sportType: SportType): Single<List<SportRelatedMatch>> {
        return this.sportDataProxyService.getRelatedMatchesForLeague(seasonId, sportType.value)
            .subscribeOn(this.ioScheduler)
            .retryWhen { this.retryMatchesFlowable(it) }
            .compose(this.createMatchesTransformer())
    }

    fun fetchScheduledByCompetitor(competitorId: String, sportType: SportType): Single<List<SportRelatedMatch>> {
        return this.sportDataProxyService.getScheduledMatchesForCompetitor(competitorId, sportType.value)
            .subscribeOn(this.ioScheduler)
            .retryWhen { this.retryMatchesFlowable(it) }
            .compose(this.createMatchesTransformer())
    }

    /**
     * A single transformer keeps the parsing steps the same for all three fetch methods.
     */
    private fun createMatchesTransformer(): SingleTransformer<JsonObject, List<SportRelatedMatch>> {
        return SingleTransformer { this.buildMatchPipeline(it) }
    }

    private fun buildMatchPipeline(jsonObjectSingle: Single<JsonObject>): Single<List<SportRelatedMatch>> {
        return jsonObjectSingle
            .map { this.parseRelatedMatchesJsonObjects(it) }
            .map { this.parseMatchList(it) }
    }

    /**
     * The retry timing comes from retryWithExponentialDelay, and its delays run on ioScheduler.
     */
    private fun retryMatchesFlowable(flowable: Flowable<Throwable>): Publisher<*> {
        return flowable.retryWithExponentialDelay(this.ioScheduler)
    }

    // Entries that cannot be parsed are skipped.
    private fun parseMatchList(jsonObjects: List<JsonObject>): List<SportRelatedMatch> {
        // For example, three items where one lacks a matchId give a list of two matches.
        return jsonObjects
            .mapNotNull { this.sportRelatedMatchParser.parseRelatedMatch(it) }
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseRelatedMatchesJsonObjects(jsonObject: JsonObject): List<JsonObject> {
        // If the items array lookup returns null, the exception thrown here fails the Single
        // inside buildMatchPipeline.
        return jsonObject.getArray(Keys.ITEMS)
            ?.toJsonObjects()
            ?: throw MissingDtoParameterException("Unable to parse RelatedMatches because items is missing: $jsonObject")
    }

    companion object Keys {
        const val ITEMS = "items"
    }
}
