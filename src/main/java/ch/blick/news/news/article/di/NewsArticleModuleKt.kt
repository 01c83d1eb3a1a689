/*
 * Registers the Koin dependencies for the article screen: stateless mappers and providers, use
 * cases and factories that take runtime parameters, and a scope tied to ArticleFragment whose view
 * model is assembled by hand. The view model definition creates one event subject and one state
 * subject per article and hands the same instances to the tracking dispatcher, the view model and
 * the widget coordinator parameters, so they all share one event stream. After construction these
 * objects are declared into the view model's own scope. The fragment-scoped nullable factories and
 * the ArticleViewModel scope definitions then resolve them from there.
 */
package ch.blick.news.news.article.di

import ch.blick.news.base.event.Event
import ch.blick.news.news.article.blu.dispatcher.ArticleTrackingEventDispatcher
import ch.blick.news.news.article.blu.factory.ArticleContentViewFactory
import ch.blick.news.news.article.blu.factory.ArticleContentViewModelFactory
import ch.blick.news.news.article.blu.mapper.ArticlePageMapper
import ch.blick.news.news.article.blu.mapper.WidgetCommentModelMapper
import ch.blick.news.news.article.blu.provider.ArticlePianoCustomVariablesProvider
import ch.blick.news.news.article.blu.provider.ArticleSectionTitleProvider
import ch.blick.news.news.article.blu.provider.ComposeEmailIntentProvider
import ch.blick.news.news.article.blu.usecase.FetchArticlePageUseCase
import ch.blick.news.news.article.blu.usecase.FetchCommentingCommentsUseCase
import ch.blick.news.news.article.share.di.provideArticleShareModule
import ch.blick.news.news.article.story.domain.provider.RecommendationsUpdaterProvider
import ch.blick.news.news.article.story.domain.provider.VideoPlaylistWidgetViewModelUpdaterProvider
import ch.blick.news.news.article.tracking.ArticleTracker
import ch.blick.news.news.article.ui.ArticleFragment
import ch.blick.news.news.article.ui.ArticleViewModel
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.di.WidgetCoordinatorParameters
import ch.blick.news.news.di.widgetCoordinatorDefinition
import ch.blick.news.news.interfaces.FloatingPlayerContainer
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsPageRepository
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.subscription.pelneto.di.provideArticleGiftLinkSharingModule
import ch.blick.news.widgets.factory.WidgetViewModelFactory

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each call builds a new Module instance, so callers decide whether it is loaded once.
 */
