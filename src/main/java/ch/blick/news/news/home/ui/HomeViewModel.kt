/*
 * Drives the home news feed. It loads the home page through a pager, turns the page's widget
 * models into widget view models kept in a repository, and exposes layout, loading, action and
 * presentation streams that the view reads on the UI scheduler. Input arrives as events on the
 * shared event subject, bottom navigation events, widget coordinator actions and Fenteno
 * controller actions. startObserving subscribes to all of these once and then loads the first
 * page. Page loads live in their own disposable, so a pull-to-refresh can cancel them without
 * dropping the long-lived subscriptions, and onCleared tears everything down.
 */
package ch.blick.news.news.home.ui

import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.extensions.andThenCompletable
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.base.pager.Pager
import ch.blick.news.base.preference.Preference
import ch.blick.news.base.util.Optional
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.article.ui.ArticleViewModel
import ch.blick.news.news.blu.controller.fenteno.FentenoController
import ch.blick.news.news.blu.controller.fenteno.FentenoControllerAction
import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import ch.blick.news.news.blu.factory.DorneVexModelFactory
import ch.blick.news.news.blu.factory.WelcomeAdParams
import ch.blick.news.news.blu.usecase.ActivateAdContextUseCase
import ch.blick.news.news.blu.usecase.ResetAdPlacementPositionCounterUseCase
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.extensions.isToiTeaserPage
import ch.blick.news.news.extensions.waitUntilThresholdIsCrossed
import ch.blick.news.news.home.blu.dispatcher.HomeTrackingEventDispatcher
import ch.blick.news.news.interfaces.BlickPlusOfferPageScreenResult
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.piano.domain.PianoExperienceEvent
import ch.blick.news.news.piano.domain.StartPianoExperienceUseCase
import ch.blick.news.news.piano.extensions.isPlacementNone
import ch.blick.news.news.piano.extensions.ofEventType
import ch.blick.news.news.piano.extensions.startsWithPlacement
import ch.blick.news.news.piano.ui.PianoOverlayTemplateEvent
import ch.blick.news.news.subscription.aboShop.AboShopDialogEvent
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModel
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationEvent
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationViewModel
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoPresentationProvider
import ch.blick.news.subscription.ui.extensions.isFullscreen
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.events.NonSite
import io.piano.android.composer.model.events.ShowTemplate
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
import io.piano.android.composer.model.Event as PianoEvent

/**
 * View model of the home screen and also a MetadataProvider that hands out the injected provider's
 * metadata. Most UI work is not done here: it is emitted as a HomeViewModelAction on
 * widgetActionSubject or as an event on eventSubject, and the fragment and other listeners act on
 * it. Call startObserving before expecting any reaction to events; until then, only the exposed
 * streams and their default values are live.
 */
