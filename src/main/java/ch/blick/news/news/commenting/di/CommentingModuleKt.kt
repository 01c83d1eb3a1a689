/*
 * Builds the Koin module for article commenting. Parsers and DTO mappers feed a remote data source
 * built on a Retrofit service, and that data source backs one repository for the whole app. Inside
 * the CommentingFragment scope, the commenting view model is assembled together with its items
 * controller, pager and the RxJava subjects they share. Every binding except the repository is a
 * factory, so each injection gets a fresh instance. The qualified schedulers, Retrofit,
 * NewsConfiguration and the user and subscription repositories are requested here but defined
 * elsewhere, so resolution fails unless another loaded module provides them.
 */
package ch.blick.news.news.commenting.di

import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.base.event.Event
import ch.blick.news.base.pager.Pager
import ch.blick.news.blickUiComponents.commenting.blu.formatter.CommentingDateFormatter
import ch.blick.news.news.blu.controller.commenting.CommentingItemsController
import ch.blick.news.news.commenting.data.CommentingRepository
import ch.blick.news.news.commenting.data.CommentingRepositoryImpl
import ch.blick.news.news.commenting.data.datasource.remote.CommentingPagingSource
import ch.blick.news.news.commenting.data.datasource.remote.CommentingRemoteDataSource
import ch.blick.news.news.commenting.data.datasource.remote.CommentingService
import ch.blick.news.news.commenting.data.dto.mapper.AnswerDtoMapper
import ch.blick.news.news.commenting.data.dto.mapper.AuthorDtoMapper
import ch.blick.news.news.commenting.data.dto.mapper.CommentDtoMapper
import ch.blick.news.news.commenting.data.dto.mapper.CommentReactionDtoMapper
import ch.blick.news.news.commenting.data.dto.mapper.CommentingPageDtoMapper
import ch.blick.news.news.commenting.data.dto.parser.AnswerDtoParser
import ch.blick.news.news.commenting.data.dto.parser.AuthorDtoParser
import ch.blick.news.news.commenting.data.dto.parser.CommentDtoParser
import ch.blick.news.news.commenting.data.dto.parser.CommentDtosParser
import ch.blick.news.news.commenting.data.dto.parser.CommentReactionDtoParser
import ch.blick.news.news.commenting.data.dto.parser.CommentingPageDtoParser
import ch.blick.news.news.commenting.domain.usecase.FetchCommentReactionsUseCase
import ch.blick.news.news.commenting.tracking.CommentingTracker
import ch.blick.news.news.commenting.ui.CommentingFragment
import ch.blick.news.news.commenting.ui.CommentingItemViewModel
import ch.blick.news.news.commenting.ui.CommentingViewModel
import ch.blick.news.news.commenting.ui.answer.create.blu.AnswerCreateLayoutProvider
import ch.blick.news.news.commenting.ui.blu.factory.AnswerCreateViewModelFactory
import ch.blick.news.news.commenting.ui.blu.factory.AnswerViewModelFactory
import ch.blick.news.news.commenting.ui.blu.factory.CommentCreateViewModelFactory
import ch.blick.news.news.commenting.ui.blu.factory.CommentViewModelFactory
import ch.blick.news.news.commenting.ui.blu.factory.LoadMoreAnswersViewModelFactory
import ch.blick.news.news.commenting.ui.blu.factory.SubscriptionBlockerViewModelFactory
import ch.blick.news.news.commenting.ui.blu.mapper.AnswerModelMapper
import ch.blick.news.news.commenting.ui.blu.mapper.CommentModelMapper
import ch.blick.news.news.commenting.ui.comment.create.blu.CommentCreateLayoutProvider
import ch.blick.news.news.commenting.ui.recyclerview.CommentingItemDecorator
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingAdapter
import ch.blick.news.news.commenting.ui.report.CommentReportDialogViewModel
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.data.factory.GalviLinModelFactory
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Each call returns a new Module. The lambdas below run only when Koin resolves a type, not when
 * the module is created or loaded.
 */
