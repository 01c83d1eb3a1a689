/*
 * Backs a dossier screen: it loads pages of widget models through a pager, turns them into widget
 * view models held in a single repository, and exposes loading, error, title, toolbar and one-off
 * UI actions as observables delivered on the UI scheduler. onStart subscribes once to the shared
 * event subject, the widget coordinator's actions and the repository's view-model list, then loads
 * the first page. Scroll events trigger further pages, while pull-to-refresh and coordinator
 * refreshes cancel in-flight loads and reload with forced refresh. Welcome ads are inserted in two
 * steps: the view model asks for a size through an action, and the callback performs the
 * insertion. onCleared stops the coordinator and tracking dispatcher, disposes every subscription
 * and destroys the widget view models.
 */
package ch.blick.news.news.dossier.ui

import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.andThenCompletable
import ch.blick.news.base.pager.Pager
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import ch.blick.news.news.blu.factory.DorneVexModelFactory
import ch.blick.news.news.blu.factory.WelcomeAdParams
import ch.blick.news.news.blu.usecase.ActivateAdContextUseCase
import ch.blick.news.news.blu.usecase.ResetAdPlacementPositionCounterUseCase
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.dossier.blu.dispatcher.DossierTrackingEventDispatcher
import ch.blick.news.news.extensions.waitUntilThresholdIsCrossed
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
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
 * Widget view models are created with the same eventSubject this class listens to, so their events
 * reach the handlers bound in onStart.
 */
