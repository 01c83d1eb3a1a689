/*
 * Fetches a season schedule as JSON from the proxy service on the IO scheduler and retries failed
 * requests with an exponential delay. It then converts the response into a SportSeasonSchedule
 * through the parser. A null parse result becomes an error of the returned Single.
 */
package ch.blick.news.sport.data.source.seasonSchedule

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.sport.data.service.SportDataProxyService
import ch.blick.news.sport.data.source.seasonSchedule.parser.SportSeasonScheduleParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.seasonSchedule.SportSeasonSchedule
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single

class SportSeasonScheduleRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val sportDataProxyService: SportDataProxyService,
    private val sportSeasonScheduleParser: SportSeasonScheduleParser
) {
    fun fetchSeasonSchedule(seasonId: String, sportType: SportType): Single<SportSeasonSchedule> {
        return sportDataProxyService.getSeasonSchedule(seasonId, sportType.value)
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialDelay(ioScheduler) }
            .map(this::parseSeasonSchedule)
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseSeasonSchedule(jsonObject: JsonObject): SportSeasonSchedule {
        // The parser returns null rather than throwing, so null is turned into an
        // IllegalStateException here and the Single fails with it.
        return sportSeasonScheduleParser.parseSeasonSchedule(jsonObject)
            ?: throw IllegalStateException("Unable to parse SportSeasonSchedule: $jsonObject")
    }
}