fun provideNewsCommentingModule(): Module {
    return module {
        // A factory definition runs its lambda on every get, so no state is kept between
        // injections.
        factory {
            AnswerCreateLayoutProvider(
                resourcesProvider = get<ResourcesProvider>(),
                userRepository = get<UserData.Repository>(),
            )
        }
        factory {
            AnswerDtoMapper(
                authorDtoMapper = get<AuthorDtoMapper>(),
                dateParser = get<DateParser>(),
            )
        }
        factory {
            AnswerModelMapper(
                resources = get<ResourcesProvider>(),
                userRepository = get<UserData.Repository>(),
            )
        }
        // get(named("uiScheduler")) takes its type from the constructor parameter, so it resolves
        // whichever definition is registered under that qualifier with a matching type.
        factory {
            AnswerViewModelFactory(
                answerModelMapper = get<AnswerModelMapper>(),
                uiScheduler = get(named("uiScheduler")),
            )
        }
        factory {
            AnswerCreateViewModelFactory(
                answerCreateLayoutProvider = get<AnswerCreateLayoutProvider>(),
                uiScheduler = get(named("uiScheduler")),
            )
        }
        // AnswerDtoMapper and CommentDtoMapper both request this mapper, and because it is a
        // factory each of them receives its own instance.
        factory { AuthorDtoMapper() }
        factory {
            CommentCreateLayoutProvider(
                resourcesProvider = get<ResourcesProvider>(),
                userRepository = get<UserData.Repository>(),
            )
        }
        factory {
            CommentModelMapper(
                resources = get<ResourcesProvider>(),
                userRepository = get<UserData.Repository>(),
            )
        }
        // The arguments are positional, so their order must match the CommentingDateFormatter
        // constructor.
        factory {
            CommentingDateFormatter(
                get<DateFormatter>(),
                get<ResourcesProvider>(),
                get<TimeProvider>(),
            )
        }
        // Comment mapping needs the answer mapper as well, because it resolves AnswerDtoMapper
        // alongside the author mapper and date parser.
        factory {
            CommentDtoMapper(
                get<AnswerDtoMapper>(),
                get<AuthorDtoMapper>(),
                get<DateParser>(),
            )
        }
        // The parser chain runs CommentingPageDtoParser → CommentDtosParser → CommentDtoParser →
        // AnswerDtoParser / AuthorDtoParser. Every link is a factory, so resolving the page parser
        // builds the whole chain anew.
        factory { CommentDtosParser(get<CommentDtoParser>()) }
        // GalviLinModelFactory is not defined in this module and must come from another loaded
        // module.
        factory {
            CommentingPageDtoMapper(
                get<AnswerDtoMapper>(),
                get<CommentDtoMapper>(),
                get<GalviLinModelFactory>(),
            )
        }
        factory {
            CommentingPageDtoParser(
                get<CommentDtosParser>(),
            )
        }
        factory {
            CommentViewModelFactory(
                commentModelMapper = get<CommentModelMapper>(),
                uiScheduler = get(named("uiScheduler")),
            )
        }
        factory {
            CommentCreateViewModelFactory(
                commentCreateLayoutProvider = get<CommentCreateLayoutProvider>(),
                uiScheduler = get(named("uiScheduler")),
            )
        }
        factory {
            LoadMoreAnswersViewModelFactory(
                uiScheduler = get(named("uiScheduler")),
            )
        }
        factory {
            SubscriptionBlockerViewModelFactory(
                uiScheduler = get(named("uiScheduler")),
                userRepository = get<UserData.Repository>(),
            )
        }
        factory {
            FetchCommentReactionsUseCase(
                get<CommentingRepository>(),
                get<UserData.Repository>(),
            )
        }
        factory {
            AnswerDtoParser(authorDtoParser = get<AuthorDtoParser>())
        }
        factory { AuthorDtoParser() }
        factory {
            CommentDtoParser(
                get<AnswerDtoParser>(),
                get<AuthorDtoParser>(),
            )
        }

        // The base URL is resolved before Retrofit is requested with it as a parameter
        factory {
            // The service's base URL is the configuration's url.videoUrl. The Retrofit definition
            // elsewhere must accept a parametersOf argument, and each resolution creates a new
            // service proxy.
            val baseUrl = get<NewsConfiguration>().url.videoUrl
            get<Retrofit> {
                parametersOf(baseUrl)
            }.create(
                CommentingService::class.java
            )
        }

        // CommentReactionDtoMapper and CommentReactionDtoParser are constructed inline rather than
        // through get(), so a Koin override of those types would not reach this data source. The
        // I/O scheduler is requested with an explicit Scheduler type because the constructor
        // arguments are positional.
        factory {
            CommentingRemoteDataSource(
                get<AnswerDtoMapper>(),
                get<AnswerDtoParser>(),
                get<CommentingPageDtoMapper>(),
                get<CommentingPageDtoParser>(),
                get<CommentingService>(),
                CommentReactionDtoMapper(),
                CommentReactionDtoParser(),
                get<Scheduler>(named("ioScheduler")),
            )
        }
        // single makes one repository shared by every consumer, including the per-fragment view
        // models. bind registers it under CommentingRepository too, which is the type every other
        // definition here asks for.
        single { CommentingRepositoryImpl(remoteDataSource = get()) } bind (CommentingRepository::class)
        factory { CommentingTracker(tracker = get<NewsTracker>()) }
        // A viewModel definition ties the instance to the Android ViewModel lifecycle of its owner
        // instead of creating it on each get.
        viewModel {
            CommentReportDialogViewModel(
                uiScheduler = get(named("uiScheduler")),
            )
        }
        // Definitions in this block can only be resolved from a CommentingFragment's Koin scope,
        // not from the root scope.
        scope<CommentingFragment> {
            // The caller must pass parameters in this order, a Long and then a Metadata. Supplying
            // different types or a different order makes destructuring fail at resolution.
            viewModel { (commentId: Long, metadata: Metadata) ->
                // Subjects shared between the items controller and the view model
                val itemsSubject = BehaviorSubject.create<List<CommentingItemViewModel>>()
                // Resolved once here and reused for the controller, the paging source and the view
                // model.
                val commentingRepository = get<CommentingRepository>()
                val computationScheduler = get<Scheduler>(named("computationScheduler"))
                // PublishSubject does not replay, so events pushed before the controller
                // subscribes are not delivered to it.
                val pagerLoadStateObservablesSubject = PublishSubject.create<Event>()
                // The controller gets read-only views of both subjects that are re-dispatched with
                // observeOn onto the computation scheduler, while the view model receives the raw
                // subjects to push into. The same commentId is passed here as discussionTypeId.
                val itemsController = CommentingItemsController(
                    commentingItemViewModelsObservable = itemsSubject.observeOn(computationScheduler),
                    commentingRepository = commentingRepository,
                    commentingTracker = get<CommentingTracker>(),
                    configuration = get<NewsConfiguration>(),
                    discussionTypeId = commentId,
                    events = pagerLoadStateObservablesSubject.observeOn(computationScheduler),
                    metadata = metadata,
                    navigationController = get<NavigationController>(),
                    subscriptionRepository = get<SubscriptionRepository>(),
                    userRepository = get<UserData.Repository>(),
                )
                // The pager's paging source reads from the same repository, with commentId passed
                // as articleId. The view model, the controller and the pager therefore all load
                // the same discussion.
                val pager = Pager(
                    computationScheduler = computationScheduler,
                    pagingSource = CommentingPagingSource(
                        repository = commentingRepository,
                        articleId = commentId,
                        metaData = metadata,
                    ),
                )
                // The view model receives the same itemsSubject, pagerLoadStateObservablesSubject,
                // controller and pager built above. That shared wiring is how items and load
                // events travel between them. computationScheduler is resolved again through get
                // rather than by reusing the local value.
                CommentingViewModel(
                    answerCreateViewModelFactory = get<AnswerCreateViewModelFactory>(),
                    answerViewModelFactory = get<AnswerViewModelFactory>(),
                    commentViewModelFactory = get<CommentViewModelFactory>(),
                    commentCreateViewModelFactory = get<CommentCreateViewModelFactory>(),
                    itemsSubject = itemsSubject,
                    commentingRepository = commentingRepository,
                    itemsController = itemsController,
                    commentingTracker = get<CommentingTracker>(),
                    computationScheduler = get(named("computationScheduler")),
                    mainCommentId = commentId,
                    pagerLoadStateObservablesSubject = pagerLoadStateObservablesSubject,
                    useCase = get<FetchCommentReactionsUseCase>(),
                    loadMoreAnswersViewModelFactory = get<LoadMoreAnswersViewModelFactory>(),
                    metadata = metadata,
                    navigationController = get<NavigationController>(),
                    pager = pager,
                    subscriptionBlockerViewModelFactory = get<SubscriptionBlockerViewModelFactory>(),
                    subscriptionRepository = get<SubscriptionRepository>(),
                    uiScheduler = get(named("uiScheduler")),
                    userDataRepository = get<UserData.Repository>(),
                    widgetViewModelFactory = get<WidgetViewModelFactory>(),
                )
            }
        }
        // The adapter and the item decorator are factories, so each fragment view that requests
        // them gets its own instances.
        factory { CommentingAdapter(get<WidgetViewFactory>()) }
        factory { CommentingItemDecorator(get<ResourcesProvider>()) }
    }
}
