/*
 * Wires the news data layer into a Koin module: Retrofit services, DTO parsers and mappers, remote
 * data sources and repositories for AI answers, article recommendations, RalraFen pages, news
 * pages, the skeleton and video playlists. Each Retrofit service is built from a Retrofit instance
 * resolved with a base URL passed as a parameter, so the Retrofit definition must accept one. Data
 * sources get their scheduler by qualifier name, so Schedulers named "ioScheduler" and
 * "computationScheduler" must be registered. Every definition is a factory, giving a fresh object
 * per resolution, except SkeletonRepository, which is a single instance shared for the container's
 * lifetime.
 */
package ch.blick.news.news.data.di

import ch.blick.news.base.extensions.withTrailingSlash
import ch.blick.news.news.data.NewsService
import ch.blick.news.news.data.ai.dataSource.remote.AiRemoteDataSource
import ch.blick.news.news.data.ai.dataSource.remote.AiService
import ch.blick.news.news.data.ai.dto.mapper.AiAnswerDtoMapper
import ch.blick.news.news.data.ai.dto.mapper.AiQuestionDtoMapper
import ch.blick.news.news.data.ai.dto.parser.AiAnswerDtoParser
import ch.blick.news.news.data.ai.dto.parser.AiQuestionDtoParser
import ch.blick.news.news.data.articleRecommendations.ArticleRecommendationsRepository
import ch.blick.news.news.data.articleRecommendations.datasource.remote.ArticleRecommendationsRemoteDataSource
import ch.blick.news.news.data.articleRecommendations.datasource.remote.ArticleRecommendationsService
import ch.blick.news.news.data.blu.checker.SupportedTabModelChecker
import ch.blick.news.news.data.blu.observer.GalviLinGlobalContextKeywordsObserver
import ch.blick.news.news.data.blu.provider.AdOneLogIdTargetingKeywordProvider
import ch.blick.news.news.data.blu.provider.VideoTypeProvider
import ch.blick.news.news.data.blu.provider.WidgetStyleProvider
import ch.blick.news.news.data.config.NewsDataConfiguration
import ch.blick.news.news.data.ralrafen.RalraFenPageRepository
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenPageRemoteDataSource
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenService
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenTeaserPostsRemoteDataSource
import ch.blick.news.news.data.ralrafen.dto.mapper.RalraFenPageDtoMapper
import ch.blick.news.news.data.ralrafen.dto.mapper.RalraFenTeaserPostsDtoMapper
import ch.blick.news.news.data.ralrafen.dto.parser.RalraFenPageDtoParser
import ch.blick.news.news.data.ralrafen.dto.parser.RalraFenTeaserPostsDtoParser
import ch.blick.news.news.data.page.PageRepository
import ch.blick.news.news.data.page.dto.mapper.PageDtoMapper
import ch.blick.news.news.data.page.dto.mapper.PageTopicDtoMapper
import ch.blick.news.news.data.page.dto.parser.PageDtoParser
import ch.blick.news.news.data.page.dto.parser.PageTopicDtoParser
import ch.blick.news.news.data.page.dto.parser.WidgetDtosParser
import ch.blick.news.news.data.page.remote.PageRemoteDataSource
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.data.skeleton.blu.normalizer.MenuModelNormalizer
import ch.blick.news.news.data.skeleton.blu.normalizer.SkeletonNormalizer
import ch.blick.news.news.data.skeleton.datasource.remote.SkeletonRemoteDataSource
import ch.blick.news.news.data.skeleton.dto.mapper.MenuDtoMapper
import ch.blick.news.news.data.skeleton.dto.mapper.SkeletonDtoMapper
import ch.blick.news.news.data.skeleton.dto.parser.BlickPlusDtoParser
import ch.blick.news.news.data.skeleton.dto.parser.MenuDtoParser
import ch.blick.news.news.data.skeleton.dto.parser.SkeletonDtoParser
import ch.blick.news.news.data.videoplaylist.VideoPlaylistRepository
import ch.blick.news.news.data.videoplaylist.dto.mapper.VideoPlaylistDtoMapper
import ch.blick.news.news.data.videoplaylist.dto.parser.VideoPlaylistDtoParser
import ch.blick.news.news.data.videoplaylist.remote.VideoPlaylistRemoteDataSource
import ch.blick.news.news.data.videoplaylist.remote.VideoPlaylistService
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.news.data.widget.mapper.TabTypeMapper
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.NewsPageRepository
import ch.blick.news.widgets.data.contract.WidgetVideoTypeProvider
import io.reactivex.Scheduler
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Returns a new Module on each call, so loading it twice into one Koin container would register
 * the same definitions twice.
 */