class DossierViewModel(
    private val activateAdContextUseCase: ActivateAdContextUseCase,
    private val dorneVexModelFactory: DorneVexModelFactory,
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val dossierTrackingEventDispatcher: DossierTrackingEventDispatcher,
    private val eventSubject: Subject<Event>,
    private val metadataProvider: MetadataProvider,
    private val pager: Pager<Page, Int>,
    private val navigationController: NavigationController,
    private val path: String,
    private val resetAdPlacementPositionCounterUseCase: ResetAdPlacementPositionCounterUseCase,
    private val screenViewModelsSubject: Subject<ScreenViewModels>,
    private val uiScheduler: Scheduler,
    private val userRepository: UserData.Repository,
    private val userToolbarIconLayoutMapper: UserToolbarIconLayoutMapper,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepository: SingleWidgetViewModelRepository,
) : ScopeViewModel() {

    /**
     * A PublishSubject keeps no history, so actions emitted while nothing is subscribed to
     * actions() are lost.
     */
    private val actionSubject: PublishSubject<DossierViewModelAction> = PublishSubject.create()
    /**
     * Holds the long-lived subscriptions made in onStart; only onCleared disposes them, so they
     * outlive stop/start cycles of the screen.
     */
    private val lifecycleDisposables = CompositeDisposable()

    /**
     * Every event handler built from this stream runs on the computation scheduler, whichever
     * thread called sendUiEvent or emitted the widget event.
     */
    private val eventObservable: Observable<Event> by lazy { eventSubject.observeOn(computationScheduler) }
    /**
     * Starts at false, so a new observer sees no error until a first-page load fails.
     */
    private val errorSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    /**
     * Starts at true, so the screen shows loading before the first load has even subscribed.
     */
    private val loadingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
    /**
     * Holds page-load subscriptions; onPullToRefresh clears it to cancel pending loads, while
     * dispose in onCleared ends it for good.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    /**
     * Resolved lazily through Koin with this view model's scope id as parameter.
     */
    private val widgetCoordinator: WidgetCoordinator by inject { parametersOf(scope.id) }
    /**
     * Has no default value, so titles() emits nothing until the first page has loaded.
     */
    private val titleSubject: Subject<String> by lazy { BehaviorSubject.create() }
    val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider by lazy {
        object : WidgetViewModelRepository.Provider {
            override fun getRepository(): WidgetViewModelRepository = widgetViewModelRepository
        }
    }

    companion object

    /**
     * The result may be null; it is wrapped unchanged in a DossierNavigationBackEvent on the
     * shared event stream.
     */
    fun onBlickScreenResult(result: BlickScreenResult?) {
        emitBackEvent(result)
    }

    /**
     * hide() stops subscribers from casting the stream back to a subject and pushing actions into
     * it.
     */
    fun actions(): Observable<DossierViewModelAction> = actionSubject.hide()
        .observeOn(uiScheduler)

    fun titles(): Observable<String> = titleSubject
        .hide()
        .observeOn(uiScheduler)

    /**
     * Emits a new icon layout each time the user repository emits, mapped from the optional user.
     */
    fun userIconLayouts(): Observable<Toolbar.UserIconLayout> = userRepository.observeUser()
        .map { optionalUser -> userToolbarIconLayoutMapper.mapToIconLayout(optionalUser) }
        .observeOn(uiScheduler)

    fun widgetViewModelRepositoryProvider(): WidgetViewModelRepository.Provider = widgetViewModelRepositoryProvider

    fun sendUiEvent(uiEvent: UiEvent) {
        eventSubject.onNext(uiEvent)
    }

    fun errorStateObservable(): Observable<Boolean> = errorSubject
        .hide()
        .observeOn(uiScheduler)

    fun loadingStateObservable(): Observable<Boolean> = loadingSubject
        .hide()
        .observeOn(uiScheduler)

    fun widgetViewModels(): Observable<List<WidgetViewModel>> = widgetViewModelRepository.viewModels
        .observeOn(uiScheduler)

    /**
     * Delegates to the metadata provider and can return null.
     */
    fun metadata(): Metadata? = metadataProvider.getMetadata()

    /**
     * Order here: coordinator and dispatcher stop first, then every subscription is disposed, then
     * the current widget view models are destroyed before the repository is emptied.
     */
    override fun onCleared() {
        widgetCoordinator.stop()
        dossierTrackingEventDispatcher.stop()
        subscriptions.dispose()
        lifecycleDisposables.dispose()
        currentWidgetViewModels().forEach { it.destroy() }
        widgetViewModelRepository.clearWidgetViewModels()
    }

    fun onStart() {
        // onStart can run many times; once the four lifecycle subscriptions exist, a repeat call
        // returns early and does not reload the first page.
        if (lifecycleDisposables.size() > 0) {
            // No need to perform any other action since we have already the subscriptions
            Timber.d("No need to perform any other action since we have already the subscriptions")
            return
        }

        widgetCoordinator.start()
        dossierTrackingEventDispatcher.start()

        // The raw repository stream is passed here; subscribeToLoadNextPageEvent moves it to the
        // computation scheduler itself.
        eventObservable
            .ofType(RecyclerViewEvent::class.java)
            .run {
                subscribeToLoadNextPageEvent(
                    recyclerViewEvents = this,
                    widgetViewModelsObservable = widgetViewModelRepository.viewModels,
                )
            }
            .addTo(lifecycleDisposables)

        eventObservable
            .ofType(UiEvent::class.java)
            .run(::bindUiEvents)
            .addTo(lifecycleDisposables)

        widgetCoordinator.actions
            .run(::subscribeToCoordinatorActions)
            .addTo(lifecycleDisposables)

        widgetViewModelRepository.viewModels
            .run(::subscribeToWidgetViewModels)
            .addTo(lifecycleDisposables)

        // Runs after all subscriptions are in place, so the page-fetched event and view-model
        // updates from this load reach them.
        loadFirstPage()
    }

    /**
     * Splits UI events into dossier events and recycler view events and returns both subscriptions
     * as one disposable.
     */
    private fun bindUiEvents(uiEvents: Observable<UiEvent>): Disposable =
        CompositeDisposable().also { disposable ->
            uiEvents
                .ofType(DossierUiEvent::class.java)
                .run(::subscribeDossierEvents)
                .addTo(disposable)

            uiEvents
                .ofType(WidgetRecyclerView.Event::class.java)
                .run(::subscribeToRecyclerEvents)
                .addTo(disposable)
        }

    private fun currentWidgetViewModels(): List<WidgetViewModel> = widgetViewModelRepository.getWidgetViewModels()

    @VisibleForTesting
    fun updateWidgetViewModels(page: Page) {
        val widgetViewModels = currentWidgetViewModels()
        val previousWidgetIds = widgetViewModels.map { it.label }
        widgetViewModels.forEach { it.destroy() }
        replaceWidgets(page.widgetModels)
        removeWidgetsFromCache(previousWidgetIds)
    }

    private fun createWidgetViewModel(model: WidgetModel): WidgetViewModel = widgetViewModelFactory.createViewModel(model, eventSubject)

    /**
     * Replaces the whole list, unlike addWidgets which appends for later pages.
     */
    private fun replaceWidgets(widgetModels: List<WidgetModel>) {
        val viewModels = widgetModels.map(::createWidgetViewModel)
        widgetViewModelRepository.setViewModels(viewModels)
    }

    @VisibleForTesting
    fun subscribeDossierEvents(uiEvents: Observable<DossierUiEvent>): Disposable =
        CompositeDisposable().also { disposable ->
            uiEvents
                .ofType(PullToRefreshUiEvent::class.java)
                .subscribe(
                    { onPullToRefresh() },
                    Timber::e,
                )
                .addTo(disposable)

            // The error flag is cleared before the first page is reloaded, so the error view hides
            // while loading starts.
            uiEvents
                .ofType(ReloadScreenClickUiEvent::class.java)
                .doOnNext { hideError() }
                .subscribe(
                    { loadFirstPage() },
                    Timber::e,
                )
                .addTo(disposable)

            uiEvents
                .ofType(ToolbarNavigationItemClickUiEvent::class.java)
                .subscribe(
                    { navigationController.navigateBack() },
                    Timber::e,
                )
                .addTo(disposable)

            uiEvents
                .ofType(ToolbarUserItemClickUiEvent::class.java)
                .subscribe(
                    { navigationController.openUserProfile() },
                    Timber::e,
                )
                .addTo(disposable)
        }

    /**
     * Clearing first cancels any first-page, next-page or refresh load still running, so a stale
     * result cannot overwrite the refreshed list.
     */
    private fun onPullToRefresh() {
        subscriptions.clear()
        refreshPage()
    }

    @VisibleForTesting
    fun loadNextPage() {
        pager.loadAll()
            .doOnSubscribe { updateFooterState(WidgetFooterAdapter.State.Loading) }
            .doOnSuccess(::emitPageFetched)
            .map { page -> page.widgetModels }
            .doOnSuccess(::addWidgets)
            .doOnSuccess { updateFooterState(WidgetFooterAdapter.State.NotLoading) }
            .doOnError { updateFooterState(WidgetFooterAdapter.State.Error) }
            .subscribe(
                { Timber.d("Next page loaded successfully.") },
                Timber::e,
            )
            .addTo(subscriptions)
    }

    @VisibleForTesting
    fun loadFirstPage() {
        loadPage(forceRefresh = false)
            .doOnSubscribe { startLoading() }
            .doOnSuccess(::updateWidgetViewModels)
            .doOnError { showError() }
            .doFinally { stopLoading() }
            .doOnSuccess {
                widgetCoordinator.reset()
                dossierTrackingEventDispatcher.restart()
            }
            .subscribe(
                { Timber.d("First page loaded successfully.") },
                Timber::e,
            )
            .addTo(subscriptions)
    }

    @VisibleForTesting
    fun refreshPage() {
        loadPage(forceRefresh = true)
            .doOnSuccess { navigationController.performPendingNavigation() }
            .doOnSuccess(::updateWidgetViewModels)
            .doOnError { showSnackbar(R.string.dossier_loading_error) }
            .doFinally { sendHideRefreshing() }
            .subscribe(
                { Timber.d("Refresh completed successfully.") },
                Timber::e,
            )
            .addTo(subscriptions)
    }

    @VisibleForTesting
    fun loadPage(forceRefresh: Boolean): Single<Page> = pager.loadNextPage(forceRefresh)
        .andThenCompletable(resetAdPlacementPositionCounterUseCase.resetCounterAsync())
        .andThenCompletable(activateAdContextUseCase.activateContextAsync(path))
        .doOnSuccess { page -> publishPageTitle(page) }
        .doOnSuccess { page -> emitPageFetched(page) }

    /**
     * A missing title is published as an empty string, so titles() always emits after a successful
     * load.
     */
    private fun publishPageTitle(page: Page) {
        val loadedTitle = page
            .metadata
            .title
            .orEmpty()
        this.titleSubject.onNext(loadedTitle)
    }

    @VisibleForTesting
    fun canLoadMore(): Boolean = !pager.isLoading && pager.hasNextPage

    @VisibleForTesting
    fun subscribeToLoadNextPageEvent(
        recyclerViewEvents: Observable<RecyclerViewEvent>,
        widgetViewModelsObservable: Observable<List<WidgetViewModel>>,
    ): Disposable =
        // Request the next page once the scroll threshold is crossed and more pages are available
        recyclerViewEvents
            .waitUntilThresholdIsCrossed(widgetViewModelsObservable.observeOn(computationScheduler), 3)
            .filter { canLoadMore() }
            .subscribe(
                { loadNextPage() },
                Timber::e,
            )

    /**
     * Sent as an action so the view updates the footer adapter; see loadNextPage for the state
     * order.
     */
    private fun updateFooterState(state: WidgetFooterAdapter.State) {
        actionSubject.onNext(
            UpdateWidgetRecyclerViewFooterStateAction(state),
        )
    }

    private fun showError() {
        errorSubject.onNext(true)
    }

    private fun hideError() {
        errorSubject.onNext(false)
    }

    private fun startLoading() {
        loadingSubject.onNext(true)
    }

    private fun stopLoading() {
        loadingSubject.onNext(false)
    }

    private fun showSnackbar(@StringRes messageResId: Int) {
        actionSubject.onNext(ShowSnackbarAction(messageResId))
    }

    /**
     * Goes through scrollToPosition with position 0 (jump), unlike smoothScrollToPosition used
     * after welcome ads.
     */
    private fun scrollToTop() {
        scrollToPosition(0)
    }

    private fun scrollToPosition(position: Int) {
        actionSubject.onNext(
            ScrollWidgetRecyclerViewToPositionAction(position),
        )
    }

    /**
     * Keys are widget labels; the view uses them to drop cached entries for widgets that no longer
     * exist.
     */
    private fun removeWidgetsFromCache(keys: List<String>) {
        actionSubject.onNext(RemoveWidgetsFromWidgetRecyclerViewCacheAction(keys))
    }

    /**
     * Appends after the existing view models; each one is created with the shared eventSubject.
     */
    private fun addWidgets(widgetModels: List<WidgetModel>) {
        val viewModels = widgetModels.map(::createWidgetViewModel)
        widgetViewModelRepository.addWidgetViewModels(viewModels)
    }

    @VisibleForTesting
    fun subscribeToRecyclerEvents(uiEvents: Observable<WidgetRecyclerView.Event>): Disposable =
        uiEvents
            .ofType(WidgetRecyclerView.RetryClickEvent::class.java)
            .subscribe(
                { loadNextPage() },
                Timber::e,
            )

    @VisibleForTesting
    fun subscribeToWidgetViewModels(widgetViewModelsObservable: Observable<List<WidgetViewModel>>): Disposable =
        widgetViewModelsObservable
            .observeOn(computationScheduler)
            .map(::flattenList)
            .subscribe(
                screenViewModelsSubject::onNext,
                Timber::e,
            )

    private fun flattenList(widgetViewModels: List<WidgetViewModel>): ScreenViewModels =
        ScreenViewModels.FlattenList(widgetViewModels)

    @VisibleForTesting
    fun subscribeToCoordinatorActions(actions: Observable<WidgetCoordinator.Action>): Disposable {
        return actions.observeOn(computationScheduler)
            .subscribe(
                { action -> handleCoordinatorAction(action) },
                Timber::e,
            )
    }

    private fun handleCoordinatorAction(action: WidgetCoordinator.Action) {
        // A refresh request follows the pull-to-refresh path, so it also cancels in-flight loads;
        // unknown actions are logged as warnings and otherwise ignored.
        return when (action) {
            is WidgetCoordinator.InsertWelcomeAdAction -> requestWelcomeAdSize(
                position = action.index,
                welcomeAdParams = action.welcomeAdParams,
            )
            is WidgetCoordinator.RefreshScreenAction -> onPullToRefresh()
            is WidgetCoordinator.ScrollToTopAction -> scrollToTop()
            is WidgetCoordinator.ScrollToWidgetAfterWelcomeAdAction -> scrollToWidgetAfterWelcomeAd(action.dorneVexViewModel)
            else -> Timber.w("Unexpected widget coordinator action on dossier: $action")
        }
    }

    @VisibleForTesting
    fun insertWelcomeAd(
        @Dimension height: Int,
        index: Int,
        welcomeAdParams: WelcomeAdParams,
        @Dimension width: Int,
    ) {
        // The cast requires the factory to return an DorneVexViewModel for a welcome-ad model.
        // Any other type throws ClassCastException.
        val viewModel = createWidgetViewModel(
            dorneVexModelFactory.createModel(height, null, welcomeAdParams, width),
        ) as DorneVexViewModel
        // The position comes from the coordinator's InsertWelcomeAdAction index, passed through
        // requestWelcomeAdSize.
        widgetViewModelRepository.insertWidgetViewModel(index, viewModel)
    }

    @VisibleForTesting
    fun requestWelcomeAdSize(
        position: Int,
        welcomeAdParams: WelcomeAdParams,
    ) {
        RequestWelcomeAdSizeAction { height, width ->
            insertWelcomeAd(height, position, welcomeAdParams, width)
        }.also(actionSubject::onNext)
    }

    @VisibleForTesting
    fun scrollToWidgetAfterWelcomeAd(dorneVexViewModel: DorneVexViewModel) {
        // indexOf compares with the current list, so the ad view model must still be in the
        // repository.
        val index = currentWidgetViewModels().indexOf(dorneVexViewModel)
        // Scrolls only if the ad exists and is not the last item; with five widgets (lastIndex 4)
        // an ad at 2 scrolls to 3, while an ad at 4 does nothing.
        if (index == -1 || index >= currentWidgetViewModels().lastIndex) return
        return smoothScrollToPosition(index + 1)
    }

    @VisibleForTesting
    fun smoothScrollToPosition(position: Int) {
        actionSubject.onNext(
            SmoothScrollWidgetRecyclerViewToPositionAction(position),
        )
    }

    /**
     * Emitted from refreshPage's doFinally, so the refresh indicator is hidden after success,
     * failure or cancellation.
     */
    private fun sendHideRefreshing() {
        actionSubject.onNext(HideRefreshingAction)
    }

    private fun emitBackEvent(result: BlickScreenResult?) {
        eventSubject.onNext(DossierNavigationBackEvent(result))
    }

    /**
     * Emitted for first, refreshed and next pages alike; the first two come through loadPage, the
     * last from loadNextPage directly.
     */
    private fun emitPageFetched(page: Page) {
        eventSubject.onNext(DossierPageFetchedEvent(page))
    }
}
