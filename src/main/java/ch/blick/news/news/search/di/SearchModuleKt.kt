/*
 * Builds the dependency injection module for the search screen. It registers factories for the
 * remote service, data source, DTO mapper and parser, repository, tracker, tracking dispatcher and
 * header view model. Inside the SearchFragment scope it assembles SearchViewModel by hand,
 * creating the event subject, search-term subject and pager that the view model shares with the
 * header view model and the tracking dispatcher. It then declares WidgetCoordinatorParameters into
 * the view model's own scope, where the SearchViewModel scope's widget coordinator definition is
 * registered.
 */
package ch.blick.news.news.search.di

import ch.blick.news.base.pager.Pager
import ch.blick.news.news.di.WidgetCoordinatorParameters
import ch.blick.news.news.di.widgetCoordinatorDefinition
import ch.blick.news.news.interfaces.FloatingPlayerContainer
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.base.event.Event
import ch.blick.news.news.search.blu.provider.SearchMetadataProvider
import ch.blick.news.news.search.data.SearchRepository
import ch.blick.news.news.search.data.datasource.remote.SearchPagingSource
import ch.blick.news.news.search.data.datasource.remote.SearchRemoteDataSource
import ch.blick.news.news.search.data.datasource.remote.SearchRemoteService
import ch.blick.news.news.search.data.dto.mapper.SearchPageDtoMapper
import ch.blick.news.news.search.data.dto.parser.SearchPageDtoParser
import ch.blick.news.news.search.tracking.SearchTracker
import ch.blick.news.news.search.tracking.SearchTrackingEventDispatcher
import ch.blick.news.news.search.ui.SearchFragment
import ch.blick.news.news.search.ui.SearchViewModel
import ch.blick.news.news.search.ui.header.SearchHeaderViewModel
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun provideSearchModule(): Module = module {
    factoryOf(::SearchMetadataProvider)
    factory {
        // Retrofit is resolved with the configuration's image URL passed as a parameter, and that
        // instance creates the SearchRemoteService implementation.
        val baseUrl = get<NewsConfiguration>().url.imageUrl
        get<Retrofit> { parametersOf(baseUrl) }.create(SearchRemoteService::class.java)
    }
    factory {
        // The first argument is the scheduler qualified as "ioScheduler"; the remaining four are
        // resolved by type.
        SearchRemoteDataSource(get(named("ioScheduler")), get(), get(), get(), get())
    }
    factoryOf(::SearchPageDtoMapper)
    factoryOf(::SearchPageDtoParser)
    factoryOf(::SearchRepository)
    factoryOf(::SearchTracker)
    // This factory has to be resolved with an events observable and a metadata provider, in that
    // order, as the view model definition below does.
    factory { (events: Observable<Event>, metadataProvider: MetadataProvider) ->
        SearchTrackingEventDispatcher(get(named("computationScheduler")), events, metadataProvider, get())
    }
    // The parameters are destructured by position, so callers pass the event subject first and the
    // search term second.
    factory { (events: Subject<Event>, searchTerm: String) ->
        SearchHeaderViewModel(events, searchTerm, get(named("uiScheduler")))
    }
    scope<SearchFragment> {
        viewModel { (searchTermFromIntent: String) ->
            val computationScheduler: Scheduler = get(named("computationScheduler"))
            // Subscribers receive only events emitted after they subscribe; this one instance is
            // shared by the header view model, the tracking dispatcher and the coordinator
            // parameters.
            val eventSubject = PublishSubject.create<Event>()
            val floatingPlayerController = get<FloatingPlayerContainer>().floatingPlayerController
            val metadataProvider = get<SearchMetadataProvider>()
            val navController = get<NavigationController>()
            // The subject is seeded with the intent's term, so a term such as "zurich" is replayed
            // to the paging source when it subscribes, before the user enters anything new.
            val searchTermSubject = BehaviorSubject.createDefault(searchTermFromIntent)
            val pagingSource = SearchPagingSource(computationScheduler, searchTermSubject, get())
            val pager = Pager(computationScheduler, pagingSource)
            // Created empty and shared with the coordinator parameters, so the view model and the
            // coordinator see the same latest screen commands.
            val initialCommands = BehaviorSubject.create<ScreenViewModels>()
            val widgetViewModelFactory = get<WidgetViewModelFactory>()
            // The two parameterized get calls resolve SearchHeaderViewModel and
            // SearchTrackingEventDispatcher from the factories above, using the same eventSubject.
            val result = SearchViewModel(
                computationScheduler,
                eventSubject,
                metadataProvider,
                navController,
                pager,
                searchTermSubject,
                initialCommands,
                get { parametersOf(eventSubject, searchTermFromIntent) },
                get { parametersOf(eventSubject, metadataProvider) },
                get(),
                get(),
                widgetViewModelFactory,
                get<SingleWidgetViewModelRepository>()
            )
            // Makes the widget coordinator parameters available inside the view model's own scope
            result.scope.declare(
                WidgetCoordinatorParameters(
                    eventSubject,
                    floatingPlayerController,
                    metadataProvider,
                    navController,
                    initialCommands,
                    widgetViewModelFactory,
                    result.widgetViewModelRepositoryProvider
                )
            )
            result
        }
    }
    // Definitions registered here resolve within each SearchViewModel's scope, which holds the
    // parameters declared above.
    scope<SearchViewModel> {
        widgetCoordinatorDefinition()
    }
}