public fun provideNewsArticleModule(): Module = module {
    // Definitions from the gift-link sharing and share modules are loaded together with this one.
    includes(provideArticleGiftLinkSharingModule(), provideArticleShareModule())

    factory {
        // The first argument must be the scheduler registered under the "uiScheduler" qualifier,
        // not the computation one.
        ArticleContentViewFactory(get(named("uiScheduler")), get())
    }

    // factoryOf resolves every constructor argument by type, and each injection gets a new
    // instance.
    factoryOf(::ArticlePageMapper)
    factoryOf(::ArticlePianoCustomVariablesProvider)
    factoryOf(::ArticleSectionTitleProvider)
    factoryOf(::ComposeEmailIntentProvider)
    factoryOf(::RecommendationsUpdaterProvider)
    factoryOf(::VideoPlaylistWidgetViewModelUpdaterProvider)
    factoryOf(::WidgetCommentModelMapper)

    // The repository is not looked up in the container but must be passed as a parameter, so each
    // article can supply its own.
    factory { (newsPageRepository: NewsPageRepository) ->
        val articlePageMapper: ArticlePageMapper = get()
        val computationScheduler = get<io.reactivex.Scheduler>(named("computationScheduler"))
        FetchArticlePageUseCase(articlePageMapper, computationScheduler, newsPageRepository)
    }

    factory {
        // The second argument is the "computationScheduler" qualified scheduler; the other three
        // are resolved by type.
        FetchCommentingCommentsUseCase(get(), get(named("computationScheduler")), get(), get())
    }

    // Definitions here can only be resolved from a scope whose source is an ArticleFragment.
    scope<ArticleFragment> {
        // Both values must be passed as parameters in this order when the fragment requests the
        // view model.
        viewModel { (articlePageId: String, source: PageReference.Source) ->
            val eventSubject = PublishSubject.create<Event>()
            val floatingPlayerController = get<FloatingPlayerContainer>().floatingPlayerController
            val navigationController = get<NavigationController>()
            val newsPageRepository = get<NewsPageRepository>()
            // A BehaviorSubject replays the latest screen state to each new subscriber.
            val stateSubject = BehaviorSubject.create<ScreenViewModels>()
            // Built once and reused below, so the tracking dispatcher receives the same subject
            // and repository as the view model.
            val trackingParameters = parametersOf(
                ArticleTrackingEventDispatcherParameters(eventSubject, newsPageRepository, articlePageId)
            )
            val widgetViewModelFactory = get<WidgetViewModelFactory>()

            // Arguments are positional; the explicitly passed values must stay in the slots the
            // constructor expects, or Koin resolves them by type instead.
            ArticleViewModel(
                get(),
                get(),
                get { parametersOf(newsPageRepository, widgetViewModelFactory) },
                get(),
                get(),
                get(),
                get { trackingParameters },
                get(),
                get(named("computationScheduler")),
                get(),
                eventSubject,
                get { parametersOf(newsPageRepository) },
                newsPageRepository,
                navigationController,
                articlePageId,
                get(),
                get(),
                get(),
                stateSubject,
                source,
                get { parametersOf(eventSubject) },
                get(),
                get(named("uiScheduler")),
                get(),
            ).apply {
                // widgetViewModelRepositoryProvider is read from the freshly built view model, so
                // this must run after construction.
                val widgetCoordinatorParameters = WidgetCoordinatorParameters(
                    eventSubject,
                    floatingPlayerController,
                    newsPageRepository,
                    navigationController,
                    stateSubject,
                    widgetViewModelFactory,
                    widgetViewModelRepositoryProvider
                )
                // Make the article's dependencies available in the view model's own scope
                scope.declare<Subject<Event>>(eventSubject)
                // Declared under both types, so lookups for MetadataProvider in this scope get the
                // same repository.
                scope.declare(newsPageRepository, secondaryTypes = listOf(MetadataProvider::class))
                scope.declare(widgetCoordinatorParameters)
            }
        }

        // Resolved from the scope of the fragment's ArticleViewModel
        factory<MetadataProvider?> {
            // Returns null when the scope has no ArticleFragment source or the view model has no
            // scope.
            getSource<ArticleFragment>()?.getViewModel<ArticleViewModel>()?.scope?.get<MetadataProvider>()
        }

        // Resolved from the scope of the fragment's ArticleViewModel
        factory<Subject<Event>?> {
            // Gives other fragment-scoped definitions the same event subject that the view model
            // publishes to.
            getSource<ArticleFragment>()?.getViewModel<ArticleViewModel>()?.scope?.get<Subject<Event>>()
        }
    }

    scope<ArticleViewModel> {
        // These definitions live in the view model's scope, where the WidgetCoordinatorParameters
        // declared above are available.
        widgetCoordinatorDefinition()
    }

    // The parameters are destructured by position, so callers must pass the metadata provider
    // first and the widget factory second.
    factory { (metadataProvider: MetadataProvider, widgetViewModelFactory: WidgetViewModelFactory) ->
        ArticleContentViewModelFactory(
            get(),
            get(named("computationScheduler")),
            metadataProvider,
            widgetViewModelFactory
        )
    }

    // The parameter object bundles the event stream, metadata provider and path so one value can
    // be passed through parametersOf.
    factory { (params: ArticleTrackingEventDispatcherParameters) ->
        val metadataProvider = params.metadataProvider
        // The nested lookup receives the same events and metadata provider, keeping it on the
        // dispatcher's stream.
        ArticleTrackingEventDispatcher(
            ArticleTracker(get(), get()),
            get(named("computationScheduler")),
            params.events,
            metadataProvider,
            params.path,
            get { parametersOf(params.events, metadataProvider) },
            get()
        )
    }
}
