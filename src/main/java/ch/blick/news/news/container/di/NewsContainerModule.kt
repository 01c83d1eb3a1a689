package ch.blick.news.news.container.di

import ch.blick.news.base.Base
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoNavigator
import ch.blick.news.news.News
import ch.blick.news.news.container.R
import ch.blick.news.news.container.data.requirements.remote.VersionRequirementsRemoteDataSource
import ch.blick.news.news.container.domain.ads.AdsDeepLinkHandler
import ch.blick.news.news.container.domain.initialization.NewsInitializer
import ch.blick.news.news.container.domain.navigation.checker.HttpUrlChecker
import ch.blick.news.news.container.domain.navigation.checker.InternalUrlChecker
import ch.blick.news.news.container.domain.navigation.checker.PathChecker
import ch.blick.news.news.container.domain.requirements.CheckAppVersionUseCase
import ch.blick.news.news.container.domain.requirements.checker.VersionRequirementsChecker
import ch.blick.news.news.container.domain.requirements.parser.VersionModelParser
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.container.ui.NewsContainerEvent
import ch.blick.news.news.container.ui.NewsContainerTrackingEventDispatcher
import ch.blick.news.news.container.ui.NewsContainerViewModel
import ch.blick.news.news.container.ui.NewsNavigator
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.container.ui.blu.mapper.BlickScreenResultMapper
import ch.blick.news.news.container.ui.tracking.PushEnabledUserPropertySynchronizer
import ch.blick.news.news.data.blu.observer.GalviLinGlobalContextKeywordsObserver
import ch.blick.news.news.interfaces.FloatingPlayerContainer
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.ui.configuration.ScreenConfigurator
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The news container: its view model, navigation and screen configuration live in the scope of
 * [NewsContainerActivity]; fragment scopes link to it, so they resolve the [NavigationController]
 * and [FloatingPlayerContainer] (both the container's view model) from there.
 */
fun newsContainerModule(): Module = module {
    includes(Base.module, News.module)

    factoryOf(::AdsDeepLinkHandler)
    factoryOf(::PathChecker)
    factoryOf(::HttpUrlChecker)
    factoryOf(::InternalUrlChecker)
    factoryOf(::VersionModelParser)
    factoryOf(::VersionRequirementsChecker)
    factory { VersionRequirementsRemoteDataSource(get(named("ioScheduler")), get()) }
    factoryOf(::CheckAppVersionUseCase)
    factory { PushEnabledUserPropertySynchronizer(get(named("computationScheduler")), get(), get(), get(), get(), get()) }
    factoryOf(::NewsInitializer)
    factoryOf(::BlickScreenResultMapper)
    factory { GalviLinGlobalContextKeywordsObserver(get(), get(named("computationScheduler")), get(), get()) }

    scope<NewsContainerActivity> {
        // One event stream per container: the view model emits on it, the dispatcher tracks it.
        scoped<Subject<NewsContainerEvent>> { PublishSubject.create() }
        scoped {
            NewsContainerTrackingEventDispatcher(get(named("computationScheduler")), get<Subject<NewsContainerEvent>>(), get(), get())
        }
        scoped { ScreenConfigurator(requireNotNull(getSource<NewsContainerActivity>())) }
        scoped {
            NewsNavigator(get(), R.id.frameLayoutContent, get(), get(), requireNotNull(getSource<NewsContainerActivity>()), get(), get())
        }
        viewModel { (initialPageReference: PageReference?) ->
            NewsContainerViewModel(
                appInitializationStatusProvider = get(),
                seldaToPlayerViewLiveStreamCache = get(),
                computationScheduler = get(named("computationScheduler")),
                configuration = get(),
                eventSubject = get(),
                floatingPlayerController = get(),
                initialPageReference = initialPageReference,
                internalUrlChecker = get(),
                newsContainerTrackingEventDispatcher = get(),
                newsInitializer = get(),
                newsProcessLifecycleEventNotifier = get(),
                pathChecker = get(),
                fentenoDeepLinkHandler = get(),
                resourcesProvider = get(),
                galviLinGlobalContextKeywordsObserver = get(),
                skeletonRepository = get(),
                uiScheduler = get(named("uiScheduler")),
                urlProvider = get(),
            )
        }
        scoped<NavigationController> { requireNotNull(getSource<NewsContainerActivity>()).getViewModel<NewsContainerViewModel>() }
        scoped<FloatingPlayerContainer> { requireNotNull(getSource<NewsContainerActivity>()).getViewModel<NewsContainerViewModel>() }
        scoped<CydeVoNavigator> { requireNotNull(getSource<NewsContainerActivity>()).getViewModel<NewsContainerViewModel>() }
    }
}
