/*
 * Builds one WidgetCoordinator per Koin scope, together with the widget controllers it drives, and
 * defines how each controller is constructed. widgetCoordinatorDefinition reads
 * WidgetCoordinatorParameters and shared services from the scope and creates two PublishSubjects.
 * It packs them with the incoming streams into a single WidgetControllerParameters bundle and
 * hands that bundle to createWidgetControllers. That function resolves every controller type with
 * the bundle as a Koin parameter, which lands in the matching factory of widgetModule, where each
 * controller takes only the fields it needs. The coordinator is then built with the same scheduler
 * and the same two subjects, so it and the controllers holding them share those subjects.
 */
@file:JvmName("WidgetCoordinatorModuleKt")

package ch.blick.news.news.di

import ch.blick.news.news.blu.controller.ad.brandstudio.AdBrandStudioController
import ch.blick.news.news.blu.controller.ad.teads.GalviLinTeadsController
import ch.blick.news.news.blu.controller.ad.welcome.DorneVexController
import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsController
import ch.blick.news.news.blu.controller.ai.article.summary.AiArticleSummaryController
import ch.blick.news.news.blu.controller.articleRecommendations.ArticleRecommendationsController
import ch.blick.news.news.blu.controller.authorHeadLine.AuthorHeadLineController
import ch.blick.news.news.blu.controller.authors.AuthorsController
import ch.blick.news.news.blu.controller.solroria.SolroRiaController
import ch.blick.news.news.blu.controller.brandBox.BrandBoxController
import ch.blick.news.news.blu.controller.bundleHeader.BundleHeaderController
import ch.blick.news.news.blu.controller.carousel.CarouselController
import ch.blick.news.news.blu.controller.chunk.ChunkController
import ch.blick.news.news.blu.controller.commenting.CommentingController
import ch.blick.news.news.blu.controller.dataWrapper.DataWrapperController
import ch.blick.news.news.blu.controller.embeddedContent.EmbeddedContentController
import ch.blick.news.news.blu.controller.expandableText.ExpandableTextController
import ch.blick.news.news.blu.controller.formHearken.FormHearkenController
import ch.blick.news.news.blu.controller.melsaTo.MelsaToController
import ch.blick.news.news.blu.controller.headLineLeadHero.HeadLineLeadHeroController
import ch.blick.news.news.blu.controller.heromodule.HeroModuleController
import ch.blick.news.news.blu.controller.htmlTable.HtmlTableController
import ch.blick.news.news.blu.controller.htmlTextBody.HtmlTextBodyController
import ch.blick.news.news.blu.controller.image.gallery.ImageGalleryController
import ch.blick.news.news.blu.controller.image.single.ImageSingleController
import ch.blick.news.news.blu.controller.leadImage.LeadImageController
import ch.blick.news.news.blu.controller.linkCarousel.LinkCarouselController
import ch.blick.news.news.blu.controller.moreAbout.MoreAboutController
import ch.blick.news.news.blu.controller.pianoContainer.PianoContainerController
import ch.blick.news.news.blu.controller.pianoInline.PianoInlineController
import ch.blick.news.news.blu.controller.podcastPodigee.PodcastPodigeeController
import ch.blick.news.news.blu.controller.pollsRiddle.PollsRiddleController
import ch.blick.news.news.blu.controller.fentenoContainer.FentenoContainerController
import ch.blick.news.news.blu.controller.recipe.source.RecipeSourceController
import ch.blick.news.news.blu.controller.sectionHeader.SectionHeaderController
import ch.blick.news.news.blu.controller.social.SocialController
import ch.blick.news.news.blu.controller.sport.banner.SportBannerController
import ch.blick.news.news.blu.controller.sport.competitor.SportCompetitorController
import ch.blick.news.news.blu.controller.sport.competitorList.SportCompetitorListController
import ch.blick.news.news.blu.controller.sport.entityRelatedMatches.SportEntityRelatedMatchesController
import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController
import ch.blick.news.news.blu.controller.sport.gamestart.SportGameStartController
import ch.blick.news.news.blu.controller.sport.heimspiel.lineups.SportHeimspielLineupsController
import ch.blick.news.news.blu.controller.sport.heimspiel.liveCenter.SportHeimspielLiveCenterController
import ch.blick.news.news.blu.controller.sport.heimspiel.solvoLin.SportHeimspielSolvoLinController
import ch.blick.news.news.blu.controller.sport.heimspiel.ranking.SportHeimspielRankingController
import ch.blick.news.news.blu.controller.sport.heimspiel.result.SportHeimspielResultController
import ch.blick.news.news.blu.controller.sport.heimspiel.schedule.SportHeimspielScheduleController
import ch.blick.news.news.blu.controller.sport.heimspiel.startingLineup.SportHeimspielStartingLineupController
import ch.blick.news.news.blu.controller.sport.heimspiel.startingList.SportHeimspielStartingListController
import ch.blick.news.news.blu.controller.sport.heimspiel.statistics.SportHeimspielStatisticsController
import ch.blick.news.news.blu.controller.sport.heimspiel.worldCup.SportHeimspielWorldCupController
import ch.blick.news.news.blu.controller.sport.recentBelreTro.SportRecentBelreTroMatchController
import ch.blick.news.news.blu.controller.sport.recentBelreTro.SportRecentBelreTroTeamController
import ch.blick.news.news.blu.controller.sport.refereeInfo.SportRefereeInfoController
import ch.blick.news.news.blu.controller.sport.relatedEntities.SportRelatedEntitiesController
import ch.blick.news.news.blu.controller.sport.relatedMatches.SportRelatedMatchesController
import ch.blick.news.news.blu.controller.sport.scheduledMatch.SportScheduledMatchController
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController
import ch.blick.news.news.blu.controller.sport.stadiumInfo.livescore.SportStadiumInfoLivescoreController
import ch.blick.news.news.blu.controller.sport.table.WelriTorController
import ch.blick.news.news.blu.controller.spotify.SpotifyController
import ch.blick.news.news.blu.controller.teaser.listItem.TeaserListItemController
import ch.blick.news.news.blu.controller.teaser.standard.horizontal.TeaserStandardHorizontalController
import ch.blick.news.news.blu.controller.teaser.standard.vertical.TeaserStandardVerticalController
import ch.blick.news.news.blu.controller.teaser.standard.verticalVideo.TeaserStandardVerticalVideoController
import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController
import ch.blick.news.news.blu.controller.teaser.toi.commercial.TeaserToiCommercialController
import ch.blick.news.news.blu.controller.teaser.toi.middle.TeaserToiMiddleController
import ch.blick.news.news.blu.controller.teaser.toiVideo.TeaserToiVideoController
import ch.blick.news.news.blu.controller.textBox.TextBoxController
import ch.blick.news.news.blu.controller.tool.infogram.ToolInfogramController
import ch.blick.news.news.blu.controller.topList.TopListController
import ch.blick.news.news.blu.controller.topThemen.TopThemenController
import ch.blick.news.news.blu.controller.topic.fmt.followingOnboarding.TopicFmtFollowingOnboardingController
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewController
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController
import ch.blick.news.news.blu.controller.video.playlist.VideoPlaylistController
import ch.blick.news.news.blu.controller.video.vimeo.VideoVimeoController
import ch.blick.news.news.blu.controller.video.youtube.VideoYoutubeController
import ch.blick.news.news.blu.controller.video.zattoo.VideoZattooController
import ch.blick.news.news.blu.controller.videoCarousel.VideoCarouselController
import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.TeaserTracker
import ch.blick.news.news.tracking.WebViewTracker

