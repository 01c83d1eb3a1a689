/*
 * Drives the search results screen. A header button click with a non-blank query stores the query,
 * cancels running page requests and submits a search: the shown widgets are reset, the first page
 * is loaded through the pager, and its teaser items become widget view models in the repository.
 * All inputs arrive through one shared event subject observed on the computation scheduler, and
 * the view models built here push their own events back into that subject. Further pages load when
 * an attached item crosses a threshold near the list end, or when the footer retry is clicked.
 * subscribeToEvents must run once to wire everything and start the first search, and onCleared
 * tears it down.
 */
package ch.blick.news.news.search.ui

import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.pager.Pager
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.isThresholdCrossed
import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.search.data.model.SearchPage
import ch.blick.news.news.search.tracking.SearchTrackingEventDispatcher
import ch.blick.news.news.search.ui.header.SearchHeaderButtonClickEvent
import ch.blick.news.news.search.ui.header.SearchHeaderUiEvent
import ch.blick.news.news.search.ui.header.SearchHeaderViewModel
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.teaser.listitem.event.TeaserListItemClickEvent
import androidx.annotation.VisibleForTesting
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.scope.ScopeViewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * querySubject holds the latest submitted query. currentQuery reads it, and the header click path
 * is the only place in this class that writes it.
 */
