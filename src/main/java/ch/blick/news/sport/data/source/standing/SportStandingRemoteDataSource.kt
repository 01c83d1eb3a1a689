/*
 * Fetches the raw standings JSON for an event and turns it into SportStandings through
 * SportStandingsParser. The fetch runs on the injected IO scheduler and failed fetches go through
 * a retry policy. Only a successfully fetched object reaches the parser.
 */
package ch.blick.news.sport.data.source.standing

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.sport.data.service.SportDataProxyService
import ch.blick.news.sport.data.service.SportService
import ch.blick.news.sport.data.source.standing.parser.SportStandingsParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.standing.SportStandings
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single

class SportStandingRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val sportDataProxyService: SportDataProxyService,
    private val sportService: SportService,
    private val sportStandingsParser: SportStandingsParser,
) {
    fun getStandings(eventId: String, sportType: SportType): Single<SportStandings> {
        // subscribeOn and retryWhen come before map, so a retry resubscribes only to the fetch. A
        // MissingDtoParameterException thrown by the parser goes straight to the subscriber and
        // sends no new request.
        return fetchStandingsJson(eventId, sportType)
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialDelay(ioScheduler) }
            .map { sportStandingsParser.parseStandings(it) }
    }

    @VisibleForTesting
    fun fetchStandingsJson(eventId: String, sportType: SportType): Single<JsonObject> {
        // Soccer goes to SportDataProxyService and every other SportType to SportService, both
        // called with the same eventId and sportType.value.
        return when (sportType) {
            SportType.SOCCER -> sportDataProxyService.getStandings(
                eventId,
                sportType.value,
            )

            else -> sportService.getStandings(
                eventId,
                sportType.value,
            )
        }
    }
}
