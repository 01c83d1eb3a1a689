/*
 * Fetches one sport event as JSON from one of two remote services, chosen by sport type, and turns
 * it into a SportEvent with a parser made for that sport. fetchEvent chains the request from
 * getEventJson, retries through the shared retryWithExponentialDelay helper on ioScheduler, then
 * parses the result. A parser that yields no event makes the returned Single fail.
 */
package ch.blick.news.sport.data.source.event

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.sport.data.service.SportDataProxyService
import ch.blick.news.sport.data.service.SportService
import ch.blick.news.sport.data.source.event.parser.SportEventParserFactory
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.event.SportEvent
import com.google.gson.JsonObject
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import org.reactivestreams.Publisher

class SportEventRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val sportDataProxyService: SportDataProxyService,
    private val sportEventParserFactory: SportEventParserFactory,
    private val sportService: SportService
) {
    /**
     * retryWhen comes before map, so only request errors are retried. The RuntimeException from
     * parseEvent is raised later and goes straight to the subscriber as onError.
     * subscribeOn(ioScheduler) makes the request start on that scheduler.
     */
    fun fetchEvent(eventId: String, sportType: SportType): Single<SportEvent> =
        getEventJson(eventId = eventId, sportType = sportType)
            .retryWhen { it.retryWithDelay() }
            .map { jsonObject -> parseEvent(sportType = sportType, jsonObject = jsonObject) }
            .subscribeOn(ioScheduler)

    @VisibleForTesting
    fun getEventJson(eventId: String, sportType: SportType): Single<JsonObject> =
        when (sportType) {
            // Soccer is the only sport routed to the proxy service; every other SportType goes to
            // sportService. Both calls receive the enum's value string, not its name.
            SportType.SOCCER -> sportDataProxyService.getEvent(eventId, sportType.value)
            else -> sportService.getEvent(eventId, sportType.value)
        }

    private fun Flowable<Throwable>.retryWithDelay(): Publisher<*> = retryWithExponentialDelay(ioScheduler)

    /**
     * The factory picks a parser per sportType. A null from parse, meaning the parser dropped the
     * event for missing data, becomes an exception that carries the whole JSON. Because this runs
     * inside map, the exception surfaces as an error of the Single.
     */
    private fun parseEvent(sportType: SportType, jsonObject: JsonObject): SportEvent =
        sportEventParserFactory
            .create(sportType)
            .parse(jsonObject)
            ?: throw RuntimeException("Sport Event Model not parsed with this JSON: $jsonObject")
}
