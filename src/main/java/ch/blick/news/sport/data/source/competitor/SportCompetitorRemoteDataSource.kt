/*
 * Fetches a season's competitors from the proxy service and turns them into SportCompetitor
 * entities. The request runs on the io scheduler, and its errors go to retryWithExponentialDelay
 * through retryWhen. The body's "items" array is then extracted, and each element is handed to
 * SportCompetitorParser. A missing array fails the Single with MissingJsonParameterException,
 * while elements the parser rejects are dropped, so the list can be empty.
 */
package ch.blick.news.sport.data.source.competitor

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.exception.MissingJsonParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.sport.data.service.SportDataProxyService
import ch.blick.news.sport.data.source.competitor.parser.SportCompetitorParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.competitor.SportCompetitor
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single

class SportCompetitorRemoteDataSource(
        private val ioScheduler: Scheduler,
        private val sportCompetitorParser: SportCompetitorParser,
        private val sportDataProxyService: SportDataProxyService
) {
    companion object Keys

    fun fetchCompetitors(seasonId: String, sportType: SportType): Single<List<SportCompetitor>> {
        val proxyRequest = sportDataProxyService.getCompetitors(seasonId, sportType.value)
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialDelay(ioScheduler) }

        return proxyRequest
                .map(::parseCompetitorJsonObjects)
                .map {
                    // Competitors that fail to parse are skipped
                    val sportCompetitors = mutableListOf<SportCompetitor>()
                    it.forEach { competitorObject ->
                        val competitor = sportCompetitorParser.parseCompetitor(competitorObject)
                        competitor?.let { parsed ->
                            sportCompetitors.add(parsed)
                        }
                    }
                    // Parsed competitors keep the order of the items array.
                    sportCompetitors
                }
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class, MissingJsonParameterException::class)
    fun parseCompetitorJsonObjects(jsonObject: JsonObject): List<JsonObject> {
        // A null from getArray short-circuits to null, which is reported as missing, but {"items":
        // []} yields an empty list without error.
        val dataJsonObjects = jsonObject.getArray("items")?.toJsonObjects()
        if (dataJsonObjects == null) {
            throw MissingJsonParameterException("Unable to parse competitors list because items are missing: $jsonObject")
        }

        return dataJsonObjects
    }
}