fun provideNewsDataLegacyModule(): Module = module {
    factory<AiService> {
        // Retrofit rejects a base URL that does not end in "/", so the configured AI URL is
        // normalised before it is turned into a string.
        val baseUrl = get<NewsConfiguration>().ai.url.withTrailingSlash().toString()
        // The Retrofit instance is resolved for the given base URL
        get<Retrofit>(parameters = { parametersOf(baseUrl) }).create(AiService::class.java)
    }
    factoryOf(::AiAnswerDtoMapper)
    factoryOf(::AiAnswerDtoParser)
    factoryOf(::AiQuestionDtoMapper)
    factoryOf(::AiQuestionDtoParser)
    factory<AiRemoteDataSource> {
        AiRemoteDataSource(
            aiService = get(),
            ioScheduler = get(named("ioScheduler")),
        )
    }
    factory<ArticleRecommendationsService> {
        // Unlike the AI URL, this one is not passed through withTrailingSlash, so it reaches the
        // Retrofit definition exactly as configured.
        val baseUrl = get<NewsConfiguration>().url.webBaseUrl
        get<Retrofit>(parameters = { parametersOf(baseUrl) }).create(ArticleRecommendationsService::class.java)
    }
    factory<ArticleRecommendationsRemoteDataSource> {
        // Arguments are positional, so their order must match the constructor's parameters; the
        // middle one is the IO scheduler.
        ArticleRecommendationsRemoteDataSource(
            get(),
            get(named("ioScheduler")),
            get(),
        )
    }
    factoryOf(::ArticleRecommendationsRepository)
    factoryOf(::AdOneLogIdTargetingKeywordProvider)
    // Observes on the computation scheduler rather than the IO one used by the remote data
    // sources.
    factory {
        GalviLinGlobalContextKeywordsObserver(
            adOneLogIdTargetingKeywordProvider = get(),
            computationScheduler = get<Scheduler>(named("computationScheduler")),
            subscriptionRepository = get(),
            userRepository = get(),
        )
    }
    // Resolving WidgetVideoTypeProvider also yields a new VideoTypeProvider, so both types share
    // this one definition.
    factoryOf(::VideoTypeProvider) { bind<WidgetVideoTypeProvider>() }
    factoryOf(::WidgetStyleProvider)
    factory<RalraFenService> {
        // Uses the RalraFen URL from NewsConfiguration as it stands, with no trailing-slash step.
        val baseUrl = get<NewsConfiguration>().ralraFen.url.toString()
        get<Retrofit>(parameters = { parametersOf(baseUrl) }).create(RalraFenService::class.java)
    }
    // The MetadataProvider is destructured from the resolution parameters, so resolving this type
    // without passing one with parametersOf fails; it is forwarded to the second constructor
    // dependency.
    factory<RalraFenPageRemoteDataSource> { (metadataProvider: MetadataProvider) ->
        RalraFenPageRemoteDataSource(
            get(),
            get(parameters = { parametersOf(metadataProvider) }),
            get(),
            get(),
            get(named("ioScheduler")),
        )
    }
    // Needs no runtime parameter, unlike the page data source above, so it can be resolved with a
    // plain get.
    factory<RalraFenTeaserPostsRemoteDataSource> {
        RalraFenTeaserPostsRemoteDataSource(
            get(),
            get(),
            get(),
            get(named("ioScheduler")),
        )
    }
    factoryOf(::RalraFenPageDtoMapper)
    factoryOf(::RalraFenPageDtoParser)
    // The MetadataProvider is passed straight through to RalraFenPageRemoteDataSource, so a caller
    // supplies it once at the repository.
    factory<RalraFenPageRepository> { (metadataProvider: MetadataProvider) ->
        RalraFenPageRepository(
            get(parameters = { parametersOf(metadataProvider) }),
        )
    }
    factoryOf(::RalraFenTeaserPostsDtoMapper)
    factoryOf(::RalraFenTeaserPostsDtoParser)
    factoryOf(::PageDtoMapper)
    factoryOf(::PageDtoParser)
    factory<NewsService> {
        // NewsService and VideoPlaylistService both read the same static latestUrl, so changing it
        // moves both services.
        val baseUrl = NewsDataConfiguration.Url.latestUrl.toString()
        get<Retrofit>(parameters = { parametersOf(baseUrl) }).create(NewsService::class.java)
    }
    // Named arguments keep this call correct even if the constructor's parameter order changes.
    factory { PageRemoteDataSource(
        ioScheduler = get(named("ioScheduler")),
        newsService = get(),
        pageDtoMapper = get(),
        pageDtoParser = get(),
        pathNormalizer = get()
    ) }
    // Callers asking for the NewsPageRepository interface receive a new PageRepository each time.
    factoryOf(::PageRepository) { bind<NewsPageRepository>() }
    factoryOf(::PageTopicDtoMapper)
    factoryOf(::PageTopicDtoParser)
    factoryOf(::WidgetDtosParser)
    factoryOf(::BlickPlusDtoParser)
    factoryOf(::MenuDtoMapper)
    factoryOf(::MenuDtoParser)
    factoryOf(::MenuModelNormalizer)
    factoryOf(::SkeletonDtoMapper)
    // All three parsers are resolved by type from the graph; a missing definition for any of them
    // fails when a SkeletonDtoParser is first requested.
    factory<SkeletonDtoParser> {
        SkeletonDtoParser(
            adRingierDtoParser = get(),
            blickPlusDtoParser = get(),
            menuDtoParser = get(),
        )
    }
    factoryOf(::SkeletonNormalizer)
    // Besides the parsing and mapping chain, this data source takes a preference dependency and
    // the same NewsService used for pages.
    factory { SkeletonRemoteDataSource(
        ioScheduler = get(named("ioScheduler")),
        newsService = get(),
        preference = get(),
        skeletonDtoMapper = get(),
        skeletonDtoParser = get(),
        skeletonNormalizer = get(),
    ) }
    // The only single in this module: the first resolution builds SkeletonRepository with its data
    // source, and every later caller shares that instance and any state it holds.
    singleOf(::SkeletonRepository)
    factoryOf(::VideoPlaylistDtoMapper)
    factoryOf(::VideoPlaylistDtoParser)
    // Built the same way as NewsService, from a Retrofit instance resolved for latestUrl.
    factory<VideoPlaylistService> {
        val baseUrl = NewsDataConfiguration.Url.latestUrl.toString()
        get<Retrofit>(parameters = { parametersOf(baseUrl) }).create(VideoPlaylistService::class.java)
    }
    factory {
        VideoPlaylistRemoteDataSource(
            ioScheduler = get(named("ioScheduler")),
            videoPlaylistDtoMapper = get(),
            videoPlaylistDtoParser = get(),
            videoPlaylistService = get(),
        )
    }
    factoryOf(::VideoPlaylistRepository)
    // The widget parsing and mapping helpers below are plain factories with constructor injection,
    // so each dependency of theirs must be resolvable by type.
    factoryOf(::WidgetDtoParserFactory)
    factoryOf(::SupportedTabModelChecker)
    factoryOf(::TabTypeMapper)
    factoryOf(::WidgetDtoMapper)
}