import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject

import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module

/**
 * Registered with scoped, so one scope yields one WidgetCoordinator and later lookups in that
 * scope return that same instance with the same controller list. A new scope runs this block again
 * and gets fresh subjects and controllers. Any dependency below that the scope cannot resolve,
 * starting with WidgetCoordinatorParameters, makes Koin throw when the coordinator is first
 * requested.
 */
fun ScopeDSL.widgetCoordinatorDefinition(): KoinDefinition<WidgetCoordinator> = scoped {
    // Source of the event subject, screen view-model stream, floating player, metadata, navigation
    // and view-model factory and provider forwarded below; the scope must be able to resolve it
    // before the coordinator is requested.
    val parameters = get<WidgetCoordinatorParameters>()
    // This one computation scheduler shifts the two incoming streams below and is also passed to
    // WidgetCoordinator; the controller factories resolve the same qualifier for their own
    // scheduler argument.
    val scheduler = get<Scheduler>(named("computationScheduler"))
    // Resolved once here, so every controller whose factory reads parameters.repository shares
    // this single repository object rather than resolving its own.
    val repository = get<NewsCmpRepository>()
    // Resolved once per coordinator and placed in the bundle, like the web view tracker on the
    // next line, so all consumers within this scope hold the same tracker object.
    val teaserTracker = get<TeaserTracker>()
    val webViewTracker = get<WebViewTracker>()
    // Created fresh for each coordinator and shared by the controllers and the coordinator.
    // PublishSubject replays nothing, so a subscriber sees only actions emitted after it
    // subscribes.
    val widgetControllerActions = PublishSubject.create<WidgetControllerAction>()
    // Like the actions subject, this is a local value that is not registered in Koin, so other
    // definitions cannot inject it; they reach it only by receiving this bundle or the
    // coordinator.
    val widgetControllerEvents = PublishSubject.create<WidgetControllerEvent>()
    // Arguments are passed by position, so their order must match the WidgetControllerParameters
    // constructor. eventSubject appears twice: first wrapped in observeOn, so controllers reading
    // parameters.events get deliveries on the computation scheduler, then raw, for the controllers
    // that take the subject itself. screenViewModels is likewise shifted onto that scheduler
    // before any controller sees it.
    val widgetControllers = createWidgetControllers(
        WidgetControllerParameters(
            repository,
            parameters.eventSubject.observeOn(scheduler),
            parameters.eventSubject,
            parameters.floatingPlayerController,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels.observeOn(scheduler),
            teaserTracker,
            webViewTracker,
            widgetControllerActions,
            widgetControllerEvents,
            parameters.widgetViewModelFactory,
            parameters.widgetViewModelRepositoryProvider
        )
    )
    // NewsTracker is resolved directly for the coordinator and is not put in the bundle. The
    // coordinator receives the very subjects held in the bundle, which is what links it to every
    // controller that was handed widgetControllerActions or widgetControllerEvents.
    WidgetCoordinator(scheduler, get<NewsTracker>(), widgetControllers, widgetControllerActions, widgetControllerEvents)
}

