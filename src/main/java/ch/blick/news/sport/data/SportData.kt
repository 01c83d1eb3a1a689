/*
 * Holds the sport data layer's Koin module, built once on first access by provideSportDataModule,
 * plus lazy handles for the type, competitor, season schedule and standings parsers and the event
 * parser factory, all resolved from the global Koin container.
 */
package ch.blick.news.sport.data

import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.data.di.provideSportDataModule
import ch.blick.news.sport.data.source.competitor.parser.SportCompetitorParser
import ch.blick.news.sport.data.source.event.parser.SportEventParserFactory
import ch.blick.news.sport.data.source.seasonSchedule.parser.SportSeasonScheduleParser
import ch.blick.news.sport.data.source.standing.parser.SportStandingsParser

import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

object SportData {

    private val dataModuleLazy =
        lazy { provideSportDataModule() }

    /**
     * Each read returns the same Module instance, and only the first read calls
     * provideSportDataModule.
     */
    val module: Module get() = dataModuleLazy.value

    /**
     * KoinJavaComponent.inject resolves the instance only when value is first read, so Koin must
     * be started with a definition for this type by then or resolution throws.
     */
    private val typeParserLazy: Lazy<SportTypeParser> =
        KoinJavaComponent.inject(SportTypeParser::class.java)
    private val competitorParserLazy: Lazy<SportCompetitorParser> =
        KoinJavaComponent.inject(SportCompetitorParser::class.java)
    private val seasonScheduleParserLazy: Lazy<SportSeasonScheduleParser> =
        KoinJavaComponent.inject(SportSeasonScheduleParser::class.java)
    private val standingsParserLazy: Lazy<SportStandingsParser> =
        KoinJavaComponent.inject(SportStandingsParser::class.java)
    private val eventParserFactoryLazy: Lazy<SportEventParserFactory> =
        KoinJavaComponent.inject(SportEventParserFactory::class.java)
}
