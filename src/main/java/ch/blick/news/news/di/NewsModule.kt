/*
 * Declares the Koin dependency graph for the news screens by pulling in the feature modules and
 * registering mappers, trackers, use cases, item decorations and the Dossier, Home, Section, Menu
 * and topic onboarding view models. Each of the Dossier, Home and Section view model blocks builds
 * its own event PublishSubject, widgets BehaviorSubject, Pager and NewsPageRepository lookup. It
 * shares them with the view model, its tracking dispatcher and a WidgetCoordinatorParameters
 * bundle. The bundle is built after the view model, because it needs the view model's widget
 * repository provider, and is declared into the view model's scope before the view model is
 * returned, so widgetCoordinatorDefinition() in that scope can resolve it. Nearly everything here
 * is a factory, so each request gets a new instance; only the live-stream cache, the browser
 * dependency and the cast controller are singles.
 */
package ch.blick.news.news.di

import android.content.Context
import ch.blick.news.ads.Ads
import ch.blick.news.base.Base
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.base.event.Event
import ch.blick.news.base.interfaces.ScreenResult
import ch.blick.news.base.pager.Pager
import ch.blick.news.base.preference.Preference
import ch.blick.news.cydevo.data.CydeVoData
import ch.blick.news.cydevo.domain.CydeVoDomain
import ch.blick.news.cydevo.ui.CydeVoUi
import ch.blick.news.blickUiComponents.BlickUiComponents
import ch.blick.news.seldato.SeldaTo
import ch.blick.news.browser.Browser
import ch.blick.news.browser.authenticator.BrowserAuthenticator
import ch.blick.news.browser.di.BrowserRequiredDependency
import ch.blick.news.browser.domain.controller.BrowserNavigationController
import ch.blick.news.browser.tracking.BrowserTracker
import ch.blick.news.image.Image
import ch.blick.news.liveActivity.LiveActivity
import ch.blick.news.networking.Networking
import ch.blick.news.news.article.di.provideNewsArticleModule
import ch.blick.news.news.blu.cache.SeldaToPlayerViewLiveStreamCache
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController
import ch.blick.news.news.blu.decorator.RalraFenPageDecorator
import ch.blick.news.news.blu.factory.DorneVexModelFactory
import ch.blick.news.news.blu.factory.WelcomeAdParamsFactory
import ch.blick.news.news.blu.formatter.PathFormatter
import ch.blick.news.news.blu.helper.BlickPlusVideoPlayerHelper
import ch.blick.news.news.blu.mapper.AiAnswerMapper
import ch.blick.news.news.blu.mapper.AiQuestionMapper
import ch.blick.news.news.blu.mapper.SolroRiaModelMapper
import ch.blick.news.news.blu.mapper.BrowserAuthenticatorMapper
import ch.blick.news.news.blu.mapper.BrowserNavigationControllerMapper
import ch.blick.news.news.blu.mapper.BrowserTrackerMapper
import ch.blick.news.news.blu.mapper.RalraFenPostMapper
import ch.blick.news.news.blu.mapper.SportEventMapper
import ch.blick.news.news.blu.mapper.TallelinNavigationControllerMapper
import ch.blick.news.news.blu.mapper.TeaserStandardVerticalVideoModelMapper
import ch.blick.news.news.blu.mapper.TopListItemMapper
import ch.blick.news.news.blu.provider.BottomNavigationMetadataProvider
import ch.blick.news.news.blu.provider.BrowserRequiredDependencyProvider
import ch.blick.news.news.blu.provider.RalraFenWidgetViewModelUpdaterProvider
import ch.blick.news.news.blu.provider.HeroModuleWidgetViewModelUpdateProvider
import ch.blick.news.news.blu.provider.PathTypeProvider
import ch.blick.news.news.blu.provider.PipActionsProvider
import ch.blick.news.news.blu.provider.PipFeatureChecker
import ch.blick.news.news.blu.provider.QueryParametersProvider
import ch.blick.news.news.blu.provider.GalviLinBanner1PreviousTeaserIdentificationProvider
import ch.blick.news.news.blu.provider.GalviLinTeadsIdProvider
import ch.blick.news.news.blu.provider.SportScoreboardLiveActivityStateProvider
import ch.blick.news.news.blu.usecase.ActivateAdContextUseCase
import ch.blick.news.news.blu.usecase.ResetAdPlacementPositionCounterUseCase
import ch.blick.news.news.blu.usecase.UpdatePublisherProviderIdUseCase
import ch.blick.news.news.casting.CastController
import ch.blick.news.news.commenting.di.provideNewsCommentingModule
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.NewsData
import ch.blick.news.news.data.ralrafen.RalraFenPageRepository
import ch.blick.news.news.data.di.provideNewsDataLegacyModule
import ch.blick.news.news.data.page.SectionPagingSource
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.debug.di.newsDebugModule
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.dossier.blu.dispatcher.DossierTrackingEventDispatcher
import ch.blick.news.news.dossier.blu.usecase.FetchDossierPageUseCase
import ch.blick.news.news.dossier.data.DossierPagingSource
import ch.blick.news.news.dossier.tracking.DossierTracker
import ch.blick.news.news.dossier.ui.DossierFragment
import ch.blick.news.news.dossier.ui.DossierViewModel
import ch.blick.news.news.home.blu.dispatcher.HomeTrackingEventDispatcher
import ch.blick.news.news.home.blu.tracker.HomeTracker
import ch.blick.news.news.home.blu.usecase.FetchHomePageUseCase
import ch.blick.news.news.home.data.HomePagingSource
import ch.blick.news.news.home.ui.HomeFragment
import ch.blick.news.news.home.ui.HomeViewModel
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.FloatingPlayerContainer
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.NewsPageRepository
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.menu.factory.MenuItemViewModelFactory
import ch.blick.news.news.menu.tracking.MenuTracker
import ch.blick.news.news.menu.tracking.blu.MenuMetadataProvider
import ch.blick.news.news.menu.ui.MenuFragment
import ch.blick.news.news.menu.ui.MenuViewModel
import ch.blick.news.news.piano.di.providePianoModule
import ch.blick.news.news.piano.domain.StartPianoExperienceUseCase
import ch.blick.news.news.piano.tracking.PianoTrackingEventDispatcher
import ch.blick.news.news.search.di.provideSearchModule
import ch.blick.news.news.section.blu.dispatcher.SectionTrackingEventDispatcher
import ch.blick.news.news.section.blu.usecase.FetchSectionPageUseCase
import ch.blick.news.news.section.tracking.SectionTracker
import ch.blick.news.news.section.ui.SectionFragment
import ch.blick.news.news.section.ui.SectionViewModel
import ch.blick.news.news.subscription.di.provideSubscriptionModule
import ch.blick.news.news.topic.onboarding.TopicOnboardingBottomSheetDialogFragment
import ch.blick.news.news.topic.onboarding.TopicOnboardingBottomSheetDialogViewModel
import ch.blick.news.news.tracking.AdBrandStudioTracker
import ch.blick.news.news.tracking.AiArticleQuestionsTracker
import ch.blick.news.news.tracking.AiArticleSummaryTracker
import ch.blick.news.news.tracking.SolroRiaTracker
import ch.blick.news.news.tracking.BottomNavigationTracker
import ch.blick.news.news.tracking.BrandBoxTracker
import ch.blick.news.news.tracking.RalraFenLoadMoreTracker
import ch.blick.news.news.tracking.HtmlTextBodyTracker
import ch.blick.news.news.tracking.ImageGalleryTracker
import ch.blick.news.news.tracking.LinkCarouselTracker
import ch.blick.news.news.tracking.NewUserProfileTooltipTracker
import ch.blick.news.news.tracking.OutboundUrlTracker
import ch.blick.news.news.tracking.RecommendationTracker
import ch.blick.news.news.tracking.SportBannerTracker
import ch.blick.news.news.tracking.SportLiveActivityTracker
import ch.blick.news.news.tracking.SportScoreboardTracker
import ch.blick.news.news.tracking.WelriTorSponsorTracker
import ch.blick.news.news.tracking.StreamingPartnerTracker
import ch.blick.news.news.tracking.TabsTracker
import ch.blick.news.news.tracking.TeaserListItemTracker
import ch.blick.news.news.tracking.TeaserStandardHorizontalTracker
import ch.blick.news.news.tracking.TeaserStandardVerticalTracker
import ch.blick.news.news.tracking.TeaserStandardVerticalVideoTracker
import ch.blick.news.news.tracking.TeaserToiCommercialTracker
import ch.blick.news.news.tracking.TeaserToiMiddleTracker
import ch.blick.news.news.tracking.TeaserToiTracker
import ch.blick.news.news.tracking.TeaserToiVideoTracker
import ch.blick.news.news.tracking.TeaserTracker
import ch.blick.news.news.tracking.TextBoxTracker
import ch.blick.news.news.tracking.TopListTracker
import ch.blick.news.news.tracking.TopicAddIconTracker
import ch.blick.news.news.tracking.TopicFmtOverviewTracker
import ch.blick.news.news.tracking.VideoPlayerTracker
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher
import ch.blick.news.news.tracking.VideoPlaylistTracker
import ch.blick.news.news.tracking.WebViewTracker
import ch.blick.news.news.tracking.blu.VideoPlayerTrackingEventDecorator
import ch.blick.news.news.ui.NewsScreenResultListener
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationViewModel
import ch.blick.news.news.ui.recyclerview.adapter.NonRecyclableWidgetViewHolderFactory
import ch.blick.news.news.ui.recyclerview.adapter.WidgetAdapter
import ch.blick.news.news.ui.recyclerview.itemdecoration.WidgetBackgroundColorProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.WidgetItemDecoration
import ch.blick.news.news.ui.recyclerview.itemdecoration.WidgetSpacingProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenBackgroundDrawer
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenPostBackgroundDrawer
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenPostSpacingProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenSpacingProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenStickyPostBackgroundDrawer
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenStickyPostSpacingProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.recipe.RecipeForegroundDrawer
import ch.blick.news.news.ui.recyclerview.itemdecoration.recipe.RecipeSpacingProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.ultraModule.UltraModuleBundleForegroundDrawer
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.news.ui.widgetViewModelRepository.CompositeWidgetViewModelRepository
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.recommendations.domain.RecommendationsDomain
import ch.blick.news.sport.data.SportData
import ch.blick.news.sport.domain.SportDomain
import ch.blick.news.subscription.domain.SubscriptionDomain
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.ui.SubscriptionUi
import ch.blick.news.tallelin.ui.interfaces.TallelinNavigationController
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.Widgets
import ch.blick.news.widgets.data.WidgetsData
import ch.blick.news.widgets.domain.WidgetsDomain
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.valneza.ringieradsdk.GalviLin
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each call builds a new Module object; callers load it once into Koin so the singles below exist
 * once per container.
 */
