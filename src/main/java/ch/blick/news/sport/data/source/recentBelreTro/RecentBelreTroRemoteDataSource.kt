/*
 * Fetches recent-outcome JSON for a single competitor or for a match from SportDataProxyService
 * and turns it into domain entities. Each load subscribes the request on the IO scheduler and
 * re-subscribes on error through retryWithExponentialDelay. Only after that does it hand the
 * JsonObject to the matching parser from the parser package.
 */
package ch.blick.news.sport.data.source.recentBelreTro

import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.sport.data.service.SportDataProxyService
import ch.blick.news.sport.data.source.recentBelreTro.parser.RecentBelreTroMatchParser
import ch.blick.news.sport.data.source.recentBelreTro.parser.RecentBelreTroParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTroMatch
import io.reactivex.Scheduler
import io.reactivex.Single
import org.koin.java.KoinJavaComponent

class RecentBelreTroRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val sportDataProxyService: SportDataProxyService
) {
    /**
     * Parsers come from Koin as lazy injections, so they are resolved no earlier than the first
     * load call, when the bound method reference reads the getter.
     */
    private val recentBelreTroParserLazy = KoinJavaComponent.inject<RecentBelreTroParser>(RecentBelreTroParser::class.java)
    private val recentBelreTroMatchParserLazy = KoinJavaComponent.inject<RecentBelreTroMatchParser>(RecentBelreTroMatchParser::class.java)

    private val matchParser : RecentBelreTroMatchParser
        get() = recentBelreTroMatchParserLazy.value

    private val outcomesParser : RecentBelreTroParser
        get() = recentBelreTroParserLazy.value

    fun loadRecentOutcomes(competitorId: String, sportType: SportType): Single<RecentBelreTro> {
        return sportDataProxyService.getRecentBelreTroForCompetitor(competitorId, sportType.value)
                .subscribeOn(ioScheduler)
                .retryWhen {
                    it.retryWithExponentialDelay(ioScheduler)
                }
                .map(outcomesParser::parseRecentBelreTro)
    }

    fun loadRecentMatch(matchId: String, sportType: SportType): Single<RecentBelreTroMatch> {
        return sportDataProxyService.getRecentBelreTroForMatch(matchId, sportType.value)
                .subscribeOn(ioScheduler)
                .retryWhen {
                    it.retryWithExponentialDelay(ioScheduler)
                }
                .map(matchParser::parseRecentBelreTro)
    }
}
