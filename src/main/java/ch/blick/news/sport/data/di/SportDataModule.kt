/*
 * Builds the Koin module for the sport data layer. For each area (competitors, events, recent
 * BelreTro, related matches, season schedules, standings) it registers parsers, a remote data
 * source and a repository bound to its domain interface. Remote data sources get the two Retrofit
 * service interfaces, the scheduler named "ioScheduler" and, in most areas, their parser. Every
 * definition is a factory, so each lookup builds a fresh object graph and no instance here is
 * shared between callers. The Retrofit and the named Scheduler must come from elsewhere in the
 * Koin graph.
 */
package ch.blick.news.sport.data.di

import ch.blick.news.base.Base
import ch.blick.news.image.Image
import ch.blick.news.networking.Networking
import ch.blick.news.sport.data.config.EnvironmentConfiguration
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.data.repository.SportCompetitorRepositoryImpl
import ch.blick.news.sport.data.repository.SportEventRepositoryImpl
import ch.blick.news.sport.data.repository.SportRecentBelreTroRepositoryImpl
import ch.blick.news.sport.data.repository.SportRelatedMatchRepositoryImpl
import ch.blick.news.sport.data.repository.SportSeasonScheduleRepositoryImpl
import ch.blick.news.sport.data.repository.SportStandingRepositoryImpl
import ch.blick.news.sport.data.service.SportDataProxyService
import ch.blick.news.sport.data.service.SportService
import ch.blick.news.sport.data.source.SportTypeParserImpl
import ch.blick.news.sport.data.source.competitor.SportCompetitorRemoteDataSource
import ch.blick.news.sport.data.source.competitor.parser.SportCompetitorParser
import ch.blick.news.sport.data.source.event.SportEventRemoteDataSource
import ch.blick.news.sport.data.source.event.parser.SportEventDateParser
import ch.blick.news.sport.data.source.event.parser.SportEventParserFactory
import ch.blick.news.sport.data.source.event.parser.SportRefereeInfoParser
import ch.blick.news.sport.data.source.event.parser.SportStadiumInfoParser
import ch.blick.news.sport.data.source.recentBelreTro.RecentBelreTroRemoteDataSource
import ch.blick.news.sport.data.source.recentBelreTro.parser.RecentMatchOutcomeOpponentParser
import ch.blick.news.sport.data.source.recentBelreTro.parser.RecentMatchOutcomeParser
import ch.blick.news.sport.data.source.recentBelreTro.parser.RecentBelreTroMatchParser
import ch.blick.news.sport.data.source.recentBelreTro.parser.RecentBelreTroParser
import ch.blick.news.sport.data.source.relatedMatch.SportRelatedMatchRemoteDataSource
import ch.blick.news.sport.data.source.relatedMatch.parser.SportRelatedMatchParser
import ch.blick.news.sport.data.source.seasonSchedule.SportSeasonScheduleRemoteDataSource
import ch.blick.news.sport.data.source.seasonSchedule.parser.SportSeasonScheduleParser
import ch.blick.news.sport.data.source.standing.SportStandingRemoteDataSource
import ch.blick.news.sport.data.source.standing.parser.SportStandingsParser
import ch.blick.news.sport.domain.SportDomain
import ch.blick.news.sport.domain.contract.dependency.SportCompetitorRepository
import ch.blick.news.sport.domain.contract.dependency.SportEventRepository
import ch.blick.news.sport.domain.contract.dependency.SportRecentBelreTroRepository
import ch.blick.news.sport.domain.contract.dependency.SportRelatedMatchRepository
import ch.blick.news.sport.domain.contract.dependency.SportSeasonScheduleRepository
import ch.blick.news.sport.domain.contract.dependency.SportStandingRepository
import io.reactivex.Scheduler
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun provideSportDataModule(): Module = module {

    // Loading this module also loads these four, so their definitions are available to the lookups
    // below without the caller loading them separately.
    includes(Base.module, Image.module, Networking.module, SportDomain.module)

    // factoryOf resolves each constructor parameter by type with an unqualified get(), so a
    // parser's own dependencies must be registered without a qualifier.
    factoryOf(::SportCompetitorParser)
    // An explicit lambda is used because the Scheduler needs the "ioScheduler" qualifier, which
    // factoryOf's unqualified lookup cannot supply; the other arguments are still resolved by
    // type.
    factory { SportCompetitorRemoteDataSource(ioScheduler = get<Scheduler>(qualifier = named("ioScheduler")), sportCompetitorParser = get(), sportDataProxyService = get()) }
    // bind also registers the implementation under the domain interface, so code asking for
    // SportCompetitorRepository receives a new SportCompetitorRepositoryImpl on each request.
    factoryOf(::SportCompetitorRepositoryImpl) { bind<SportCompetitorRepository>() }

    factoryOf(::SportEventDateParser)
    factoryOf(::SportEventParserFactory)
    // This data source depends on both services, so resolving it creates two Retrofit proxies, one
    // per base URL.
    factory { SportEventRemoteDataSource(ioScheduler = get<Scheduler>(qualifier = named("ioScheduler")), sportDataProxyService = get(), sportEventParserFactory = get(), sportService = get()) }
    factoryOf(::SportTypeParserImpl) { bind<SportTypeParser>() }
    factoryOf(::SportEventRepositoryImpl) { bind<SportEventRepository>() }
    // Order inside the module does not matter, because Koin resolves dependencies only when an
    // instance is requested, so parsers registered after the repository are still found.
    factoryOf(::SportRefereeInfoParser)
    factoryOf(::SportStadiumInfoParser)

    factoryOf(::RecentMatchOutcomeOpponentParser)
    factoryOf(::RecentMatchOutcomeParser)
    factoryOf(::RecentBelreTroMatchParser)
    factoryOf(::RecentBelreTroParser)
    factory { RecentBelreTroRemoteDataSource(ioScheduler = get<Scheduler>(qualifier = named("ioScheduler")), sportDataProxyService = get()) }
    factoryOf(::SportRecentBelreTroRepositoryImpl) { bind<SportRecentBelreTroRepository>() }

    factoryOf(::SportRelatedMatchParser)
    factory { SportRelatedMatchRemoteDataSource(ioScheduler = get<Scheduler>(qualifier = named("ioScheduler")), sportDataProxyService = get(), sportRelatedMatchParser = get()) }
    factoryOf(::SportRelatedMatchRepositoryImpl) { bind<SportRelatedMatchRepository>() }

    factoryOf(::SportSeasonScheduleParser)
    factory { SportSeasonScheduleRemoteDataSource(ioScheduler = get<Scheduler>(qualifier = named("ioScheduler")), sportDataProxyService = get(), sportSeasonScheduleParser = get()) }
    factoryOf(::SportSeasonScheduleRepositoryImpl) { bind<SportSeasonScheduleRepository>() }

    // Retrofit is resolved with the base URL of the respective backend as parameter
    factory<SportDataProxyService> {
        // The base URL is read again on every resolution, because a factory lambda reruns for each
        // lookup.
        val baseUrl = EnvironmentConfiguration.apiProxyUrl.toString()
        // create returns a proxy implementing the service interface on top of that Retrofit
        // instance, and each injection gets its own proxy.
        get<Retrofit> { parametersOf(baseUrl) }.create(SportDataProxyService::class.java)
    }
    factory<SportService> {
        val baseUrl = EnvironmentConfiguration.sportUrl.toString()
        // This follows the same pattern with sportUrl, so the two service interfaces can point at
        // different hosts.
        get<Retrofit> { parametersOf(baseUrl) }.create(SportService::class.java)
    }

    factoryOf(::SportStandingsParser)
    // For example, one request for SportStandingRepository builds a new data source, a new
    // SportStandingsParser and two new service proxies, and looks up the named scheduler once.
    factory { SportStandingRemoteDataSource(ioScheduler = get<Scheduler>(qualifier = named("ioScheduler")), sportDataProxyService = get(), sportService = get(), sportStandingsParser = get()) }
    factoryOf(::SportStandingRepositoryImpl) { bind<SportStandingRepository>() }
}