// Every widget controller is created from the same shared parameters.
private fun Scope.createWidgetControllers(parameters: WidgetControllerParameters): List<WidgetController> {
    // Wraps the bundle once as the single injected parameter. Every factory in widgetModule
    // destructures it as (parameters: WidgetControllerParameters), so resolving a controller
    // without this definition fails.
    val parametersDefinition: ParametersDefinition = { parametersOf(parameters) }
    // Each get runs on this coordinator scope, so the schedulers and NewsConfiguration that a
    // factory resolves for itself come from here. Because the definitions are factories, each call
    // builds a new controller bound to this bundle. The list keeps this order and is passed
    // unchanged to WidgetCoordinator. A type with no definition makes Koin throw, and the whole
    // coordinator creation fails with it.
    return listOf<WidgetController>(
        get<AdBrandStudioController>(parameters = parametersDefinition),
        get<DorneVexController>(parameters = parametersDefinition),
        get<AiArticleQuestionsController>(parameters = parametersDefinition),
        get<AiArticleSummaryController>(parameters = parametersDefinition),
        get<ArticleRecommendationsController>(parameters = parametersDefinition),
        get<AuthorHeadLineController>(parameters = parametersDefinition),
        get<AuthorsController>(parameters = parametersDefinition),
        get<SolroRiaController>(parameters = parametersDefinition),
        get<BrandBoxController>(parameters = parametersDefinition),
        get<BundleHeaderController>(parameters = parametersDefinition),
        get<CarouselController>(parameters = parametersDefinition),
        get<ChunkController>(parameters = parametersDefinition),
        get<CommentingController>(parameters = parametersDefinition),
        get<DataWrapperController>(parameters = parametersDefinition),
        get<EmbeddedContentController>(parameters = parametersDefinition),
        get<ExpandableTextController>(parameters = parametersDefinition),
        get<FormHearkenController>(parameters = parametersDefinition),
        get<MelsaToController>(parameters = parametersDefinition),
        get<HeadLineLeadHeroController>(parameters = parametersDefinition),
        get<HeroModuleController>(parameters = parametersDefinition),
        get<HtmlTableController>(parameters = parametersDefinition),
        get<HtmlTextBodyController>(parameters = parametersDefinition),
        get<ImageGalleryController>(parameters = parametersDefinition),
        get<ImageSingleController>(parameters = parametersDefinition),
        get<LeadImageController>(parameters = parametersDefinition),
        get<LinkCarouselController>(parameters = parametersDefinition),
        get<MoreAboutController>(parameters = parametersDefinition),
        get<PianoContainerController>(parameters = parametersDefinition),
        get<PianoInlineController>(parameters = parametersDefinition),
        get<PodcastPodigeeController>(parameters = parametersDefinition),
        get<PollsRiddleController>(parameters = parametersDefinition),
        get<FentenoContainerController>(parameters = parametersDefinition),
        get<RecipeSourceController>(parameters = parametersDefinition),
        get<GalviLinTeadsController>(parameters = parametersDefinition),
        get<SectionHeaderController>(parameters = parametersDefinition),
        get<SocialController>(parameters = parametersDefinition),
        get<SportBannerController>(parameters = parametersDefinition),
        get<SportCompetitorController>(parameters = parametersDefinition),
        get<SportCompetitorListController>(parameters = parametersDefinition),
        get<SportEntityRelatedMatchesController>(parameters = parametersDefinition),
        get<SportEntityScheduleController>(parameters = parametersDefinition),
        get<SportGameStartController>(parameters = parametersDefinition),
        get<SportHeimspielLineupsController>(parameters = parametersDefinition),
        get<SportHeimspielLiveCenterController>(parameters = parametersDefinition),
        get<SportHeimspielSolvoLinController>(parameters = parametersDefinition),
        get<SportHeimspielRankingController>(parameters = parametersDefinition),
        get<SportHeimspielResultController>(parameters = parametersDefinition),
        get<SportHeimspielScheduleController>(parameters = parametersDefinition),
        get<SportHeimspielStartingLineupController>(parameters = parametersDefinition),
        get<SportHeimspielStartingListController>(parameters = parametersDefinition),
        get<SportHeimspielStatisticsController>(parameters = parametersDefinition),
        get<SportHeimspielWorldCupController>(parameters = parametersDefinition),
        get<SportRecentBelreTroMatchController>(parameters = parametersDefinition),
        get<SportRecentBelreTroTeamController>(parameters = parametersDefinition),
        get<SportRefereeInfoController>(parameters = parametersDefinition),
        get<SportRelatedEntitiesController>(parameters = parametersDefinition),
        get<SportRelatedMatchesController>(parameters = parametersDefinition),
        get<SportScheduledMatchController>(parameters = parametersDefinition),
        get<SportScoreboardController>(parameters = parametersDefinition),
        get<SportStadiumInfoLivescoreController>(parameters = parametersDefinition),
        get<WelriTorController>(parameters = parametersDefinition),
        get<SpotifyController>(parameters = parametersDefinition),
        get<TeaserListItemController>(parameters = parametersDefinition),
        get<TeaserStandardHorizontalController>(parameters = parametersDefinition),
        get<TeaserStandardVerticalController>(parameters = parametersDefinition),
        get<TeaserStandardVerticalVideoController>(parameters = parametersDefinition),
        get<TeaserToiCommercialController>(parameters = parametersDefinition),
        get<TeaserToiController>(parameters = parametersDefinition),
        get<TeaserToiMiddleController>(parameters = parametersDefinition),
        get<TeaserToiVideoController>(parameters = parametersDefinition),
        get<TextBoxController>(parameters = parametersDefinition),
        get<ToolInfogramController>(parameters = parametersDefinition),
        get<TopicFmtFollowingOnboardingController>(parameters = parametersDefinition),
        get<TopicFmtOverviewController>(parameters = parametersDefinition),
        get<TopListController>(parameters = parametersDefinition),
        get<TopThemenController>(parameters = parametersDefinition),
        get<VideoCarouselController>(parameters = parametersDefinition),
        get<VideoPlayerController>(parameters = parametersDefinition),
        get<VideoPlaylistController>(parameters = parametersDefinition),
        get<VideoVimeoController>(parameters = parametersDefinition),
        get<VideoYoutubeController>(parameters = parametersDefinition),
        get<VideoZattooController>(parameters = parametersDefinition)
    )
}