internal class SearchViewModel(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val pager: Pager<SearchPage, Int>,
    private val querySubject: BehaviorSubject<String>,
    private val screenViewModelsSubject: Subject<ScreenViewModels>,
    val searchHeaderViewModel: SearchHeaderViewModel,
    private val searchTrackingEventDispatcher: SearchTrackingEventDispatcher,
    private val userRepository: UserData.Repository,
    private val userToolbarIconLayoutMapper: UserToolbarIconLayoutMapper,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepository: SingleWidgetViewModelRepository
) : ScopeViewModel() {

    /**
     * Lazily wraps the single repository, so any consumer asking this Provider gets this view
     * model's repository instance.
     */
    val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider by lazy {
        object : WidgetViewModelRepository.Provider {
            override fun getRepository(): WidgetViewModelRepository = widgetViewModelRepository
        }
    }

    /**
     * Koin resolves the coordinator with this view model's scope id as a parameter. It is started
     * in subscribeToEvents, reset on each submitted search and stopped in onCleared.
     */
    private val widgetCoordinator by inject<WidgetCoordinator> {
        parametersOf(scope.id)
    }

    /*
     ************************************************************************************************************
     * Properties for events
     */

    private val actionSubject: Subject<SearchViewModelAction> by lazy { PublishSubject.create<SearchViewModelAction>() }

    /**
     * Every subscription made in subscribeToEvents reads from this, so handlers run on the
     * computation scheduler rather than on the emitting thread. Events this class emits itself,
     * such as SearchSubmittedEvent, also pass through here.
     */
    private val eventObservable: Observable<Event> by lazy { eventSubject.observeOn(computationScheduler) }

    /*
     ************************************************************************************************************
     * Properties for flows
     */

    private val errorSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    /**
     * Starts as true, so the screen shows loading before the first result arrives. Because it is a
     * BehaviorSubject, new observers immediately receive the latest value.
     */
    private val loadingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    private val emptyResultsSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    /*
     ************************************************************************************************************
     * Private attributes
     */

    private var currentPage: SearchPage? = null

    /**
     * Holds the long-lived screen subscriptions. Its size also serves as the guard that makes
     * subscribeToEvents do its work only once.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Holds only page requests. It is kept separate so a new query can cancel them with clear()
     * while the screen subscriptions stay alive.
     */
    private val searchDisposables = CompositeDisposable()

    /**
     * Gives an empty string when no query has been pushed yet.
     */
    private val currentQuery: String
        get() = querySubject.value.orEmpty()

    /**
     * Read fresh from the repository on each access, so it reflects whatever was added or cleared
     * last.
     */
    private val widgetViewModels: List<WidgetViewModel>
        get() = widgetViewModelRepository.getWidgetViewModels()

    /*
     ************************************************************************************************************
     * Public read-only properties
     */

    val metadata: Metadata?
        get() = metadataProvider.getMetadata()


    /**
     * Maps each user emission to a toolbar icon layout. A new observable is built on every access.
     */
    val userIconLayoutObservable: Observable<Toolbar.UserIconLayout>
        get() = userRepository.observeUser().map(userToolbarIconLayoutMapper::mapToIconLayout)

    val widgetViewModelsObservable: Observable<List<WidgetViewModel>>
        get() = widgetViewModelRepository.viewModels

    val errorObservable: Observable<Boolean>
        get() = errorSubject

    val loadingObservable: Observable<Boolean>
        get() = loadingSubject

    val emptyResultsObservable: Observable<Boolean>
        get() = emptyResultsSubject

    val actions: Observable<SearchViewModelAction>
        get() = actionSubject

    /*
     ************************************************************************************************************
     * Actions
     */

    /**
     * Emit [UiEvent] from the [SearchViewModel].
     */
    fun emitUiEvent(uiEvent: UiEvent) {
        // Events pushed here reach this view model's own handlers through eventObservable.
        return eventSubject.onNext(uiEvent)
    }

    /**
     * Emit [HideKeyboardAction] from the [SearchViewModel].
     */
    private fun emitHideKeyboard() {
        return actionSubject.onNext(HideKeyboardAction)
    }

    /**
     * Emit [RemoveWidgetsFromWidgetRecyclerViewCacheAction] from the [SearchViewModel].
     */
    private fun emitRemoveWidgetsFromCache(widgetIds: List<String>) {
        return actionSubject.onNext(RemoveWidgetsFromWidgetRecyclerViewCacheAction(widgetIds = widgetIds))
    }

    /**
     * Emit [UpdateWidgetRecyclerViewFooterStateAction] from the [SearchViewModel].
     */
    private fun postFooterState(state: WidgetFooterAdapter.State) {
        return actionSubject.onNext(UpdateWidgetRecyclerViewFooterStateAction(state = state))
    }

    /*
     ************************************************************************************************************
     * Event emitters
     */

    private fun emitSearchSubmitted() {
        eventSubject.onNext(SearchSubmittedEvent(query = currentQuery))
    }

    /*
     ************************************************************************************************************
     * Flow emitters
     */

    private fun emitSearchTeaserListItemClickEvent(model: TeaserListItemModel) {
        eventSubject.onNext(SearchTeaserListItemClickEvent(model = model, searchPage = currentPage, searchQuery = currentQuery))
    }

    private fun showLoadingIndicator() {
        loadingSubject.onNext(true)
    }

    private fun hideLoadingIndicator() {
        loadingSubject.onNext(false)
    }

    private fun showError() {
        errorSubject.onNext(true)
    }

    private fun hideError() {
        errorSubject.onNext(false)
    }

    /**
     * Update the empty results indicator.
     * @param itemsCount The number of items shown.
     */
    @VisibleForTesting
    fun updateEmptyState(itemsCount: Int) {
        // For example, 0 gives true and 1 or more gives false; a negative count would also count
        // as empty.
        val isEmpty = itemsCount < 1
        emptyResultsSubject.onNext(isEmpty)
    }

    /*
     ************************************************************************************************************
     * Public data work action methods
     */

    /**
     * Convert [WidgetModel] to [WidgetViewModel] and add all of them to [widgetViewModelRepository]
     */
    private fun addWidgetsToWidgetViewModelRepository(widgetModels: List<WidgetModel>) {
        // Each view model receives the shared eventSubject, which is how widget clicks come back
        // into subscribeToWidgetEvents.
        val widgetViewModels = widgetModels.map { widgetViewModelFactory.createViewModel(it, eventSubject) }
        return widgetViewModelRepository.addWidgetViewModels(widgetViewModels)
    }

    private fun mapToScreenViewModels(widgetViewModels: List<WidgetViewModel>): ScreenViewModels =
        ScreenViewModels.FlattenList(widgetViewModels)

    /**
     * Check if the query that the user has inserted is not blank.
     * Called on [subscribeToHeaderEvents].
     */
    @VisibleForTesting
    fun isQueryNonBlank(query: String): Boolean = query.isNotBlank()

    /**
     * Clears [searchDisposables], cancelling the running page requests.
     */
    private fun clearSearchDisposables() {
        // Uses clear() rather than dispose(), so the container still accepts later page requests.
        searchDisposables.clear()
    }

    /**
     * Remove the stored widget models from the cache and the stored widget view models
     * that are being shown on the recycler view.
     */
    private fun resetWidgets() {
        // The ids of every widget model that needs to be removed from the cache
        val widgetIds = widgetViewModels.map { it.label }
        // Stop all the widget view models
        widgetViewModels.forEach { it.destroy() }
        // Remove all the widget ids from the cache
        emitRemoveWidgetsFromCache(widgetIds = widgetIds)
        // Reset all the widget view models of the adapter.
        widgetViewModelRepository.clearWidgetViewModels()
    }

    /*
     ************************************************************************************************************
     * Pager methods
     */

    /**
     * Check if the [pager] is idle and has a next page to request.
     * Called on [subscribeToLoadNextPageEvent]
     */
    @VisibleForTesting
    fun canLoadNextPage() = !pager.isLoading && pager.hasNextPage

    /**
     * Load the next page of the search results and update the footer state accordingly.
     * Usually called at [subscribeToLoadNextPageEvent].
     */
    @VisibleForTesting
    fun loadNextPage() {
        // The footer moves to Loading on subscribe, then to NotLoading after the items are added,
        // or to Error on failure. A retry click on the footer calls this method again through
        // subscribeToRecyclerEvents.
        val requestNextSearchPage = pager.loadAll()
            .map { it.teaserListItemModels }
            .doOnSuccess(::addWidgetsToWidgetViewModelRepository)
            .doOnSuccess { postFooterState(WidgetFooterAdapter.State.NotLoading) }
            .doOnError { postFooterState(WidgetFooterAdapter.State.Error) }
            .doOnSubscribe { postFooterState(WidgetFooterAdapter.State.Loading) }

        // Added to searchDisposables, so a new header search can cancel a page that is still in
        // flight.
        requestNextSearchPage
            .subscribe({ Timber.d("Next page loaded successfully.") }, Timber::e)
            .addTo(searchDisposables)
    }

    /**
     * This is the main search action.
     * Resets the shown widgets and requests the first search page.
     */
    @VisibleForTesting
    fun submitSearch() {
        // The doOnSubscribe callbacks fire in the order declared. Old widgets are destroyed and
        // removed from the cache first, then the submitted event is sent, the loading flag is set,
        // and the coordinator and tracking are reset. On success, currentPage is stored before
        // anything else, so later teaser click events carry the new page. doFinally clears the
        // loading flag after success, after error and also after disposal.
        val requestFirstSearchPage = pager.loadNextPage(forceRefresh = false)
            .doOnSubscribe { resetWidgets() }
            .doOnSubscribe { emitSearchSubmitted() }
            .doOnSubscribe { showLoadingIndicator() }
            .doOnSubscribe {
                widgetCoordinator.reset()
                searchTrackingEventDispatcher.restartTracking()
            }
            .doOnSuccess { currentPage = it }
            .doOnSuccess { searchHeaderViewModel.publishSearchResultCount(it.totalElements) }
            .doOnSuccess { addWidgetsToWidgetViewModelRepository(it.teaserListItemModels) }
            .doOnSuccess { updateEmptyState(it.totalElements) }
            .doOnError { showError() }
            // Hide loading indicator that we have finished loading page either successfully or not
            .doFinally { hideLoadingIndicator() }

        requestFirstSearchPage
            .subscribe({ Timber.d("First page loaded successfully.") }, Timber::e)
            .addTo(searchDisposables)
    }

    /*
     ************************************************************************************************************
     * Subscriptions
     */

    /**
     * Subscribe once to the events of the screen and start the first search.
     */
    fun subscribeToEvents() {
        // A second call returns here without restarting the coordinator or tracking and without
        // submitting another search.
        if (subscriptions.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")
            return
        }
        // The coordinator and tracking are started before the first search, so both are already
        // running when that search resets them.
        widgetCoordinator.start()

        searchTrackingEventDispatcher.startTracking()

        val recyclerViewEvents = eventObservable.ofType(RecyclerViewEvent::class.java)

        // Gets the repository's list stream, so page loading reacts to both attach events and list
        // changes.
        subscribeToLoadNextPageEvent(recyclerViewEvents, widgetViewModelRepository.viewModels)
            .addTo(subscriptions)

        val uiEvents = eventObservable.ofType(UiEvent::class.java)

        subscribeToUiEvents(uiEvents).addTo(subscriptions)

        val widgetEvents = eventObservable.ofType(WidgetEvent::class.java)
        subscribeToWidgetEvents(widgetEvents).addTo(subscriptions)

        subscribeToWidgetViewModels(widgetViewModelRepository.viewModels).addTo(subscriptions)

        // The first search runs only after all handlers are subscribed, so the events it emits
        // reach them.
        submitSearch()
        navigationController.performPendingNavigation()
    }

    /**
     * Disposing both containers stops the handlers and cancels in-flight requests. Only then are
     * the widget view models destroyed and the repository unsubscribed.
     */
    override fun onCleared() {
        widgetCoordinator.stop()

        searchTrackingEventDispatcher.stopTracking()

        subscriptions.dispose()

        searchDisposables.dispose()

        widgetViewModels.forEach { it.destroy() }

        widgetViewModelRepository.unsubscribe()
    }


    /**
     * Emits a load only when an attached widget crosses the threshold against a non-empty list; 3
     * is passed to isThresholdCrossed. combineLatest waits for both an attach event and a list,
     * then re-evaluates on either one. distinctUntilChanged compares the list by reference, so
     * further attaches within the same list do not fire twice, while a new list after a page load
     * lets the next crossing fire. canLoadNextPage then drops any trigger while a request is
     * running or when no next page exists.
     */
    @VisibleForTesting
    fun subscribeToLoadNextPageEvent(
        recyclerViewEvents: Observable<RecyclerViewEvent>,
        widgetViewModelsObservable: Observable<List<WidgetViewModel>>
    ): Disposable {
        return widgetViewModelsObservable
            .observeOn(computationScheduler)
            .run {
                val attachEvents = recyclerViewEvents
                    .ofType(AttachStateChangedEvent::class.java)
                    .filter { it.isAttached && it.item is WidgetViewModel }
                    .map { it.item as WidgetViewModel }

                Observable.combineLatest(
                    attachEvents,
                    filter { it.isNotEmpty() }
                ) { attachedItem, items -> IsThresholdCrossedWithItems(isThresholdCrossed(attachedItem, items, 3), items) }
            }
            .distinctUntilChanged { previous, current ->
                previous.isThresholdCrossed == current.isThresholdCrossed && previous.items === current.items
            }
            .filter { it.isThresholdCrossed }
            .map { it.items }
            .filter { canLoadNextPage() }
            .subscribe({ loadNextPage() }, Timber::e)
    }

    /**
     * Observing header ui events.
     * Actions that trigger search with a new query from pressing the search button in the header when it is visible
     */
    @VisibleForTesting
    fun subscribeToHeaderEvents(uiEvents: Observable<SearchHeaderUiEvent>): Disposable {
        // Blank or whitespace-only queries are dropped before any side effect. For a kept query,
        // the keyboard is hidden, the query is stored, and running page requests are cancelled
        // before submitSearch, so a late page from the previous query is not added. Disposing a
        // running first-page request also runs its doFinally, which hides the loading flag just
        // before the new search shows it again.
        val headerButtonClick = uiEvents.ofType(SearchHeaderButtonClickEvent::class.java)
            .map { it.query }
            .filter(::isQueryNonBlank)
            .doOnNext { emitHideKeyboard() }
            .doOnNext { querySubject.onNext(it) }
            .doOnNext { clearSearchDisposables() }

        return headerButtonClick.subscribe({ submitSearch() }, Timber::e)
    }

    /**
     * Observing Search ui events.
     */
    @VisibleForTesting
    fun subscribeToSearchUiEvents(uiEvents: Observable<SearchUiEvent>): Disposable {
        // The three handlers are grouped so the caller can dispose them through one Disposable.
        return CompositeDisposable().apply {

            // Clears the error flag before retrying. In this class, a failed first page sets the
            // flag, and this path is the only one that clears it.
            uiEvents.ofType(ReloadScreenClickUiEvent::class.java)
                .doOnNext { hideError() }
                .subscribe({ submitSearch() }, Timber::e)
                .addTo(this)

            uiEvents.ofType(ToolbarNavigationItemClickUiEvent::class.java)
                .subscribe({ navigationController.navigateHome() }, Timber::e)
                .addTo(this)

            // The toolbar user icon opens the paywall through the navigation controller.
            uiEvents.ofType(ToolbarUserItemClickUiEvent::class.java)
                .subscribe({ navigationController.openPaywall() }, Timber::e)
                .addTo(this)
        }
    }

    /**
     * Observe all [UiEvent]s of our screen.
     */
    private fun subscribeToUiEvents(uiEvents: Observable<UiEvent>): Disposable {
        // Splits the UI events by type into header, search and recycler handlers, combined under
        // one disposable that the caller adds to subscriptions.
        return CompositeDisposable().apply {
            subscribeToHeaderEvents(uiEvents.ofType(SearchHeaderUiEvent::class.java)).addTo(this)

            subscribeToSearchUiEvents(uiEvents.ofType(SearchUiEvent::class.java)).addTo(this)

            subscribeToRecyclerEvents(uiEvents.ofType(WidgetRecyclerView.Event::class.java)).addTo(this)
        }
    }

    /**
     * Listen for events that are coming from widgets that are drawn on the RecyclerView
     */
    @VisibleForTesting
    fun subscribeToWidgetEvents(events: Observable<WidgetEvent>): Disposable {
        // Forwards the clicked teaser model together with currentPage and currentQuery.
        // currentPage is updated only when a first page loads successfully, so the event carries
        // the latest such page.
        return events.ofType(TeaserListItemClickEvent::class.java)
            .map { it.viewModel.model }
            .subscribe(::emitSearchTeaserListItemClickEvent, Timber::e)
    }

    /**
     * Observing the [UiEvent]s that come from the RecyclerView.
     */
    @VisibleForTesting
    fun subscribeToRecyclerEvents(uiEvents: Observable<WidgetRecyclerView.Event>): Disposable {
        // A footer retry loads the next page directly. Unlike the scroll trigger, it does not
        // check canLoadNextPage first.
        return uiEvents.ofType(WidgetRecyclerView.RetryClickEvent::class.java)
            .subscribe({ loadNextPage() }, Timber::e)
    }

    @VisibleForTesting
    fun subscribeToWidgetViewModels(widgetViewModelsObservable: Observable<List<WidgetViewModel>>): Disposable {
        // Each new widget list is wrapped as a flat ScreenViewModels on the computation scheduler
        // and pushed to screenViewModelsSubject.
        return widgetViewModelsObservable
            .observeOn(computationScheduler)
            .map(::mapToScreenViewModels)
            .subscribe(screenViewModelsSubject::onNext, Timber::e)
    }

    /*
     ************************************************************************************************************
     * Companion object
     */

    companion object
}
