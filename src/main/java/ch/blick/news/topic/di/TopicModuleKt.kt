/*
 * Builds a Koin module that pulls in the shared feature modules and registers the topic screens'
 * mappers, repository, trackers and view models. Stateless helpers are factories, so each lookup
 * builds a new instance, while view models and metadata providers are declared inside scopes keyed
 * by their fragment. The topic page view model creates its own event and refresh subjects and
 * passes them to its constructor. It then declares the repository and a
 * WidgetCoordinatorParameters object in its own scope, the scope where widgetCoordinatorDefinition
 * is registered. A TopicFragment's metadata provider lookup goes through that same view model
 * scope.
 */
package ch.blick.news.topic.di

import ch.blick.news.base.Base
import ch.blick.news.base.event.Event
import ch.blick.news.blickUiComponents.BlickUiComponents
import ch.blick.news.image.Image
import ch.blick.news.liveActivity.LiveActivity
import ch.blick.news.news.News
import ch.blick.news.news.data.NewsData
import ch.blick.news.news.di.WidgetCoordinatorParameters
import ch.blick.news.news.di.widgetCoordinatorDefinition
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.news.interfaces.FloatingPlayerContainer
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.topic.data.EntityHeaderDtoMapper
import ch.blick.news.topic.data.TopicPageDtoMapper
import ch.blick.news.topic.data.TopicPageRepository
import ch.blick.news.topic.data.TopicPageRepositoryImpl
import ch.blick.news.topic.domain.provider.TopicAddMetadataProvider
import ch.blick.news.topic.domain.provider.TopicFollowedMetadataProvider
import ch.blick.news.topic.domain.tracking.TopicAddTracker
import ch.blick.news.topic.domain.tracking.TopicFollowedTracker
import ch.blick.news.topic.domain.tracking.ValneBexTracker
import ch.blick.news.topic.domain.tracking.TopicTracker
import ch.blick.news.topic.domain.tracking.TopicUnfollowTracker
import ch.blick.news.topic.ui.TopicFragment
import ch.blick.news.topic.ui.TopicViewModel
import ch.blick.news.topic.ui.add.TopicAddFragment
import ch.blick.news.topic.ui.add.TopicAddViewModel
import ch.blick.news.topic.ui.content.TopicContentViewFactory
import ch.blick.news.topic.ui.content.TopicContentViewModelFactory
import ch.blick.news.topic.ui.followed.TopicFollowedFragment
import ch.blick.news.topic.ui.followed.TopicFollowedViewModel
import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment
import ch.blick.news.topic.ui.settings.ValneBexViewModel
import ch.blick.news.topic.ui.unfollow.TopicUnfollowDialogFragment
import ch.blick.news.topic.ui.unfollow.TopicUnfollowViewModel
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.Widgets
import ch.blick.news.widgets.data.WidgetsData
import ch.blick.news.widgets.domain.WidgetsDomain
import ch.blick.news.widgets.factory.WidgetViewModelFactory

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun provideTopicModule(): Module = module {
    // Includes the other feature modules so their definitions can satisfy the untyped get() calls
    // below.
    includes(
        Base.module,
        BlickUiComponents.getKoinModule(),
        Image.module,
        LiveActivity.module,
        News.module,
        NewsData.module,
        NewsDomain.getModule(),
        TopicDomain.module,
        UserData.getKoinModule(),
        Widgets.getModule(),
        WidgetsData.module,
        WidgetsDomain.module,
    )
    factoryOf(::EntityHeaderDtoMapper)
    factoryOf(::TopicPageDtoMapper)
    factoryOf(::TopicContentViewFactory)
    // Exposes the implementation under the TopicPageRepository interface; as a factory it yields a
    // new instance per lookup, which is why the TopicFragment view model resolves it once and
    // shares that one object.
    factoryOf(::TopicPageRepositoryImpl) { bind<TopicPageRepository>() }
    factoryOf(::TopicAddTracker)
    factoryOf(::TopicFollowedTracker)
    factoryOf(::ValneBexTracker)
    factoryOf(::TopicTracker)
    factoryOf(::TopicUnfollowTracker)
    // The path and widget factory vary per screen, so callers must pass them through parametersOf
    // in this same order.
    factory { (path: String, widgetViewModelFactory: WidgetViewModelFactory) ->
        TopicContentViewModelFactory(
            get(named("computationScheduler")),
            get(),
            path,
            get(),
            widgetViewModelFactory,
        )
    }
    scope<TopicAddFragment> {
        viewModel {
            // A new PublishSubject per view model gives each instance its own event stream; the
            // other get() calls take their types from the constructor parameters.
            TopicAddViewModel(
                get(named("computationScheduler")),
                PublishSubject.create(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // Scoped to the fragment, so lookups within one fragment scope get the same provider,
        // exposed as MetadataProvider.
        scopedOf(::TopicAddMetadataProvider) { bind<MetadataProvider>() }
    }
    scope<TopicFollowedFragment> {
        viewModel {
            TopicFollowedViewModel(
                get(named("computationScheduler")),
                PublishSubject.create(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // Like the add screen, one provider per fragment scope, resolved as MetadataProvider.
        scopedOf(::TopicFollowedMetadataProvider) { bind<MetadataProvider>() }
    }
    scope<ValneBexBottomSheetDialogFragment> {
        // The entity id must be supplied as a parameter when this dialog requests the view model;
        // it becomes the last constructor argument.
        viewModel { (entityId: String) ->
            ValneBexViewModel(
                get(named("computationScheduler")),
                get(),
                get(),
                get(),
                get(),
                entityId,
            )
        }
    }
    scope<TopicFragment> {
        viewModel { (path: String) ->
            val eventSubject = PublishSubject.create<Event>()
            val floatingPlayerController = get<FloatingPlayerContainer>().floatingPlayerController
            val navigationController = get<NavigationController>()
            // A BehaviorSubject hands the latest ScreenViewModels to late subscribers, whereas the
            // event subject delivers only what is emitted after subscription.
            val refreshSubject = BehaviorSubject.create<ScreenViewModels>()
            val topicPageRepository = get<TopicPageRepository>()
            val widgetViewModelFactory = get<WidgetViewModelFactory>()
            // The get with parametersOf(path, widgetViewModelFactory) resolves
            // TopicContentViewModelFactory and matches the parameter order of its definition
            // above; the other parametersOf call hands the same repository and navigation
            // controller to its dependency.
            TopicViewModel(
                get(named("computationScheduler")),
                eventSubject,
                navigationController,
                get { parametersOf(topicPageRepository, navigationController) },
                path,
                get(),
                refreshSubject,
                get(),
                get { parametersOf(path, widgetViewModelFactory) },
                topicPageRepository,
                get(),
                get(),
                get(),
            ).also { topicViewModel ->
                val parameters = WidgetCoordinatorParameters(
                    eventSubject,
                    floatingPlayerController,
                    topicPageRepository,
                    navigationController,
                    refreshSubject,
                    widgetViewModelFactory,
                    topicViewModel.widgetViewModelRepositoryProvider,
                )
                // Makes the repository and the coordinator parameters available in the view model's own scope
                topicViewModel.scope.declare(topicPageRepository, secondaryTypes = listOf(MetadataProvider::class))
                topicViewModel.scope.declare(parameters)
            }
        }
        // Resolves the metadata provider from the scope of the fragment's TopicViewModel
        factory<MetadataProvider?> {
            // The safe calls yield null when the scope's source is not a TopicFragment; otherwise
            // this finds the repository that the view model declared with MetadataProvider as a
            // secondary type.
            getSource<TopicFragment>()?.getViewModel<TopicViewModel>()?.scope?.get<MetadataProvider>()
        }
    }
    scope<TopicViewModel> {
        // Registers the widget coordinator definitions inside each TopicViewModel scope, next to
        // the parameters object declared there.
        widgetCoordinatorDefinition()
    }
    scope<TopicUnfollowDialogFragment> {
        // Built from the constructor reference, so every argument is resolved by type from this
        // dialog's scope or the included modules.
        viewModelOf(::TopicUnfollowViewModel)
    }
}