/**
 * Every definition here is a factory that takes the bundle as an injected parameter, so each
 * resolution builds a new controller and none is shared between coordinators. Constructor
 * arguments are positional and must follow each controller's constructor order. Several arguments
 * share a type, such as the streams and the schedulers, so a swap could still compile. Definition
 * order here does not affect the order of the list that createWidgetControllers builds.
 */
fun widgetModule(): Module = module {
    // The scheduler is resolved from Koin by the same qualifier the coordinator uses, not read
    // from the bundle; other bundle fields are simply forwarded.
    factory { (parameters: WidgetControllerParameters) ->
        AdBrandStudioController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // DorneVexController receives the shared actions subject and the view-model repository
    // provider but no scheduler or navigation controller.
    factory { (parameters: WidgetControllerParameters) ->
        DorneVexController(
            parameters.events,
            parameters.metadataProvider,
            parameters.widgetControllerActions,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // NewsConfiguration comes from Koin, not from the bundle. This factory, the summary factory
    // below and VideoCarouselController's are the three in this module that resolve it.
    factory { (parameters: WidgetControllerParameters) ->
        AiArticleQuestionsController(
            get<Scheduler>(named("computationScheduler")),
            get<NewsConfiguration>(),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerActions
        )
    }
    // Unlike the questions controller, this one takes screenViewModels in place of the actions
    // subject; that stream was already moved onto the computation scheduler in
    // widgetCoordinatorDefinition.
    factory { (parameters: WidgetControllerParameters) ->
        AiArticleSummaryController(
            get<Scheduler>(named("computationScheduler")),
            get<NewsConfiguration>(),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels
        )
    }
    // Takes both the scheduler-shifted events and the raw eventSubject. Every factory here that
    // takes the raw subject also takes widgetViewModelFactory and
    // widgetViewModelRepositoryProvider.
    factory { (parameters: WidgetControllerParameters) ->
        ArticleRecommendationsController(
            parameters.events,
            parameters.eventSubject,
            parameters.metadataProvider,
            parameters.widgetViewModelFactory,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Takes the plain trio of events, metadataProvider and navigationController, the argument set
    // shared by many display controllers in this module.
    factory { (parameters: WidgetControllerParameters) ->
        AuthorHeadLineController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Same trio as AuthorHeadLineController, in the same argument order.
    factory { (parameters: WidgetControllerParameters) ->
        AuthorsController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // SolroRiaController and VideoPlayerController are the only controllers given
    // floatingPlayerController. Because it comes from WidgetCoordinatorParameters, both receive
    // the same instance within one coordinator.
    factory { (parameters: WidgetControllerParameters) ->
        SolroRiaController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.floatingPlayerController,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Plain trio; no scheduler, repository or subject is given.
    factory { (parameters: WidgetControllerParameters) ->
        BrandBoxController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Plain trio, identical in shape to BrandBoxController.
    factory { (parameters: WidgetControllerParameters) ->
        BundleHeaderController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Receives widgetControllerEvents, the subject the coordinator also holds, but no scheduler.
    factory { (parameters: WidgetControllerParameters) ->
        CarouselController(
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerEvents
        )
    }
    // Same five bundle fields as ArticleRecommendationsController: both event streams, metadata,
    // and the view-model factory and repository provider.
    factory { (parameters: WidgetControllerParameters) ->
        ChunkController(
            parameters.events,
            parameters.eventSubject,
            parameters.metadataProvider,
            parameters.widgetViewModelFactory,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        CommentingController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Repository first, then the computation scheduler, then the trio; several factories below
    // (podcast, social, spotify, infogram, vimeo, zattoo) use this same shape.
    factory { (parameters: WidgetControllerParameters) ->
        DataWrapperController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // One of four factories given webViewTracker, alongside the Heimspiel live center, SolvoLin
    // and schedule controllers, all sharing the tracker resolved once in
    // widgetCoordinatorDefinition. It also receives the actions subject.
    factory { (parameters: WidgetControllerParameters) ->
        EmbeddedContentController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.webViewTracker,
            parameters.widgetControllerActions
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        ExpandableTextController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Repository, scheduler, trio and actions subject; MelsaToController and PollsRiddleController
    // take exactly the same arguments in the same order.
    factory { (parameters: WidgetControllerParameters) ->
        FormHearkenController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerActions
        )
    }
    // Same argument shape as FormHearkenController.
    factory { (parameters: WidgetControllerParameters) ->
        MelsaToController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerActions
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        HeadLineLeadHeroController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Gets no metadataProvider or navigationController, only the two event streams plus the
    // view-model factory and repository provider.
    factory { (parameters: WidgetControllerParameters) ->
        HeroModuleController(
            parameters.events,
            parameters.eventSubject,
            parameters.widgetViewModelFactory,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        HtmlTableController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Plain trio, identical to HtmlTableController.
    factory { (parameters: WidgetControllerParameters) ->
        HtmlTextBodyController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Trio plus screenViewModels, the stream already shifted onto the computation scheduler.
    factory { (parameters: WidgetControllerParameters) ->
        ImageGalleryController(
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels
        )
    }
    // Same four arguments as ImageGalleryController, in the same order.
    factory { (parameters: WidgetControllerParameters) ->
        ImageSingleController(
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        LeadImageController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Computation scheduler followed by the trio, without the repository.
    factory { (parameters: WidgetControllerParameters) ->
        LinkCarouselController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        MoreAboutController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Both event streams and screenViewModels plus the view-model factory and repository provider;
    // no metadataProvider or navigationController.
    factory { (parameters: WidgetControllerParameters) ->
        PianoContainerController(
            parameters.events,
            parameters.eventSubject,
            parameters.screenViewModels,
            parameters.widgetViewModelFactory,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Scheduler, trio, screenViewModels and the actions subject, in that order.
    factory { (parameters: WidgetControllerParameters) ->
        PianoInlineController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels,
            parameters.widgetControllerActions
        )
    }
    // Repository, scheduler and trio, the same shape as DataWrapperController.
    factory { (parameters: WidgetControllerParameters) ->
        PodcastPodigeeController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Same arguments as FormHearkenController, including the actions subject.
    factory { (parameters: WidgetControllerParameters) ->
        PollsRiddleController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerActions
        )
    }
    // Trio plus the actions subject, without any scheduler.
    factory { (parameters: WidgetControllerParameters) ->
        FentenoContainerController(
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerActions
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        RecipeSourceController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Uses only parameters.events; SportGameStartController and the two SportRecentBelreTro
    // controllers are the other factories taking nothing else from the bundle.
    factory { (parameters: WidgetControllerParameters) ->
        GalviLinTeadsController(parameters.events)
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        SectionHeaderController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Repository, scheduler and trio, like DataWrapperController.
    factory { (parameters: WidgetControllerParameters) ->
        SocialController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Scheduler, trio, screenViewModels, widgetControllerEvents and the view-model repository
    // provider, in that order.
    factory { (parameters: WidgetControllerParameters) ->
        SportBannerController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels,
            parameters.widgetControllerEvents,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Receives both shared subjects, actions and then events, after screenViewModels.
    factory { (parameters: WidgetControllerParameters) ->
        SportCompetitorController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels,
            parameters.widgetControllerActions,
            parameters.widgetControllerEvents
        )
    }
    // Takes the raw eventSubject alongside the shifted events, plus widgetControllerEvents,
    // screenViewModels, a scheduler and the view-model factory and provider.
    factory { (parameters: WidgetControllerParameters) ->
        SportCompetitorListController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.eventSubject,
            parameters.screenViewModels,
            parameters.widgetControllerEvents,
            parameters.widgetViewModelFactory,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        SportEntityRelatedMatchesController(
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Same four arguments as HeroModuleController: both streams, view-model factory and provider.
    factory { (parameters: WidgetControllerParameters) ->
        SportEntityScheduleController(
            parameters.events,
            parameters.eventSubject,
            parameters.widgetViewModelFactory,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Only parameters.events is used.
    factory { (parameters: WidgetControllerParameters) ->
        SportGameStartController(parameters.events)
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        SportHeimspielLineupsController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Repository, trio, webViewTracker and actions subject, with no scheduler;
    // SportHeimspielScheduleController takes the same arguments.
    factory { (parameters: WidgetControllerParameters) ->
        SportHeimspielLiveCenterController(
            parameters.repository,
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.webViewTracker,
            parameters.widgetControllerActions
        )
    }
    // Same as the live center factory but with the computation scheduler inserted second, after
    // the repository.
    factory { (parameters: WidgetControllerParameters) ->
        SportHeimspielSolvoLinController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.webViewTracker,
            parameters.widgetControllerActions
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        SportHeimspielRankingController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Plain trio, like the ranking controller.
    factory { (parameters: WidgetControllerParameters) ->
        SportHeimspielResultController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Identical argument list to SportHeimspielLiveCenterController.
    factory { (parameters: WidgetControllerParameters) ->
        SportHeimspielScheduleController(
            parameters.repository,
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.webViewTracker,
            parameters.widgetControllerActions
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        SportHeimspielStartingLineupController(
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Plain trio, same as the starting lineup controller.
    factory { (parameters: WidgetControllerParameters) ->
        SportHeimspielStartingListController(
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        SportHeimspielStatisticsController(
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        SportHeimspielWorldCupController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Only parameters.events is used.
    factory { (parameters: WidgetControllerParameters) ->
        SportRecentBelreTroMatchController(parameters.events)
    }
    // Only parameters.events is used, like the match variant above.
    factory { (parameters: WidgetControllerParameters) ->
        SportRecentBelreTroTeamController(parameters.events)
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        SportRelatedEntitiesController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Events plus the view-model repository provider only; SportStadiumInfoLivescoreController
    // takes the same pair.
    factory { (parameters: WidgetControllerParameters) ->
        SportRefereeInfoController(parameters.events, parameters.widgetViewModelRepositoryProvider)
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        SportRelatedMatchesController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Scheduler, trio, screenViewModels and the actions subject.
    factory { (parameters: WidgetControllerParameters) ->
        SportScheduledMatchController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels,
            parameters.widgetControllerActions
        )
    }
    // Scheduler, trio, both shared subjects (actions before events) and the view-model repository
    // provider.
    factory { (parameters: WidgetControllerParameters) ->
        SportScoreboardController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerActions,
            parameters.widgetControllerEvents,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Same two arguments as SportRefereeInfoController.
    factory { (parameters: WidgetControllerParameters) ->
        SportStadiumInfoLivescoreController(parameters.events, parameters.widgetViewModelRepositoryProvider)
    }
    // Computation scheduler followed by the trio.
    factory { (parameters: WidgetControllerParameters) ->
        WelriTorController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Repository, scheduler and trio, like DataWrapperController.
    factory { (parameters: WidgetControllerParameters) ->
        SpotifyController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Scheduler, trio and widgetControllerEvents; the horizontal, vertical, vertical video, TOI
    // middle and TOI video teaser factories use this exact argument list.
    factory { (parameters: WidgetControllerParameters) ->
        TeaserListItemController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerEvents
        )
    }
    // Same arguments as TeaserListItemController.
    factory { (parameters: WidgetControllerParameters) ->
        TeaserStandardHorizontalController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerEvents
        )
    }
    // Same arguments as TeaserListItemController.
    factory { (parameters: WidgetControllerParameters) ->
        TeaserStandardVerticalController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerEvents
        )
    }
    // Same arguments as TeaserListItemController.
    factory { (parameters: WidgetControllerParameters) ->
        TeaserStandardVerticalVideoController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerEvents
        )
    }
    // Like the other teasers but with screenViewModels inserted before widgetControllerEvents;
    // TeaserToiController matches this shape.
    factory { (parameters: WidgetControllerParameters) ->
        TeaserToiCommercialController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels,
            parameters.widgetControllerEvents
        )
    }
    // Same arguments as TeaserToiCommercialController, including screenViewModels.
    factory { (parameters: WidgetControllerParameters) ->
        TeaserToiController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels,
            parameters.widgetControllerEvents
        )
    }
    // Same arguments as TeaserListItemController, without screenViewModels.
    factory { (parameters: WidgetControllerParameters) ->
        TeaserToiMiddleController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerEvents
        )
    }
    // Same arguments as TeaserListItemController, without screenViewModels.
    factory { (parameters: WidgetControllerParameters) ->
        TeaserToiVideoController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerEvents
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        TextBoxController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // Repository, scheduler and trio, like DataWrapperController.
    factory { (parameters: WidgetControllerParameters) ->
        ToolInfogramController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Trio plus the view-model repository provider, with no scheduler.
    factory { (parameters: WidgetControllerParameters) ->
        TopicFmtFollowingOnboardingController(
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Scheduler, trio and the actions subject.
    factory { (parameters: WidgetControllerParameters) ->
        TopicFmtOverviewController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerActions
        )
    }
    // Scheduler, trio, widgetControllerEvents and the view-model repository provider.
    factory { (parameters: WidgetControllerParameters) ->
        TopListController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            parameters.widgetControllerEvents,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Plain trio of events, metadata and navigation.
    factory { (parameters: WidgetControllerParameters) ->
        TopThemenController(parameters.events, parameters.metadataProvider, parameters.navigationController)
    }
    // NewsConfiguration comes last here, whereas the AI controllers take it second; each position
    // follows that controller's own constructor.
    factory { (parameters: WidgetControllerParameters) ->
        VideoCarouselController(
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController,
            get<NewsConfiguration>()
        )
    }
    // The only factory in this module resolving the uiScheduler qualifier, so that definition must
    // exist in the scope for this controller to build.
    factory { (parameters: WidgetControllerParameters) ->
        val metadataProvider = parameters.metadataProvider
        // Two Scheduler arguments are passed, computation first and uiScheduler seventh; both have
        // the same type, so swapping them would still compile but change which scheduler each role
        // uses.
        VideoPlayerController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.floatingPlayerController,
            metadataProvider,
            parameters.navigationController,
            parameters.screenViewModels,
            get<Scheduler>(named("uiScheduler")),
            parameters.widgetControllerActions,
            parameters.widgetControllerEvents
        )
    }
    // Scheduler, both event streams, metadata and the view-model factory and provider, with no
    // navigation controller.
    factory { (parameters: WidgetControllerParameters) ->
        VideoPlaylistController(
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.eventSubject,
            parameters.metadataProvider,
            parameters.widgetViewModelFactory,
            parameters.widgetViewModelRepositoryProvider
        )
    }
    // Repository, scheduler and trio, like DataWrapperController.
    factory { (parameters: WidgetControllerParameters) ->
        VideoVimeoController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
    // Unlike the Vimeo and Zattoo factories, this one gets no metadataProvider but takes
    // screenViewModels and widgetControllerEvents.
    factory { (parameters: WidgetControllerParameters) ->
        VideoYoutubeController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.navigationController,
            parameters.screenViewModels,
            parameters.widgetControllerEvents
        )
    }
    // Repository, scheduler and trio, the same shape as VideoVimeoController.
    factory { (parameters: WidgetControllerParameters) ->
        VideoZattooController(
            parameters.repository,
            get<Scheduler>(named("computationScheduler")),
            parameters.events,
            parameters.metadataProvider,
            parameters.navigationController
        )
    }
}