internal class HomeViewModel(
    private val activateAdContextUseCase: ActivateAdContextUseCase,
    private val dorneVexModelFactory: DorneVexModelFactory,
    private val computationScheduler: Scheduler,
    private val configuration: NewsConfiguration,
    private val eventSubject: Subject<Event>,
    private val homeTrackingEventDispatcher: HomeTrackingEventDispatcher,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    val newsBottomNavigationViewModel: NewsBottomNavigationViewModel,
    private val pager: Pager<Page, @JvmSuppressWildcards Int>,
    private val preference: Preference,
    private val resetAdPlacementPositionCounterUseCase: ResetAdPlacementPositionCounterUseCase,
    private val screenViewModelsSubject: Subject<ScreenViewModels>,
    private val startPianoExperienceUseCase: StartPianoExperienceUseCase,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiScheduler: Scheduler,
    private val userToolbarIconLayoutMapper: UserToolbarIconLayoutMapper,
    private val userRepository: UserData.Repository,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepository: SingleWidgetViewModelRepository
) : ScopeViewModel(), MetadataProvider {

    /**
     * Wraps the single repository in the Provider interface so widgets can reach the same
     * repository this class fills. The wrapper object is created on first access and then reused.
     */
    val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider by lazy {
        object : WidgetViewModelRepository.Provider {

            override fun getRepository(): WidgetViewModelRepository = widgetViewModelRepository
        }
    }

    /**
     * Carries every one-off UI command to the view. A PublishSubject keeps no history, so commands
     * emitted while nobody subscribes to actions() are lost.
     */
    private val widgetActionSubject: Subject<HomeViewModelAction> by lazy {
        PublishSubject.create<HomeViewModelAction>()
    }

    /**
     * Holds the long-lived subscriptions made in startObserving. Its size also serves as the guard
     * against subscribing twice.
     */
    private val disposables = CompositeDisposable()

    /**
     * Every ofType subscriber below builds on this stream, so all event handling runs on the
     * computation scheduler, whatever thread called onNext on the subject.
     */
    private val eventObservable: Observable<Event> by lazy {
        eventSubject.observeOn(computationScheduler)
    }

    /**
     * Starts at false. showError pushes true and hideError pushes false, and refreshing() exposes
     * these values to the view.
     */
    private val refreshingSubject: Subject<Boolean> by lazy {
        BehaviorSubject.createDefault(false)
    }

    /**
     * Starts at true, so the first subscriber to isLoading sees the loading state before any page
     * request has begun.
     */
    private val loadingSubject: Subject<Boolean> by lazy {
        BehaviorSubject.createDefault(true)
    }

    /**
     * Updated from onAlphaChanged and sent with each HomePageFetchedEvent, so listeners know
     * whether the page arrived while the home screen was shown.
     */
    private var isScreenVisible = true

    /**
     * Starts with defaultLayout: the premium flag, non-immersive, the DEFAULT configuration and no
     * top navigation tabs. updateLayout replaces it with each fetched page, and a BehaviorSubject
     * gives late subscribers the latest layout.
     */
    val layoutSubject: BehaviorSubject<HomeFragment.Layout> by lazy {
        BehaviorSubject.createDefault(defaultLayout())
    }

    /**
     * Holds only the page loads (initial, refresh and next page). refreshFeed clears it to cancel
     * loads that are still running, and clear leaves it usable for new loads.
     */
    private val pageDisposables = CompositeDisposable()

    /**
     * Resolved by Koin on first access, with the shared event subject, metadata provider and
     * navigation controller passed in as parameters.
     */
    private val fentenoController: FentenoController by inject {
        parametersOf(eventSubject, metadataProvider, navigationController)
    }
    private val fentenoPresentationProvider: FentenoPresentationProvider by inject()
    /**
     * Has no initial value, so subscribers receive nothing until the first show or hide. An empty
     * Optional means no presentation is shown, and a filled one carries the presentation to
     * display.
     */
    private val fentenoPresentationSubject: BehaviorSubject<Optional<FentenoPresentation>> =
        BehaviorSubject.create()
    private val urlProvider: UrlProvider by inject()
    private val widgetCoordinator: WidgetCoordinator by inject()

    /**
     * Stops the Fenteno controller and the widget coordinator, disposes both subscription groups,
     * then destroys each current widget view model before emptying the repository. The view models
     * are destroyed while they are still reachable through the repository.
     */
    override fun onCleared() {
        // Fenteno
        fentenoController.dispose()
        widgetCoordinator.stop()
        // Rx
        disposables.dispose()
        homeTrackingEventDispatcher.onStop()
        pageDisposables.dispose()
        currentWidgetViewModels().forEach { it.destroy() }
        widgetViewModelRepository.clearWidgetViewModels()
    }

    override fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    /**
     * Subscribes to every input stream and then runs loadInitialData. If the subscriptions already
     * exist, the method returns at once, so repeated calls neither duplicate handlers nor reload
     * the page.
     */
    fun startObserving() {
        if (disposables.size() > 0) {
            Timber.Forest.d("No need to perform any other action since we have already the subscriptions")
            return
        }

        // The controller and coordinator are started before their action streams are observed
        // further down.
        fentenoController.subscribe()

        widgetCoordinator.start()
        homeTrackingEventDispatcher.onStart()

        observeAboShopEvents(
            eventObservable.ofType(AboShopDialogEvent::class.java)
        ).addTo(disposables)

        observeNavigationEvents(
            newsBottomNavigationViewModel.events.observeOn(computationScheduler)
        ).addTo(disposables)

        // The repository's list stream is passed in because the threshold check needs the current
        // widget list as well as the attach events.
        subscribeToLoadNextPageEvent(
            eventObservable.ofType(RecyclerViewEvent::class.java),
            widgetViewModelRepository.viewModels
        ).addTo(disposables)

        subscribeToPianoExperienceEvents(
            eventObservable.ofType(PianoExperienceEvent::class.java)
        ).addTo(disposables)

        observePianoOverlayEvents(
            eventObservable.ofType(PianoOverlayTemplateEvent::class.java)
        ).addTo(disposables)

        observeFentenoActions(
            fentenoController.getActions()
        ).addTo(disposables)

        observeUiEvents(
            eventObservable.ofType(UiEvent::class.java)
        ).addTo(disposables)

        observeWidgetActions(
            widgetCoordinator.actions
        ).addTo(disposables)

        // The subscription status is observed independently of the event subject.
        observeSubscriptionState().addTo(disposables)

        observeWidgetViewModels(
            widgetViewModelRepository.viewModels
        ).addTo(disposables)

        // Runs last, so every handler above is already listening when the first page arrives.
        loadInitialData()
    }

    /**
     * Used both as the seed of layoutSubject and as the fallback in currentLayout.
     */
    private fun defaultLayout(): HomeFragment.Layout {
        return HomeFragment.Layout(
            isPremiumEnabled(),
            false,
            defaultConfiguration,
            emptyTopNavigation()
        )
    }

    /**
     * Reads a global flag from SubscriptionDomainConfiguration, so the value can differ between
     * calls if that flag changes.
     */
    @VisibleForTesting
    fun isPremiumEnabled(): Boolean = SubscriptionDomainConfiguration.isEnabled

    /**
     * Gates Fenteno paywalls on the same global flag that isPremiumEnabled reads.
     */
    @VisibleForTesting
    fun canShowFentenoPresentation(): Boolean = SubscriptionDomainConfiguration.isEnabled

    private fun emptyTopNavigation(): HomeFragment.Layout.TopNavigation {
        return HomeFragment.Layout.TopNavigation(false, emptyList())
    }

    @VisibleForTesting
    fun observeSubscriptionState(): Disposable {
        // Only true values pass, so a user who gains a subscription has any visible Fenteno
        // presentation hidden. Losing a subscription does nothing here.
        return subscriptionRepository
            .observeSubscriptionStatus()
            .filter { it }
            .subscribe({ hideFentenoPresentation() }, Timber.Forest::e)
    }

    /**
     * Maps each list the repository emits into a flattened ScreenViewModels value on the
     * computation scheduler and pushes it into the shared screenViewModelsSubject, so other
     * observers of that subject follow the home widgets.
     */
    @VisibleForTesting
    fun observeWidgetViewModels(
        widgetViewModelsObservable: Observable<List<WidgetViewModel>>
    ): Disposable {
        return widgetViewModelsObservable.observeOn(computationScheduler)
            .map(::toScreenViewModels)
            .subscribe(screenViewModelsSubject::onNext, Timber.Forest::e)
    }

    /**
     * Only a positive button click opens the abo shop URL from the configuration. Other dialog
     * events are ignored.
     */
    @VisibleForTesting
    fun observeAboShopEvents(events: Observable<AboShopDialogEvent>): Disposable {
        return events.ofType(AboShopDialogEvent.PositiveButtonClick::class.java)
            .subscribe({ openAboShopUrl() }, Timber.Forest::e)
    }

    /**
     * Tapping the already selected bottom navigation item scrolls the feed smoothly to the top.
     */
    @VisibleForTesting
    fun observeNavigationEvents(
        events: Observable<NewsBottomNavigationEvent>
    ): Disposable {
        return events.ofType(NewsBottomNavigationEvent.ItemReselected::class.java)
            .subscribe({ smoothScrollToTop() }, Timber.Forest::e)
    }

    @VisibleForTesting
    fun subscribeToLoadNextPageEvent(
        recyclerViewEvents: Observable<RecyclerViewEvent>,
        widgetViewModelsObservable: Observable<List<WidgetViewModel>>
    ): Disposable {

        // Switches list updates to the computation scheduler so they are compared on the same
        // scheduler as the event stream.
        val newWidgetsObservable = widgetViewModelsObservable.observeOn(computationScheduler)

        // Waits until the attached widget is within 3 items of the end of the list
        return recyclerViewEvents
            .waitUntilThresholdIsCrossed(newWidgetsObservable, 3)
            .filter { canLoadNextPage() }
            .subscribe({ loadNextPage() }, Timber.Forest::e)
    }

    /**
     * Splits Piano experience events into two independent streams held in one composite, so
     * disposing the result stops both of them.
     */
    @VisibleForTesting
    fun subscribeToPianoExperienceEvents(
        events: Observable<PianoExperienceEvent>
    ): Disposable {
        // A ShowTemplate event is shown as an overlay only when its display mode is MODAL. Other
        // display modes are dropped.
        val disposable = CompositeDisposable()

        events.map { it.pianoEvent }
            .ofEventType<ShowTemplate>()
            .filter { it.eventData.displayMode == DisplayMode.MODAL }
            .subscribe(::showPianoOverlay, Timber.Forest::e)
            .addTo(disposable)

        // A Fenteno paywall is shown only when the placement filters pass, premium is enabled
        // and the fetched presentation is fullscreen. Non-fullscreen presentations are dropped.
        events.map { it.pianoEvent }
            .ofEventType<NonSite>()
            .filter { it.startsWithPlacement() }
            .filter { !it.isPlacementNone() }
            .filter { canShowFentenoPresentation() }
            .flatMapSingle(::startPianoExperience)
            .filter { it.presentation.isFullscreen }
            .subscribe(
                { showFentenoPresentation(it.pianoExperienceId, it.presentation) },
                Timber.Forest::e
            )
            .addTo(disposable)

        return disposable
    }

    /**
     * Handles three kinds of template clicks from the overlay, each filtered on its own
     * subscription of the same stream: close, an external link and content.
     */
    @VisibleForTesting
    fun observePianoOverlayEvents(
        events: Observable<PianoOverlayTemplateEvent>
    ): Disposable {
        val disposable = CompositeDisposable()

        // A close click only closes the overlay.
        events
            .filter { it.pianoTemplateEvent.eventKey == "piano_click_close" }
            .subscribe({ closePianoOverlay() }, Timber.Forest::e)
            .addTo(disposable)

        // An external link click keeps the overlay open and opens the URL. Blank or null URLs are
        // filtered out first, which makes the non-null assertion hold.
        events
            .filter { it.pianoTemplateEvent.eventKey == "piano_click" }
            .filter { it.pianoTemplateEvent.clickElement == "external_link" }
            .filter { !it.pianoTemplateEvent.targetUrl.isNullOrBlank() }
            .map { it.pianoTemplateEvent.targetUrl!! }
            .subscribe({ openLink(it.toLink()) }, Timber.Forest::e)
            .addTo(disposable)

        // A content click always closes the overlay, and then opens the target URL only when it is
        // not null.
        events
            .filter { it.pianoTemplateEvent.eventKey == "piano_click" }
            .filter { it.pianoTemplateEvent.clickElement == "content" }
            .subscribe({ event ->
                closePianoOverlay()
                event.pianoTemplateEvent.targetUrl?.let { openLink(it.toLink()) }
            }, Timber.Forest::e)
            .addTo(disposable)

        return disposable
    }

    /**
     * Every Fenteno controller action goes through handleFentenoAction.
     */
    @VisibleForTesting
    fun observeFentenoActions(
        actions: Observable<FentenoControllerAction>
    ): Disposable {
        return actions.subscribe(::handleFentenoAction, Timber.Forest::e)
    }

    /**
     * Moves coordinator actions onto the computation scheduler before they reach
     * handleWidgetAction.
     */
    @VisibleForTesting
    fun observeWidgetActions(
        actions: Observable<WidgetCoordinator.Action>
    ): Disposable {
        return actions.observeOn(computationScheduler)
            .subscribe(::handleWidgetAction, Timber.Forest::e)
    }

    /**
     * Splits UI events by type into four handler groups that share one returned disposable.
     */
    private fun observeUiEvents(uiEvents: Observable<UiEvent>): Disposable {
        val disposable = CompositeDisposable()

        observeHomeUiEvents(uiEvents.ofType(HomeUiEvent::class.java)).addTo(disposable)
        observeTabLayoutEvents(uiEvents.ofType(ImmersiveTabLayout.Event::class.java)).addTo(disposable)
        observeToolbarEvents(uiEvents.ofType(ImmersiveToolbar.Event::class.java)).addTo(disposable)
        observeRetryEvents(uiEvents.ofType(WidgetRecyclerView.Event::class.java)).addTo(disposable)

        return disposable
    }

    /**
     * A reload click first resets the error state through hideError and then runs the full initial
     * load again, including the loading indicator.
     */
    @VisibleForTesting
    fun observeHomeUiEvents(uiEvents: Observable<HomeUiEvent>): Disposable {
        val disposable = CompositeDisposable()

        uiEvents.ofType(PullToRefreshUiEvent::class.java)
            .subscribe({ refreshFeed() }, Timber.Forest::e)
            .addTo(disposable)

        uiEvents.ofType(ReloadScreenClickUiEvent::class.java)
            .doOnNext { hideError() }
            .subscribe({ loadInitialData() }, Timber.Forest::e)
            .addTo(disposable)

        return disposable
    }

    /**
     * Only tabs tagged with a Page.Topic react. The tracking event with the topic's link and text
     * goes out before the link is opened.
     */
    @VisibleForTesting
    fun observeTabLayoutEvents(uiEvents: Observable<ImmersiveTabLayout.Event>): Disposable {
        return uiEvents.ofType(ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent::class.java)
            .filter { it.tab.tag is Page.Topic }
            .map { it.tab.tag as Page.Topic }
            .doOnNext { topNavigationClicked(it.link, it.text) }
            .map { it.link }
            .subscribe({ openLink(it) }, Timber.Forest::e)
    }

    /**
     * The Blick logo scrolls to the top, and the user icon opens the profile.
     */
    @VisibleForTesting
    fun observeToolbarEvents(uiEvents: Observable<ImmersiveToolbar.Event>): Disposable {
        val disposable = CompositeDisposable()

        uiEvents.ofType(ImmersiveToolbar.ImmersiveToolbarBlickLogoClickEvent::class.java)
            .subscribe({ smoothScrollToTop() }, Timber.Forest::e)
            .addTo(disposable)

        // The Blick Plus click is tracked first. The subscription is then checked at click time:
        // subscribers go to the Blick Plus section, and everyone else gets the paywall.
        uiEvents.ofType(ImmersiveToolbar.ImmersiveToolbarBlickPlusLogoClickEvent::class.java)
            .doOnNext { sendToolbarBlickPlusClickEvent() }
            .subscribe({
                if (subscriptionRepository.hasActiveSubscription()) {
                    openHome()
                } else {
                    openAboShop()
                }
            }, Timber.Forest::e)
            .addTo(disposable)

        uiEvents.ofType(ImmersiveToolbar.ImmersiveToolbarUserClickEvent::class.java)
            .subscribe({ navigationController.openProfile() }, Timber.Forest::e)
            .addTo(disposable)

        return disposable
    }

    /**
     * A retry click in the footer retries the next-page load, which sets the footer back to
     * Loading.
     */
    @VisibleForTesting
    fun observeRetryEvents(uiEvents: Observable<WidgetRecyclerView.Event>): Disposable {
        return uiEvents.ofType(WidgetRecyclerView.RetryClickEvent::class.java)
            .subscribe({ loadNextPage() }, Timber.Forest::e)
    }

    /**
     * Step order on success: fetchHomePage has already updated the layout and sent the fetched
     * event, then pending navigation runs, the widgets are replaced and the Piano experience
     * starts for path "/". The loading indicator shows on subscribe and hides on both success and
     * error. The new profile tooltip is checked only after a successful load. The load is kept in
     * pageDisposables, so refreshFeed can cancel it.
     */
    @VisibleForTesting
    fun loadInitialData() {
        fetchHomePage(false)
            .doOnSubscribe { showLoading() }
            .doOnSuccess { navigationController.performPendingNavigation() }
            .doOnSuccess(::updateWidgets)
            .doOnSuccess { startPianoExperienceUseCase.startExperience(metadata = it.metadata, path = "/") }
            .doOnError { showError() }
            .doFinally { hideLoading() }
            .subscribe({ showNewProfileTooltipIfNeeded() }, Timber.Forest::e)
            .addTo(pageDisposables)
    }

    /**
     * Loads a page from the pager, then runs the ad counter reset and the ad context activation
     * for "/" in that order. The chain still yields the Page, as the following steps take a Page.
     * Only after both ad steps does it update the layout and send the fetched event.
     */
    @VisibleForTesting
    fun fetchHomePage(forceRefresh: Boolean): Single<Page> {
        return pager.loadNextPage(forceRefresh)
            .andThenCompletable(resetAdPlacementPositionCounterUseCase.resetCounterAsync())
            .andThenCompletable(activateAdContextUseCase.activateContextAsync("/"))
            .doOnSuccess(::updateLayout)
            .doOnSuccess(::onPageFetched)
    }

    /**
     * Forces a fresh load. On success the coordinator is reset and tracking resumes before the
     * widgets are replaced. A failure shows a snackbar instead of the error screen, and the
     * refreshing indicator is hidden either way.
     */
    @VisibleForTesting
    fun reloadHomePage() {
        fetchHomePage(true)
            .doOnSuccess {
                widgetCoordinator.reset()
                homeTrackingEventDispatcher.onResume()
            }
            .doOnSuccess(::updateWidgets)
            .doOnError { showSnackbarMessage(R.string.home_refresh_error) }
            .doFinally { hideRefreshing() }
            .subscribe({ Timber.Forest.d("Refresh completed successfully.") }, Timber.Forest::e)
            .addTo(pageDisposables)
    }

    /**
     * Drives the list footer through its three states. It is Loading while the request runs,
     * NotLoading once the new widgets have been appended, and Error on failure, which lets the
     * user retry.
     */
    @VisibleForTesting
    fun loadNextPage() {
        pager.loadAll()
            .doOnSubscribe { updateWidgetState(WidgetFooterAdapter.State.Loading) }
            .map { it.widgetModels }
            .doOnSuccess(::appendWidgets)
            .doOnSuccess { updateWidgetState(WidgetFooterAdapter.State.NotLoading) }
            .doOnError { updateWidgetState(WidgetFooterAdapter.State.Error) }
            .subscribe({ Timber.Forest.d("Next page loaded successfully.") }, Timber.Forest::e)
            .addTo(pageDisposables)
    }

    /**
     * Clearing first cancels any load still running, so an earlier load cannot replace or append
     * widgets after the refreshed page.
     */
    @VisibleForTesting
    fun refreshFeed() {
        pageDisposables.clear()
        reloadHomePage()
    }

    /**
     * Prevents a second load while one is running and stops once the pager reports no further
     * page.
     */
    @VisibleForTesting
    fun canLoadNextPage(): Boolean = !pager.isLoading && pager.hasNextPage

    /**
     * Collects the labels of the old view models before destroying them. After the list is
     * replaced, those labels are sent to the view so it can drop cached views for widgets that are
     * gone.
     */
    @VisibleForTesting
    fun updateWidgets(page: Page) {
        val widgetViewModels = currentWidgetViewModels()
        val widgetIds = widgetViewModels.map { it.label }
        widgetViewModels.forEach { it.destroy() }
        replaceWidgets(page.widgetModels)
        removeWidgetsFromCache(widgetIds)
    }

    /**
     * Adds to the end of the current list and keeps the existing view models.
     */
    internal fun appendWidgets(widgetModels: List<WidgetModel>) {
        widgetViewModelRepository.addWidgetViewModels(widgetModels.map { createWidgetViewModel(it) })
    }

    private fun replaceWidgets(widgetModels: List<WidgetModel>) {
        widgetViewModelRepository.setViewModels(widgetModels.map { createWidgetViewModel(it) })
    }

    /**
     * Each widget view model gets the shared event subject, so its events reach the same handlers
     * as the screen's events.
     */
    private fun createWidgetViewModel(model: WidgetModel): WidgetViewModel =
        widgetViewModelFactory.createViewModel(model, eventSubject)

    /**
     * Wraps the whole list as one flattened ScreenViewModels value.
     */
    internal fun toScreenViewModels(widgetViewModels: List<WidgetViewModel>): ScreenViewModels =
        ScreenViewModels.FlattenList(widgetViewModels)

    private fun currentWidgetViewModels(): List<WidgetViewModel> =
        widgetViewModelRepository.getWidgetViewModels()

    private fun removeWidgetsFromCache(widgetIds: List<String>) {
        widgetActionSubject.onNext(RemoveWidgetsFromWidgetRecyclerViewCacheAction(widgetIds))
    }

    /**
     * Close hides the paywall and ShowMessage shows a snackbar. Login and the abo shop dialog are
     * passed on to the view as actions.
     */
    @VisibleForTesting
    fun handleFentenoAction(action: FentenoControllerAction) {
        when (action) {
            FentenoControllerAction.Close ->
                hideFentenoPresentation()

            is FentenoControllerAction.GoToLogin ->
                goToLoginFromFenteno(action.paywallActionInfo, action.pianoExperienceId)

            is FentenoControllerAction.ShowAboShopDialog ->
                showAboShopDialog()

            is FentenoControllerAction.ShowMessage ->
                showSnackbarMessage(action.messageResId)
        }
    }

    /**
     * Maps coordinator actions to screen commands. A RefreshScreenAction goes through refreshFeed,
     * so it also cancels loads that are running. Action types not listed here are logged as errors
     * and otherwise ignored.
     */
    internal fun handleWidgetAction(action: WidgetCoordinator.Action) {
        when (action) {
            is WidgetCoordinator.GoToLoginAction ->
                goToLoginFromWidget(action.loginCase, action.source)

            is WidgetCoordinator.InsertWelcomeAdAction ->
                requestWelcomeAd(action.index, action.welcomeAdParams)

            is WidgetCoordinator.RefreshScreenAction ->
                refreshFeed()

            is WidgetCoordinator.ScrollToTopAction ->
                scrollToTop()

            is WidgetCoordinator.ScrollToWidgetAfterWelcomeAdAction ->
                scrollToWidgetAfterWelcomeAd(action.dorneVexViewModel)

            is WidgetCoordinator.ShowTopicFmtOnboardingAction ->
                showTopicOnboarding()

            is WidgetCoordinator.SmoothScrollVerticallyAction ->
                smoothScrollVertically(action.distancePx)

            else ->
                Timber.Forest.e("Unexpected widget coordinator action on home: $action")
        }
    }

    private fun showAboShopDialog() {
        widgetActionSubject.onNext(ShowAboShopDialog)
    }

    private fun showSnackbarMessage(@StringRes messageResId: Int) {
        widgetActionSubject.onNext(ShowSnackbarAction(messageResId))
    }

    @VisibleForTesting
    fun showTopicOnboarding() {
        widgetActionSubject.onNext(ShowTopicFmtOnboardingAction)
    }

    /**
     * Jumps to position 0 without animation, unlike smoothScrollToTop.
     */
    private fun scrollToTop() {
        scrollWidgetsToPosition(0)
    }

    private fun scrollWidgetsToPosition(position: Int) {
        widgetActionSubject.onNext(ScrollWidgetRecyclerViewToPositionAction(position))
    }

    /**
     * Scrolls to position 0 with 8.0f passed as the milliseconds per inch.
     */
    private fun smoothScrollToTop() {
        smoothScrollToPosition(8.0f, 0)
    }

    private fun smoothScrollVertically(distancePx: Int) {
        widgetActionSubject.onNext(SmoothScrollWidgetRecyclerViewVerticallyAction(distancePx))
    }

    /**
     * In immersive mode the view handles the scroll through a dedicated action. Otherwise it
     * scrolls to the widget after the ad. For example, with five widgets and the ad at index 2,
     * lastIndex is 4, so it scrolls to index 3. With the ad at index 4, or not found (-1), it does
     * not scroll.
     */
    @VisibleForTesting
    fun scrollToWidgetAfterWelcomeAd(dorneVexViewModel: DorneVexViewModel) {
        if (currentScreenConfiguration() == ScreenConfiguration.IMMERSIVE) {
            widgetActionSubject.onNext(SmoothScrollWidgetRecyclerAfterWelcomeAdOnImmersiveModeAction)
            return
        }

        val welcomeAdAdPosition = currentWidgetViewModels().indexOf(dorneVexViewModel)
        val lastIndex = currentWidgetViewModels().lastIndex
        val shouldRedirectAfterWelcomeAd = welcomeAdAdPosition != -1 && welcomeAdAdPosition < lastIndex
        if (shouldRedirectAfterWelcomeAd) {
            smoothScrollToPosition(position = welcomeAdAdPosition + 1)
        }
    }

    /**
     * A null millisecondsPerInch is passed through unchanged in the action.
     */
    @VisibleForTesting
    fun smoothScrollToPosition(millisecondsPerInch: Float? = null, position: Int) {
        widgetActionSubject.onNext(
            SmoothScrollWidgetRecyclerViewToPositionAction(millisecondsPerInch, position)
        )
    }

    /**
     * Works in two steps. The view receives a request action carrying a callback, and that
     * callback runs insertWelcomeAd with the height, top offset and width given to it, placing the
     * ad at the index requested here.
     */
    @VisibleForTesting
    fun requestWelcomeAd(index: Int, welcomeAdParams: WelcomeAdParams) {
        widgetActionSubject.onNext(
            RequestWelcomeAdSizeAction { height, offsetTop, width ->
                insertWelcomeAd(height, index, offsetTop, welcomeAdParams, width)
            }
        )
    }

    @VisibleForTesting
    fun insertWelcomeAd(
        @Dimension height: Int,
        index: Int,
        @Dimension offsetTop: Int?,
        welcomeAdParams: WelcomeAdParams,
        @Dimension width: Int
    ) {
        // The cast requires the factory to return an DorneVexViewModel for a welcome ad model.
        // Anything else throws ClassCastException.
        val welcomeAdViewModel = createWidgetViewModel(
            dorneVexModelFactory.createModel(height, offsetTop, welcomeAdParams, width)
        ) as DorneVexViewModel
        // Inserts at the given index and moves the widgets after it down by one.
        widgetViewModelRepository.insertWidgetViewModel(index, welcomeAdViewModel)
    }

    /**
     * Login requests carry the current metadata, so the login flow knows where it was opened from.
     */
    private fun goToLoginFromWidget(loginCase: String, source: String) {
        widgetActionSubject.onNext(GoToLoginAction(loginCase, getMetadata(), source))
    }

    private fun goToLoginFromFenteno(paywallActionInfo: PaywallActionInfo, pianoExperienceId: String?) {
        widgetActionSubject.onNext(GoToLoginFromFenteno(getMetadata(), paywallActionInfo, pianoExperienceId))
    }

    private fun closePianoOverlay() {
        widgetActionSubject.onNext(ClosePianoOverlayAction)
    }

    /**
     * layoutSubject starts with a value, so the DEFAULT fallback applies only when it holds none.
     */
    private fun currentScreenConfiguration(): ScreenConfiguration {
        val layout = layoutSubject.value
        return layout?.configuration ?: defaultConfiguration
    }

    @VisibleForTesting
    fun isImmersiveConfiguration(screenConfiguration: ScreenConfiguration): Boolean =
        screenConfiguration == ScreenConfiguration.IMMERSIVE

    /**
     * True only for an offer page result closed because the user has a subscription. Any other
     * result, including null, gives false.
     */
    @VisibleForTesting
    fun hasUserSubscription(screenResult: BlickScreenResult?): Boolean =
        screenResult is BlickPlusOfferPageScreenResult &&
                screenResult.closeScreenCause == BlickPlusOfferPageViewModel.CloseScreenCause.USER_HAS_SUBSCRIPTION

    private fun openHome() {
        navigationController.goToBlickPlusSection()
    }

    private fun openAboShop() {
        navigationController.openPaywall()
    }

    private fun openAboShopUrl() {
        openLink(configuration.url.aboShopUrl.toLink())
    }

    /**
     * Every link opened from this screen goes through the navigation controller together with the
     * current metadata. The source is optional.
     */
    internal fun openLink(link: Link, source: PageReference.Source? = null) {
        navigationController.goToLink(link = link, metadata = getMetadata(), source = source)
    }

    /**
     * Tags the fetched page with whether the screen was visible at that moment.
     */
    internal fun onPageFetched(page: Page) {
        eventSubject.onNext(HomePageFetchedEvent(isScreenVisible, page))
    }

    private fun sendNavigationBackEvent(screenResult: BlickScreenResult?) {
        eventSubject.onNext(HomeNavigationBackEvent(screenResult))
    }

    private fun sendToolbarBlickPlusClickEvent() {
        eventSubject.onNext(ToolbarBlickPlusClickEvent)
    }

    /**
     * The back event is always sent. The Blick Plus section opens only when the returning offer
     * page reports an existing subscription.
     */
    fun onNavigationBack(screenResult: BlickScreenResult?) {
        sendNavigationBackEvent(screenResult)
        if (hasUserSubscription(screenResult)) {
            openHome()
        }
    }

    fun onNewProfileClick() {
        eventSubject.onNext(HomeNewProfileTooltipClickEvent)
    }

    fun onNewProfileShown() {
        eventSubject.onNext(HomeNewProfileTooltipShownEvent)
    }

    /**
     * Turns the template event into a PianoOverlayTemplateEvent with the module name of the shown
     * template, so it reaches observePianoOverlayEvents through the event subject.
     */
    fun onPianoTemplateEvent(
        pianoTemplateEvent: PianoTemplateEvent,
        showTemplateEvent: PianoEvent<ShowTemplate>
    ) {
        eventSubject.onNext(PianoOverlayTemplateEvent(showTemplateEvent.eventModuleParams.moduleName, pianoTemplateEvent))
    }

    /**
     * UI events from the view go through the shared subject and come back to observeUiEvents on
     * the computation scheduler.
     */
    fun onUiEvent(uiEvent: UiEvent) {
        eventSubject.onNext(uiEvent)
    }

    /**
     * A hidden container means the screen is not visible.
     */
    fun onAlphaChanged(hidden: Boolean) {
        isScreenVisible = !hidden
    }

    /**
     * Only entering picture-in-picture mode slides the bottom navigation down. A false value does
     * nothing.
     */
    fun onContainerAlphaChanged(isInPipMode: Boolean) {
        if (isInPipMode) {
            slideDownBottomNavigation()
        }
    }

    private fun slideDownBottomNavigation() {
        widgetActionSubject.onNext(SlideDownBottomNavigationViewAction)
    }

    /**
     * Opens the profile first and then dismisses the tooltip.
     */
    fun dismissNewProfileTooltip() {
        navigationController.openProfile()
        widgetActionSubject.onNext(DismissNewProfileTooltipAction)
    }

    /**
     * Both null and false count as not shown, so the tooltip appears until the preference holds
     * true.
     */
    @VisibleForTesting
    fun shouldShowNewProfileTooltip(): Boolean = preference.newProfileTooltipShown != true

    private fun showNewProfileTooltipIfNeeded() {
        if (shouldShowNewProfileTooltip()) {
            showNewProfileTooltip()
        }
    }

    /**
     * The preference is set before the tooltip action is emitted, so later loads do not show it
     * again.
     */
    @VisibleForTesting
    fun showNewProfileTooltip() {
        preference.newProfileTooltipShown = true
        widgetActionSubject.onNext(ShowNewProfileTooltipAction)
    }

    private fun showLoading() {
        loadingSubject.onNext(true)
    }

    private fun hideLoading() {
        loadingSubject.onNext(false)
    }

    private fun showError() {
        refreshingSubject.onNext(true)
    }

    private fun hideError() {
        refreshingSubject.onNext(false)
    }

    private fun hideRefreshing() {
        widgetActionSubject.onNext(HideRefreshingAction)
    }

    private fun updateWidgetState(state: WidgetFooterAdapter.State) {
        widgetActionSubject.onNext(UpdateWidgetRecyclerViewFooterStateAction(state))
    }

    private fun topNavigationClicked(link: Link, text: String) {
        eventSubject.onNext(TopNavigationItemClickEvent(link, text))
    }

    internal fun showPianoOverlay(event: PianoEvent<ShowTemplate>) {
        widgetActionSubject.onNext(ShowPianoOverlayAction(event))
    }

    /**
     * Captures the metadata at the time of showing, together with the experience id and the
     * presentation.
     */
    private fun showFentenoPresentation(
        pianoExperienceId: String,
        presentation: Presentation
    ) {
        fentenoPresentationSubject.onNext(
            Optional(FentenoPresentation(getMetadata(), pianoExperienceId, presentation))
        )
    }

    private fun hideFentenoPresentation() {
        fentenoPresentationSubject.onNext(Optional.empty())
    }

    /**
     * Builds the share URL from the current metadata path. When the metadata or its path is
     * missing, it falls back to an empty string. It then fetches the presentation for the event's
     * module name and pairs it with the experience id for the fullscreen check.
     */
    internal fun startPianoExperience(
        pianoExperience: PianoEvent<NonSite>
    ): Single<ArticleViewModel.PresentationWithPianoExperienceId> {
        val experienceId = pianoExperience.eventExecutionContext.experienceId

        val shareUrl = getMetadata()
            ?.path
            ?.let(urlProvider::getBlickPageHttpUrl)
            ?.toString()
            ?: ""

        return fentenoPresentationProvider.getPresentation(shareUrl, pianoExperience.eventModuleParams.moduleName)
            .map { ArticleViewModel.PresentationWithPianoExperienceId(experienceId, it) }
    }

    /**
     * The layout and the other exposed streams switch to the UI scheduler, so the view can touch
     * its widgets directly.
     */
    fun layoutFlow(): Observable<HomeFragment.Layout> = layoutSubject.observeOn(uiScheduler)

    /**
     * Reads the latest layout without subscribing, falling back to the default layout.
     */
    fun currentLayout(): HomeFragment.Layout = layoutSubject.value ?: defaultLayout()

    fun fentenoPresentations(): Observable<Optional<FentenoPresentation>> =
        fentenoPresentationSubject.observeOn(uiScheduler)

    fun widgetViewModels(): Observable<List<WidgetViewModel>> =
        widgetViewModelRepository.viewModels.observeOn(uiScheduler)

    /**
     * hide() keeps the view from casting the stream back to a Subject and emitting into it.
     */
    fun actions(): Observable<HomeViewModelAction> = widgetActionSubject.hide().observeOn(uiScheduler)

    /**
     * Repeated values are dropped, so true, true, false reaches the view as true, false.
     */
    fun isLoading(): Observable<Boolean> = loadingSubject.distinctUntilChanged().observeOn(uiScheduler)

    fun refreshing(): Observable<Boolean> = refreshingSubject.hide().observeOn(uiScheduler)

    /**
     * Every user update from the repository becomes a toolbar icon layout.
     */
    fun userIconLayouts(): Observable<Toolbar.UserIconLayout> =
        userRepository.observeUser()
            .map(userToolbarIconLayoutMapper::mapToIconLayout)
            .observeOn(uiScheduler)

    fun viewId(): Int = R.id.navigation_home

    /**
     * Recomputes the whole layout from the page on every fetch and replaces the previous one.
     */
    internal fun updateLayout(page: Page) {
        layoutSubject.onNext(layoutFor(page))
    }

    /**
     * The immersive flag is derived from the computed screen configuration, so the two always
     * agree.
     */
    private fun layoutFor(page: Page): HomeFragment.Layout {
        val screenConfiguration = configurationFor(configuration, page)
        val topNavigation = topNavigationFor(page)
        val isImmersive = isImmersiveConfiguration(screenConfiguration)

        return HomeFragment.Layout(
            isPremiumEnabled(),
            isImmersive,
            screenConfiguration,
            topNavigation
        )
    }

    /**
     * The top navigation shows only when the page has at least one tab.
     */
    private fun topNavigationFor(page: Page): HomeFragment.Layout.TopNavigation {
        val tabs = tabsFor(page)

        return HomeFragment.Layout.TopNavigation(hasTopNavigationTabs(tabs), tabs)
    }

    @VisibleForTesting
    fun hasTopNavigationTabs(topNavigationTabs: List<ImmersiveTabLayout.Tab>): Boolean =
        topNavigationTabs.isNotEmpty()

    /**
     * AUTO picks IMMERSIVE only for pages that pass isToiTeaserPage and DEFAULT for all others.
     * The two FORCE modes ignore the page.
     */
    @VisibleForTesting
    fun configurationFor(
        configuration: NewsConfiguration,
        page: Page
    ): ScreenConfiguration = when (configuration.ui.immersiveMode) {
        NewsConfiguration.Ui.ImmersiveMode.AUTO ->
            if (page.isToiTeaserPage()) {
                ScreenConfiguration.IMMERSIVE
            } else {
                ScreenConfiguration.DEFAULT
            }

        NewsConfiguration.Ui.ImmersiveMode.FORCE_IMMERSIVE ->
            ScreenConfiguration.IMMERSIVE

        NewsConfiguration.Ui.ImmersiveMode.FORCE_NON_IMMERSIVE ->
            ScreenConfiguration.DEFAULT
    }

    /**
     * A page without topics gives an empty list, which hides the top navigation. Each topic
     * becomes one tab with its text as the label.
     */
    @VisibleForTesting
    fun tabsFor(page: Page): List<ImmersiveTabLayout.Tab> {
        val topics = page.topics ?: return emptyList()

        return topics.map {
            ImmersiveTabLayout.Tab(it, it.text)
        }
    }

    /**
     * In immersive mode the inset is the bottom navigation's top edge. Otherwise the app bar's
     * bottom is subtracted from it. For example, with bottomNavigationTop 1800 and
     * appBarLayoutBottom 200, the result is 1800 when immersive and 1600 when not.
     */
    @Dimension
    fun computeTopInset(
        appBarLayoutBottom: Int,
        bottomNavigationTop: Int
    ): Int {
        val isImmersiveMode = currentScreenConfiguration() == ScreenConfiguration.IMMERSIVE
        return if (isImmersiveMode) {
            bottomNavigationTop
        } else {
            bottomNavigationTop - appBarLayoutBottom
        }
    }

    /**
     * Returns the app bar's bottom edge only in immersive mode. Otherwise it returns null, so for
     * example 200 stays 200 when immersive and becomes null when not.
     */
    @Dimension
    fun computeBottomInset(appBarLayoutBottom: Int): Int? {
        val isImmersiveMode = currentScreenConfiguration() == ScreenConfiguration.IMMERSIVE
        return appBarLayoutBottom.takeIf { isImmersiveMode }
    }

    companion object {
        /**
         * Used for the initial layout and as the fallback in currentScreenConfiguration.
         */
        private val defaultConfiguration = ScreenConfiguration.DEFAULT
    }
}