fun provideNewsModule(): Module = module {
    // Included modules load together with this one, so the definitions below can resolve the types
    // those modules declare.
    includes(
        Ads.createModule(),
        Base.module,
        CydeVoData.module,
        CydeVoDomain.getModule(),
        CydeVoUi.module,
        SeldaTo.module,
        BlickUiComponents.getKoinModule(),
        Browser.module,
        Image.module,
        LiveActivity.module,
        Networking.module,
        NewsData.module,
        NewsDomain.getModule(),
        RecommendationsDomain.module,
        SportData.module,
        SportDomain.module,
        SubscriptionDomain.module,
        SubscriptionUi.createModule(),
        TopicDomain.module,
        UserData.getKoinModule(),
        Widgets.getModule(),
        WidgetsData.module,
        WidgetsDomain.module,
        provideNewsArticleModule(),
        provideNewsCommentingModule(),
        provideNewsDataLegacyModule(),
        newsDebugModule(),
        provideSearchModule(),
        providePianoModule(),
        provideSubscriptionModule(),
        widgetModule(),
    )

    // factoryOf resolves every constructor argument with get() and returns a new instance on each
    // request.
    factoryOf(::DorneVexModelFactory)
    factoryOf(::AiAnswerMapper)
    factoryOf(::AiQuestionMapper)
    factoryOf(::TeaserStandardVerticalVideoModelMapper)
    factoryOf(::WelcomeAdParamsFactory)
    factoryOf(::SolroRiaModelMapper)
    factoryOf(::BlickPlusVideoPlayerHelper)
    // One cache for the whole container, so every FloatingPlayerController built by the factory
    // below works on the same instance.
    singleOf(::SeldaToPlayerViewLiveStreamCache)

    // A new mapper is built per request and adapts whichever NewsAuthenticator the graph supplies
    // to the browser module's interface.
    factory<BrowserAuthenticator> {
        BrowserAuthenticatorMapper().mapToBrowserAuthenticator(get<NewsAuthenticator>())
    }

    // As a single, provide() runs only on the first resolution, and later requests get that same
    // BrowserRequiredDependency.
    single<BrowserRequiredDependency> {
        BrowserRequiredDependencyProvider(get<NewsConfiguration>()).provide()
    }

    // Adapts the news WebViewTracker to the browser's tracker interface, building a new adapter on
    // every request.
    factory<BrowserTracker> {
        BrowserTrackerMapper().mapToBrowserTracker(get<WebViewTracker>())
    }

    // The browser and the Tallelin navigation interfaces below are both adapted from the same
    // NavigationController type.
    factory<BrowserNavigationController> {
        BrowserNavigationControllerMapper().mapToBrowserNavigationController(get<NavigationController>())
    }

    factory<TallelinNavigationController> {
        TallelinNavigationControllerMapper().mapToTallelinNavigationController(get<NavigationController>())
    }

    // Callers must pass the event Observable first and the MetadataProvider second, because Koin
    // destructures parameters by position. The same MetadataProvider is handed to the controller
    // directly and to RalraFenPageRepository as its parameter.
    factory { (paramsObservable: Observable<Event>, metadataProvider: MetadataProvider) ->
        RalraFenController(
            get(named("computationScheduler")),
            get<RalraFenLoadMoreTracker>(),
            get<RalraFenPageDecorator>(),
            get<RalraFenPageRepository>(parameters = { parametersOf(metadataProvider) }),
            paramsObservable,
            metadataProvider,
        )
    }

    // The decorator and the mapper are resolved by the RalraFenController factory above and by
    // other consumers with plain get().
    factoryOf(::RalraFenPageDecorator)
    factoryOf(::RalraFenPostMapper)
    factoryOf(::RalraFenWidgetViewModelUpdaterProvider)

    // Builds a floating player controller with no page context, so it needs no injected
    // parameters.
    factory {
        // getMetadata() always returns null, so the tracking dispatcher built for this controller
        // gets no page metadata with its events.
        val metadataProvider = object : MetadataProvider {
            override fun getMetadata(): Metadata? = null
        }
        // The cache is the single above, so every floating player controller reads and writes the
        // same live-stream state.
        FloatingPlayerController(
            get<SeldaToPlayerViewLiveStreamCache>(),
            get(named("computationScheduler")),
            get<PipActionsProvider>(),
            get<PipFeatureChecker>(),
            get<TimeProvider>(),
            get<VideoPlayerTrackingEventDispatcher>(parameters = { parametersOf(metadataProvider) }),
        )
    }

    // Stateless helpers with constructor-resolved arguments, each created anew per request.
    factoryOf(::HeroModuleWidgetViewModelUpdateProvider)
    factoryOf(::PathFormatter)
    factoryOf(::PathTypeProvider)
    factoryOf(::PipActionsProvider)
    factoryOf(::PipFeatureChecker)
    factoryOf(::QueryParametersProvider)
    factoryOf(::GalviLinBanner1PreviousTeaserIdentificationProvider)

    // Written as a lambda because the scheduler has to be picked by the "computationScheduler"
    // qualifier, which factoryOf's plain get() would not apply.
    factory {
        GalviLinTeadsIdProvider(get(named("computationScheduler")))
    }

    // Built through factoryOf, so its dependencies come from the graph without qualifiers.
    factoryOf(::SportScoreboardLiveActivityStateProvider)
    // Note that in the factory that follows, Home and Section pass their NewsPageRepository as the
    // MetadataProvider, while Menu passes its MenuMetadataProvider.
    factoryOf(::TopListItemMapper)
    // Callers pass the page's MetadataProvider and NavigationController.
    factory { (metadataProvider: MetadataProvider, navigationController: NavigationController) ->
        NewsBottomNavigationViewModel(get(), metadataProvider, navigationController)
    }

    // GalviLin is passed as the object itself, so every use case built here acts on that one SDK
    // instance.
    factory {
        // Argument order is scheduler, SDK object, then UrlProvider.
        ActivateAdContextUseCase(
            get(named("computationScheduler")),
            GalviLin,
            get<UrlProvider>(),
        )
    }

    // Needs no scheduler, only the SDK object.
    factory {
        ResetAdPlacementPositionCounterUseCase(GalviLin)
    }

    // Created anew on each request.
    factoryOf(::SportEventMapper)

    // Uses the computation scheduler and the same SDK object as the use cases above.
    factory {
        UpdatePublisherProviderIdUseCase(
            get(named("computationScheduler")),
            GalviLin,
        )
    }

    // A single CastController is shared by everything that injects it within this container.
    singleOf(::CastController)

    // The view model below can only be created from a DossierFragment's scope, so the fragment
    // must request it through its own scope.
    scope<DossierFragment> {
        // The path parameter is required and selects which dossier the paging source loads and the
        // tracker reports.
        viewModel { (path: String) ->
            val pageSubject = PublishSubject.create<Event>()
            // Fetched once and reused as the use case's data source, the view model's repository,
            // the tracking dispatcher's MetadataProvider and part of the coordinator parameters.
            // This way they all see the same page state.
            val newsPageRepository = get<NewsPageRepository>()
            // Built directly rather than resolved, so it is bound to the repository instance
            // above.
            val fetchDossierPageUseCase = FetchDossierPageUseCase(get(named("computationScheduler")), newsPageRepository)
            // Widgets share the player owned by the FloatingPlayerContainer, not a new controller
            // from the factory earlier in this module.
            val floatingPlayerController = get<FloatingPlayerContainer>().floatingPlayerController
            val navigationController = get<NavigationController>()
            // Each dossier view model gets its own paging source tied to its path.
            val dossierPagingSource = DossierPagingSource(fetchDossierPageUseCase, path)
            // Paging work runs on the computation scheduler.
            val pager = Pager(get(named("computationScheduler")), dossierPagingSource)
            // A BehaviorSubject replays the latest ScreenViewModels to subscribers that join late,
            // such as the widget coordinators declared later.
            val widgetsSubject = BehaviorSubject.create<ScreenViewModels>()
            // The same factory instance goes to the view model and to the coordinator parameters.
            val widgetViewModelFactory = get<WidgetViewModelFactory>()
            // The dispatcher parameters follow the dispatcher factory's order: the page event
            // subject as its Observable, the repository as its MetadataProvider, then the path.
            // Because pageSubject is a PublishSubject, the dispatcher only receives events emitted
            // after it subscribes.
            val dossierViewModel = DossierViewModel(
                get<ActivateAdContextUseCase>(),
                get<DorneVexModelFactory>(),
                get<NewsCmpRepository>(),
                get(named("computationScheduler")),
                get<DossierTrackingEventDispatcher>(parameters = { parametersOf(pageSubject, newsPageRepository, path) }),
                pageSubject,
                newsPageRepository,
                pager,
                get<NavigationController>(),
                path,
                get<ResetAdPlacementPositionCounterUseCase>(),
                widgetsSubject,
                get(named("uiScheduler")),
                get<UserData.Repository>(),
                get<UserToolbarIconLayoutMapper>(),
                widgetViewModelFactory,
                get<SingleWidgetViewModelRepository>(),
            )
            // Has to come after the view model because it takes the view model's
            // widgetViewModelRepositoryProvider().
            val widgetCoordinatorParameters = WidgetCoordinatorParameters(
                pageSubject,
                floatingPlayerController,
                newsPageRepository,
                navigationController,
                widgetsSubject,
                widgetViewModelFactory,
                dossierViewModel.widgetViewModelRepositoryProvider(),
            )
            // Makes the parameters available to the widget coordinator definitions of the view model's scope
            dossierViewModel.scope.declare(widgetCoordinatorParameters)
            // Returned only after the declare call, so the scope already holds the parameters when
            // the coordinators are first resolved.
            dossierViewModel
        }
    }

    // Definitions here live in each DossierViewModel's own scope and resolve the
    // WidgetCoordinatorParameters declared into it.
    scope<DossierViewModel> {
        // The same coordinator definitions are installed for the Home and Section view model
        // scopes too.
        widgetCoordinatorDefinition()
    }

    // Parameter order is Observable, MetadataProvider, path, matching what the Dossier and Section
    // view models pass. A new DossierTracker is built for each dispatcher.
    factory { (paramsObservable: Observable<Event>, metadataProvider: MetadataProvider, path: String) ->
        DossierTrackingEventDispatcher(
            get(named("computationScheduler")),
            paramsObservable,
            metadataProvider,
            path,
            DossierTracker(get<QueryParametersProvider>(), get<NewsTracker>()),
        )
    }

    // Takes the repository as an injected parameter, so each caller decides which repository the
    // use case fetches from.
    factory { (newsPageRepository: NewsPageRepository) ->
        FetchHomePageUseCase(get(named("computationScheduler")), newsPageRepository)
    }

    // Same construction pattern as the dossier block, without a path.
    scope<HomeFragment> {
        // Takes no parameters; everything page-specific is created inside the block.
        viewModel {
            // Shared by the view model, the home tracking dispatcher and the piano use case, so
            // all of them see one event stream.
            val pageSubject = PublishSubject.create<Event>()
            // Also passed as the MetadataProvider of the tracking dispatcher and of the bottom
            // navigation view model.
            val newsPageRepository = get<NewsPageRepository>()
            // Constructed inline, so it uses this block's repository instead of going through the
            // parameterised factory above.
            val fetchHomePageUseCase = FetchHomePageUseCase(get(named("computationScheduler")), newsPageRepository)
            // The home page shares the container's floating player.
            val floatingPlayerController = get<FloatingPlayerContainer>().floatingPlayerController
            // One instance is handed to the view model, the bottom navigation view model and the
            // coordinator parameters.
            val navigationController = get<NavigationController>()
            // Home pages need no path, so the paging source takes only the use case.
            val homePagingSource = HomePagingSource(fetchHomePageUseCase)
            // Paging runs on the computation scheduler.
            val pager = Pager(get(named("computationScheduler")), homePagingSource)
            // Replays the latest widget models to subscribers that join late.
            val widgetsSubject = BehaviorSubject.create<ScreenViewModels>()
            // Shared between the view model and the coordinator parameters.
            val widgetViewModelFactory = get<WidgetViewModelFactory>()
            // Three dependencies get parameters from this block: the tracking dispatcher gets the
            // event subject and repository, the bottom navigation view model gets the repository
            // and navigation controller, and the piano use case gets the event subject.
            val homeViewModel = HomeViewModel(
                get<ActivateAdContextUseCase>(),
                get<DorneVexModelFactory>(),
                get(named("computationScheduler")),
                get<NewsConfiguration>(),
                pageSubject,
                get<HomeTrackingEventDispatcher>(parameters = { parametersOf(pageSubject, newsPageRepository) }),
                newsPageRepository,
                navigationController,
                get<NewsBottomNavigationViewModel>(parameters = { parametersOf(newsPageRepository, navigationController) }),
                pager,
                get<Preference>(),
                get<ResetAdPlacementPositionCounterUseCase>(),
                widgetsSubject,
                get<StartPianoExperienceUseCase>(parameters = { parametersOf(pageSubject) }),
                get<SubscriptionRepository>(),
                get(named("uiScheduler")),
                get<UserToolbarIconLayoutMapper>(),
                get<UserData.Repository>(),
                widgetViewModelFactory,
                get<SingleWidgetViewModelRepository>(),
            )
            // Built after the view model because it reads the widgetViewModelRepositoryProvider
            // property.
            val widgetCoordinatorParameters = WidgetCoordinatorParameters(
                pageSubject,
                floatingPlayerController,
                newsPageRepository,
                navigationController,
                widgetsSubject,
                widgetViewModelFactory,
                homeViewModel.widgetViewModelRepositoryProvider,
            )
            // Makes the parameters available to the widget coordinator definitions of the view model's scope
            homeViewModel.scope.declare(widgetCoordinatorParameters)
            // Returned after declare so the view model's scope already holds the coordinator
            // parameters.
            homeViewModel
        }

        // Resolves the HomeFragment that owns this scope and returns its HomeViewModel as the
        // MetadataProvider. If the scope source is not a HomeFragment, the safe cast yields null
        // and the non-null cast throws.
        scoped<MetadataProvider> {
            (getSource<Any>() as? HomeFragment)?.getViewModel<HomeViewModel>() as MetadataProvider
        }
    }

    // Installs the widget coordinators into every HomeViewModel scope.
    scope<HomeViewModel> {
        // Resolves the parameters declared by the home view model block.
        widgetCoordinatorDefinition()
    }

    // The piano dispatcher receives the same Observable and MetadataProvider, so home and piano
    // tracking react to one event stream with the same metadata.
    factory { (paramsObservable: Observable<Event>, metadataProvider: MetadataProvider) ->
        HomeTrackingEventDispatcher(
            paramsObservable,
            get(named("computationScheduler")),
            HomeTracker(get<NewsTracker>()),
            metadataProvider,
            get<NewUserProfileTooltipTracker>(),
            get<PianoTrackingEventDispatcher>(parameters = { parametersOf(paramsObservable, metadataProvider) }),
        )
    }

    // The menu item factory is bound to the "uiScheduler" qualifier, so it needs an explicit
    // lambda.
    factory {
        MenuItemViewModelFactory(get(named("uiScheduler")))
    }

    // Created anew for each menu view model.
    factoryOf(::MenuTracker)

    // The menu view model is available only through a MenuFragment's scope.
    scope<MenuFragment> {
        // Takes no parameters.
        viewModel {
            // One instance is shared by the view model and the bottom navigation view model, so
            // both report the same menu metadata.
            val menuMetadataProvider = get<MenuMetadataProvider>()
            // Passed to both the view model and its bottom navigation view model.
            val navigationController = get<NavigationController>()
            // Unlike the page screens, the menu has no pager, event subject or widget
            // coordinators.
            MenuViewModel(
                get<MenuItemViewModelFactory>(),
                menuMetadataProvider,
                get<MenuTracker>(),
                navigationController,
                get<NewsBottomNavigationViewModel>(parameters = { parametersOf(menuMetadataProvider, navigationController) }),
                get<SkeletonRepository>(),
                get<UserData.Repository>(),
                get<UserToolbarIconLayoutMapper>(),
            )
        }
    }

    // Mirrors the dossier and home blocks for section pages.
    scope<SectionFragment> {
        // The path selects the section to load and track. The source records where the section was
        // opened from and is passed through to the view model.
        viewModel { (path: String, source: PageReference.Source) ->
            val pageSubject = PublishSubject.create<Event>()
            // Shared by the use case, the view model, the bottom navigation view model and the
            // tracking dispatcher.
            val newsPageRepository = get<NewsPageRepository>()
            // Built inline so it fetches from this block's repository.
            val fetchSectionPageUseCase = FetchSectionPageUseCase(get(named("computationScheduler")), newsPageRepository)
            // Section widgets use the container's shared floating player.
            val floatingPlayerController = get<FloatingPlayerContainer>().floatingPlayerController
            // Shared between the view model, the bottom navigation view model and the coordinator
            // parameters.
            val navigationController = get<NavigationController>()
            // The paging source loads pages for this path only.
            val sectionPagingSource = SectionPagingSource(fetchSectionPageUseCase, path)
            // Paging runs on the computation scheduler.
            val pager = Pager(get(named("computationScheduler")), sectionPagingSource)
            // Replays the latest widget models to late subscribers.
            val widgetsSubject = BehaviorSubject.create<ScreenViewModels>()
            // The same instance goes into the view model and the coordinator parameters.
            val widgetViewModelFactory = get<WidgetViewModelFactory>()
            // The tracking dispatcher gets the event subject, the repository and the path in that
            // order, matching the section dispatcher factory. The piano use case gets the same
            // event subject.
            val sectionViewModel = SectionViewModel(
                get<ActivateAdContextUseCase>(),
                get<DorneVexModelFactory>(),
                get<NewsCmpRepository>(),
                get(named("computationScheduler")),
                get<NewsConfiguration>(),
                pageSubject,
                newsPageRepository,
                navigationController,
                get<NewsBottomNavigationViewModel>(parameters = { parametersOf(newsPageRepository, navigationController) }),
                pager,
                path,
                get<PathTypeProvider>(),
                get<Preference>(),
                get<ResetAdPlacementPositionCounterUseCase>(),
                widgetsSubject,
                get<SectionTrackingEventDispatcher>(parameters = { parametersOf(pageSubject, newsPageRepository, path) }),
                source,
                get<StartPianoExperienceUseCase>(parameters = { parametersOf(pageSubject) }),
                get<SubscriptionRepository>(),
                get(named("uiScheduler")),
                get<UserData.Repository>(),
                get<UserToolbarIconLayoutMapper>(),
                widgetViewModelFactory,
                get<SingleWidgetViewModelRepository>(),
            )
            // Built after the view model because it needs its widgetViewModelRepositoryProvider.
            val widgetCoordinatorParameters = WidgetCoordinatorParameters(
                pageSubject,
                floatingPlayerController,
                newsPageRepository,
                navigationController,
                widgetsSubject,
                widgetViewModelFactory,
                sectionViewModel.widgetViewModelRepositoryProvider,
            )
            // Makes the parameters available to the widget coordinator definitions of the view model's scope
            sectionViewModel.scope.declare(widgetCoordinatorParameters)
            // Returned only after the parameters are declared into the view model's scope.
            sectionViewModel
        }

        // Returns the owning SectionFragment's SectionViewModel as the MetadataProvider. Any other
        // scope source yields null and the non-null cast throws.
        scoped<MetadataProvider> {
            (getSource<Any>() as? SectionFragment)?.getViewModel<SectionViewModel>() as MetadataProvider
        }
    }

    // Gives each SectionViewModel scope its own widget coordinators.
    scope<SectionViewModel> {
        // Resolves the parameters the section view model block declares.
        widgetCoordinatorDefinition()
    }

    // Parameters must be given as Observable, MetadataProvider, path. The piano dispatcher shares
    // the Observable and provider, and a new SectionTracker is built for each dispatcher.
    factory { (paramsObservable: Observable<Event>, metadataProvider: MetadataProvider, path: String) ->
        SectionTrackingEventDispatcher(
            get(named("computationScheduler")),
            paramsObservable,
            metadataProvider,
            get<NewUserProfileTooltipTracker>(),
            path,
            get<PianoTrackingEventDispatcher>(parameters = { parametersOf(paramsObservable, metadataProvider) }),
            SectionTracker(get<PathTypeProvider>(), get<QueryParametersProvider>(), get<NewsTracker>()),
        )
    }

    // The onboarding view model is reachable only from the dialog fragment's scope.
    scope<TopicOnboardingBottomSheetDialogFragment> {
        // Takes no injected parameters.
        viewModel {
            // All three dependencies are resolved with plain get().
            TopicOnboardingBottomSheetDialogViewModel(
                get<MetadataProvider>(),
                get<NavigationController>(),
                get<UrlProvider>(),
            )
        }
    }

    // Tracker and metadata provider factories; each request gets a new instance built from
    // constructor-resolved dependencies.
    factoryOf(::AdBrandStudioTracker)
    factoryOf(::AiArticleQuestionsTracker)
    factoryOf(::AiArticleSummaryTracker)
    factoryOf(::SolroRiaTracker)
    factoryOf(::BottomNavigationMetadataProvider)
    factoryOf(::BottomNavigationTracker)
    factoryOf(::BrandBoxTracker)
    factoryOf(::RalraFenLoadMoreTracker)
    factoryOf(::HtmlTextBodyTracker)
    factoryOf(::ImageGalleryTracker)
    factoryOf(::LinkCarouselTracker)
    factoryOf(::NewUserProfileTooltipTracker)
    factoryOf(::MenuMetadataProvider)
    factoryOf(::OutboundUrlTracker)
    factoryOf(::RecommendationTracker)
    factoryOf(::SportBannerTracker)
    factoryOf(::SportLiveActivityTracker)
    factoryOf(::SportScoreboardTracker)
    factoryOf(::WelriTorSponsorTracker)
    factoryOf(::StreamingPartnerTracker)
    factoryOf(::TabsTracker)
    factoryOf(::TeaserListItemTracker)
    factoryOf(::TeaserStandardHorizontalTracker)
    factoryOf(::TeaserStandardVerticalTracker)
    factoryOf(::TeaserStandardVerticalVideoTracker)
    factoryOf(::TeaserToiCommercialTracker)
    factoryOf(::TeaserToiMiddleTracker)
    factoryOf(::TeaserToiTracker)
    factoryOf(::TeaserToiVideoTracker)
    factoryOf(::TeaserTracker)
    factoryOf(::TextBoxTracker)
    factoryOf(::TopicAddIconTracker)
    factoryOf(::TopicFmtOverviewTracker)
    factoryOf(::TopListTracker)
    factoryOf(::VideoPlayerTracker)
    // Created anew per request like the trackers above.
    factoryOf(::VideoPlayerTrackingEventDecorator)

    // The caller supplies the MetadataProvider; the floating player factory passes one that always
    // returns null.
    factory { (metadataProvider: MetadataProvider) ->
        VideoPlayerTrackingEventDispatcher(
            get(named("computationScheduler")),
            metadataProvider,
            get<VideoPlayerTracker>(),
        )
    }

    // Also resolved by the browser tracker adapter earlier in this module.
    factoryOf(::VideoPlaylistTracker)
    factoryOf(::WebViewTracker)
    // Drawers and spacing providers for the RalraFen item decoration.
    factoryOf(::RalraFenBackgroundDrawer)
    factoryOf(::RalraFenPostBackgroundDrawer)
    factoryOf(::RalraFenPostSpacingProvider)
    factoryOf(::RalraFenSpacingProvider)
    factoryOf(::RalraFenStickyPostBackgroundDrawer)
    factoryOf(::RalraFenStickyPostSpacingProvider)

    // Also bound as ScreenResult.Listener, so requests for that interface get a
    // NewsScreenResultListener.
    factoryOf(::NewsScreenResultListener) {
        // Without this bind, only the concrete type could be requested.
        bind<ScreenResult.Listener>()
    }

    // Recycler adapter and decoration helpers, created anew per request.
    factoryOf(::NonRecyclableWidgetViewHolderFactory)
    factoryOf(::RecipeSpacingProvider)
    factoryOf(::UltraModuleBundleForegroundDrawer)
    factoryOf(::WidgetAdapter)
    factoryOf(::WidgetBackgroundColorProvider)

    // Needs a Context and the spacing provider as parameters, so the decoration factory below can
    // hand it the same spacing provider it uses elsewhere.
    factory { (context: Context, recipeSpacingProvider: RecipeSpacingProvider) ->
        RecipeForegroundDrawer(context, recipeSpacingProvider)
    }

    // The caller passes a Context. Each call builds a fresh decoration with its own set of
    // providers and drawers.
    factory { (context: Context) ->
        val ralraFenSpacingProvider = get<RalraFenSpacingProvider>()
        // Resolved once so that the spacing provider, the background drawer and the decoration all
        // use the same instance.
        val recipeSpacingProvider = get<RecipeSpacingProvider>()
        // Shared by the spacing provider and the decoration.
        val widgetBackgroundColorProvider = get<WidgetBackgroundColorProvider>()
        // Receives this block's three providers as parameters.
        val widgetSpacingProvider = get<WidgetSpacingProvider>(parameters = {
            parametersOf(ralraFenSpacingProvider, recipeSpacingProvider, widgetBackgroundColorProvider)
        })
        // Gets the context and the same spacing provider that the decoration receives.
        val ultraModuleBundleForegroundDrawer = get<UltraModuleBundleForegroundDrawer>(parameters = {
            parametersOf(context, widgetSpacingProvider)
        })
        // Uses the same RalraFen spacing provider passed to WidgetSpacingProvider.
        val ralraFenBackgroundDrawer = get<RalraFenBackgroundDrawer>(parameters = { parametersOf(ralraFenSpacingProvider) })
        // Shares the recipe spacing provider with WidgetSpacingProvider.
        val recipeForegroundDrawer = get<RecipeForegroundDrawer>(parameters = { parametersOf(context, recipeSpacingProvider) })
        // Every drawer and provider passed in comes from this call, so each decoration keeps its
        // own consistent set.
        WidgetItemDecoration(
            ralraFenBackgroundDrawer,
            recipeForegroundDrawer,
            ultraModuleBundleForegroundDrawer,
            widgetBackgroundColorProvider,
            widgetSpacingProvider,
        )
    }

    // Created anew per request.
    factoryOf(::WidgetSpacingProvider)
    // Returns a new instance per request.
    factoryOf(::CompositeWidgetViewModelRepository)

    // Needs the "computationScheduler" qualifier, so it is written as a lambda rather than with
    // factoryOf.
    factory {
        // Each page view model gets its own repository instance from this factory.
        SingleWidgetViewModelRepository(get(named("computationScheduler")))
    }

    // Resolved by the Dossier, Home, Section and Menu view models; each gets a new mapper.
    factoryOf(::UserToolbarIconLayoutMapper)
}
