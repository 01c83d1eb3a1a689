/*
 * Runs the news container screen: it checks app initialization, runs the news initializer, routes
 * the first navigation, and turns navigation requests and floating-player commands into
 * NewsContainerViewModelAction values on actionSubject, which the view reads on the UI scheduler.
 * Loading, content and error visibility and the floating-player layout live in BehaviorSubjects,
 * so a view that subscribes late still gets the latest state. Navigation results are also emitted
 * on eventSubject. Initialization, floating-player and foreground subscriptions sit in
 * lifecycleDisposables, and onCreate uses that group to tell whether it already ran. Some
 * initial-load entries are parked in pendingNavigation until performPendingNavigation is called.
 */
package ch.blick.news.news.container.ui

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.extensions.normalizedUrl
import ch.blick.news.base.interfaces.Link
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoNavigator
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView
import ch.blick.news.news.R
import ch.blick.news.news.blu.cache.SeldaToPlayerViewLiveStreamCache
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerAddOnBackPressedCallbackAction
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerAddPlayerToFloatingContainerAction
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerAddViewToFullscreenContainerAction
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerControllerAction
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerHideContentAction
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerRemovePlayerFromFloatingContainerAction
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerRemoveViewFromFullscreenContainerAction
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerSetPipActionsAction
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerShowContentAction
import ch.blick.news.news.blu.controller.video.floatingplayer.PipAction
import ch.blick.news.news.container.NewsContainer
import ch.blick.news.news.container.domain.ads.AdsDeepLinkHandler
import ch.blick.news.news.container.domain.initialization.NewsInitializer
import ch.blick.news.news.container.domain.navigation.checker.InternalUrlChecker
import ch.blick.news.news.container.domain.navigation.checker.PathChecker
import ch.blick.news.news.container.domain.requirements.CheckAppVersionUseCase
import ch.blick.news.news.data.blu.observer.GalviLinGlobalContextKeywordsObserver
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.debug.trackingdebug.domain.factory.TrackingDebugViewModelFactory
import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewCloseEvent
import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewEvent
import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.interfaces.FloatingPlayerContainer
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.NewsProcessLifecycleEvent
import ch.blick.news.news.interfaces.NewsProcessLifecycleEventNotifier
import ch.blick.news.news.interfaces.PendingNavigation
import ch.blick.news.subscription.ui.contracts.api.deepLink.FentenoDeepLinkHandler
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds no view reference: all output leaves through subjects. Implementing
 * FloatingPlayerContainer, NavigationController and CydeVoNavigator lets other components call its
 * navigation entry points directly.
 */
internal class NewsContainerViewModel(private val appInitializationStatusProvider: NewsContainer.RequiredDependency.AppInitializationStatusProvider, private val seldaToPlayerViewLiveStreamCache: SeldaToPlayerViewLiveStreamCache, private val computationScheduler: Scheduler, private val configuration: NewsConfiguration, private val eventSubject: Subject<NewsContainerEvent>, override val floatingPlayerController: FloatingPlayerController, private val initialPageReference: PageReference?, private val internalUrlChecker: InternalUrlChecker, private val newsContainerTrackingEventDispatcher: NewsContainerTrackingEventDispatcher, private val newsInitializer: NewsInitializer, private val newsProcessLifecycleEventNotifier: NewsProcessLifecycleEventNotifier, private val pathChecker: PathChecker, private val fentenoDeepLinkHandler: FentenoDeepLinkHandler, private val resourcesProvider: ResourcesProvider, private val galviLinGlobalContextKeywordsObserver: GalviLinGlobalContextKeywordsObserver, private val skeletonRepository: SkeletonRepository, private val uiScheduler: Scheduler, private val urlProvider: UrlProvider) : ViewModel(), FloatingPlayerContainer, NavigationController, CydeVoNavigator {

    /**
     * A PublishSubject does not replay, so an action emitted while no view is subscribed through
     * observeActions is lost. This includes the actions onCreate may emit.
     */
    private val actionSubject: PublishSubject<NewsContainerViewModelAction> = PublishSubject.create()

    /**
     * Koin's inject is lazy, so the handler is resolved on first use: either in handleAdsDeepLink
     * or after initialization completes.
     */
    private val adsDeepLinkHandler: AdsDeepLinkHandler by inject<AdsDeepLinkHandler>(AdsDeepLinkHandler::class.java)
    /**
     * Created on first use and seeded with the non-PiP layout, so a view that subscribes before
     * any PiP change still receives a layout.
     */
    private val floatingContainerLayoutSubject: Subject<NewsContainerActivity.FloatingPlayerContainerLayout> by lazy { BehaviorSubject.createDefault(createFloatingPlayerContainerLayout(false)) }

    /**
     * Read once on first use. It becomes the top margin of every non-PiP floating layout.
     */
    private val topMarginDimen: Int by lazy { resourcesProvider.getDimension(R.dimen.news_dossier_bottom_sheet_radius).orZero() }

    /**
     * The same subject is passed to trackingDebugViewModelFactory.create, and
     * observeTrackingDebugEvents listens on it for close events.
     */
    private val trackingDebugEventSubject: Subject<TrackingDebugViewEvent> by lazy { PublishSubject.create() }
    /**
     * Holds only the tracking-debug close-event subscription. It is cleared rather than disposed,
     * so a later addTrackingDebugView can add to it again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val trackingDebugViewModelFactory: TrackingDebugViewModelFactory by inject<TrackingDebugViewModelFactory>(TrackingDebugViewModelFactory::class.java)
    /**
     * Non-null only from addTrackingDebugView until removeTrackingDebugView, so release calls can
     * skip it when no debug view exists.
     */
    private var trackingDebugViewModel: TrackingDebugViewModel? = null

    /**
     * Being non-empty is what tells onCreate that initialization and subscriptions were already
     * started.
     */
    private val lifecycleDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Set only when an initial-load entry must wait for the home screen. performPendingNavigation
     * consumes and clears it.
     */
    private var pendingNavigation: PendingNavigation? = null

    /**
     * Starts with only the loading flag on, so the first view shows loading until initialization
     * succeeds or fails.
     */
    private val visibilityLayoutSubject: BehaviorSubject<NewsContainerActivity.VisibilityLayout> = BehaviorSubject.createDefault(
        createVisibilityLayout(isLoadingVisible = true)
    )

    /**
     * This and the following small private helpers only wrap a request into an action on
     * actionSubject. The view subscribed through observeActions performs the actual change.
     */
    private fun addOnBackPressedCallback(callback: OnBackPressedCallback) {
        actionSubject.onNext(AddOnBackPressedCallbackAction(callback))
    }

    private fun addPlayerToFloatingContainer(playerView: SeldaToPlayerView) {
        actionSubject.onNext(AddPlayerToFloatingContainerAction(playerView))
    }

    private fun addTrackingDebugView() {
        // The subscription is made before the view model is created, so a close event it emits,
        // even during creation, is not missed. Close handling runs on computationScheduler.
        observeTrackingDebugEvents(trackingDebugEventSubject.observeOn(computationScheduler)).addTo(disposables)

        val trackingDebugViewModel: TrackingDebugViewModel = trackingDebugViewModelFactory.create(trackingDebugEventSubject)
        // Kept so removeTrackingDebugView and cleanUp can release it later.
        this.trackingDebugViewModel = trackingDebugViewModel

        actionSubject.onNext(AddTrackingDebugViewAction(trackingDebugViewModel))
    }

    private fun addViewToFullscreenContainer(layoutParams: ViewGroup.LayoutParams, view: View) {
        actionSubject.onNext(AddViewToFullscreenContainerAction(layoutParams, view))
    }

    private fun removeViewFromFullscreenContainer(view: View) {
        actionSubject.onNext(RemoveViewFromFullscreenContainerAction(view))
    }

    private fun removeTrackingDebugView() {
        // Drops the close-event subscription that triggered this call. The next
        // addTrackingDebugView creates a fresh one.
        disposables.clear()
        trackingDebugViewModel?.release()
        trackingDebugViewModel = null

        actionSubject.onNext(RemoveTrackingDebugViewAction)
    }

    private fun removePlayerFromFloatingContainer() {
        actionSubject.onNext(RemovePlayerFromFloatingContainerAction)
    }

    private fun dispatchNavigatedToExternalLink(httpUrl: HttpUrl, metadata: Metadata?, source: PageReference.Source?) {
        eventSubject.onNext(NavigatedToExternalLinkEvent(httpUrl, metadata, source))
    }

    private fun dispatchNavigatedToPath(aureusOfferId: String?, isInitialLoad: Boolean, linkText: String?, path: String, source: PageReference.Source?) {
        // Resolves the relative path to a full page URL through urlProvider, so the event carries
        // both the path and its URL.
        eventSubject.onNext(NavigatedToPathEvent(aureusOfferId, urlProvider.getBlickPageHttpUrl(path), isInitialLoad, linkText, path, source))
    }

    private fun setPipActions(actions: List<PipAction>) {
        actionSubject.onNext(SetPipActionsAction(actions))
    }

    private fun finishView() {
        actionSubject.onNext(FinishViewAction)
    }

    private fun createVisibilityLayout(isContentVisible: Boolean = false, isErrorVisible: Boolean = false, isLoadingVisible: Boolean = false): NewsContainerActivity.VisibilityLayout {
        return NewsContainerActivity.VisibilityLayout(
            isContentVisible = isContentVisible,
            isErrorVisible = isErrorVisible,
            isLoadingVisible = isLoadingVisible
        )
    }

    @VisibleForTesting
    fun createFloatingPlayerContainerLayout(isInPipMode: Boolean): NewsContainerActivity.FloatingPlayerContainerLayout {
        // In PiP the margin is 0 and the ratio is 1.0. Otherwise topMarginDimen and 0.7 are used;
        // for example, a dimension of 24 gives FloatingPlayerContainerLayout(24, 0.7f).
        val (topMargin, ratio) = if (isInPipMode) {
            0 to 1.0f
        } else {
            topMarginDimen to 0.7f
        }
        return NewsContainerActivity.FloatingPlayerContainerLayout(topMargin, ratio)
    }

    private fun goBackToRefreshedInitialScreen() {
        // Passes the current home path, for example "/sport/" when the start-screen flag is on
        // with StartScreen.SPORT.
        actionSubject.onNext(GoBackToRefreshedInitialScreenAction(getHomePath()))
    }

    internal fun showSnackbarOnSuccess(success: Boolean) {
        // A failed share emits nothing.
        if (success) {
            actionSubject.onNext(ShowSnackbarAction(R.string.wallet_wallet_shared_success))
        }
    }

    private fun goToVersionUpdateScreen() {
        actionSubject.onNext(GoToVersionUpdateScreenAction)
    }

    private fun goToBrowser(url: HttpUrl, referrer: String?) {
        actionSubject.onNext(GoToBrowserAction(url, referrer))
    }

    private fun initializeNavigation() {
        // With an initial page reference, the route goes through navigateToPageInternal as an
        // initial load and may be deferred there. Without one, the app opens on home.
        initialPageReference?.let { pageReference ->
            navigateToPageInternal(isInitialLoad = true,
                pageReference = pageReference)
        } ?: run {
            navigateToHome(isInitialLoad = true)
        }
    }

    private fun goToInitialization(initialPageReference: PageReference?) {
        // onCreate passes the constructor value, so the requested page is handed on to
        // initialization instead of being lost when this view finishes.
        actionSubject.onNext(GoToInitializationAction(initialPageReference))
    }

    private fun initializeNews(adsDeepLink: NewsContainerActivity.AdsDeepLink? = null) {
        // The keyword observer and the ads deep link run in doOnComplete, which fires before the
        // subscriber's onComplete, so both happen before navigation starts. No observeOn is
        // applied, so the handlers run on the initializer's completion thread and only push into
        // subjects that views read on uiScheduler. The default null adsDeepLink is used by the
        // showLoadingAndReset retry.
        newsInitializer.initialize()
            .subscribeOn(computationScheduler)
            .doOnComplete { observeGalviLinGlobalContextKeywords() }
            .doOnComplete {
                if (adsDeepLink != null) {
                    adsDeepLinkHandler.handleDeepLink(adsDeepLink)
                }
            }
            .subscribe(
                /* onComplete = */ { handleInitializationSuccess() },
                /* onError = */ ::handleInitializationError
            )
            .addTo(lifecycleDisposables)
    }

    private fun observeGalviLinGlobalContextKeywords() {
        // Tied to lifecycleDisposables, so it lives as long as the other initialization
        // subscriptions.
        galviLinGlobalContextKeywordsObserver.subscribeToKeywordUpdates().addTo(lifecycleDisposables)
    }

    @VisibleForTesting
    fun navigateToLinkInternal(
        aureusOfferId: String? = null,
        isInitialLoad: Boolean,
        link: Link,
        linkText: String? = null,
        metadata: Metadata? = null,
        referrer: String? = null,
        source: PageReference.Source? = null,
    ) {
        // The first matching branch wins. For an HttpUrl, the FMT drawer flag beats the external
        // flag, and the external flag beats the internal-URL check. Hosts that are neither
        // external nor internal open in the browser. Internal URLs are navigated as their
        // normalizedUrl.
        when (link) {
            is Link.HttpUrl -> {
                if (link.isFmtDrawer) {
                    goToTopicAddScreen()
                } else if (link.isExternal) {
                    openExternalUrl(link.httpUrl, metadata, referrer, source)
                } else if (internalUrlChecker.isInternalUrl(link.httpUrl)) {
                    navigateToPath(aureusOfferId, isInitialLoad, linkText, link.httpUrl.normalizedUrl, source)
                } else {
                    goToBrowser(link.httpUrl, referrer)
                }
            }
            is Link.Path -> {
                if (link.isFmtDrawer) {
                    goToTopicAddScreen()
                } else if (pathChecker.isNotDossierPath(link.path)) {
                    navigateToPath(aureusOfferId, isInitialLoad, linkText, link.path, source)
                } else {
                    // A dossier path is opened as a full page URL in the browser. If that URL
                    // cannot be parsed, toHttpUrlOrNull yields null and the navigation is dropped
                    // without any action or event.
                    urlProvider.getBlickPageUrl(link.path).toHttpUrlOrNull()?.let { url ->
                        goToBrowser(url, referrer)
                    }
                }
            }
            is Link.Uri -> goToUri(link.uri)
        }
    }

    @VisibleForTesting
    fun openExternalUrl(httpUrl: HttpUrl, metadata: Metadata?, referrer: String?, source: PageReference.Source?) {
        // The browser action is emitted before the external-link event, so both go out for every
        // external URL.
        goToBrowser(httpUrl, referrer)
        dispatchNavigatedToExternalLink(httpUrl, metadata, source)
    }

    @VisibleForTesting
    fun navigateToPageInternal(isInitialLoad: Boolean, pageReference: PageReference) {
        // Only an initial load from FMT_DRAWER, SHARED_BITE or PUSH_NOTIFICATION is deferred. For
        // example, a push notification at cold start stores the reference and loads home.
        // performPendingNavigation later re-enters with isInitialLoad false, so the check fails
        // and the source-specific branch runs.
        if (isEntryFromSource(isInitialLoad, pageReference.source)) {
            // The page is opened once the initial screen has been loaded.
            pendingNavigation = PendingNavigation(pageReference)
            navigateToHome(isInitialLoad = isInitialLoad)
            return
        }
        // SHARED_BITE treats the reference itself as the article id. All other sources convert the
        // reference to a Link and keep the source, which shouldRefreshOnNavigate later reads.
        when (pageReference.source) {
            PageReference.Source.FMT_DRAWER -> goToTopicAddScreen()
            PageReference.Source.SHARED_BITE -> goToCydeVo(pageReference.reference)
            else -> {
                navigateToLinkInternal(
                    aureusOfferId = null,
                    isInitialLoad = isInitialLoad,
                    link = pageReference.reference.toLink(),
                    linkText = null,
                    metadata = null,
                    referrer = null,
                    source = pageReference.source
                )
            }
        }
    }

    private fun navigateToHome(isInitialLoad: Boolean) {
        // Uses the default null source, so when not an initial load the path is refreshed.
        navigateToLinkInternal(isInitialLoad = isInitialLoad, link = getHomePath().toLink())
    }

    fun navigateToPage(pageReference: PageReference) {
        // External callers always pass false, so these requests are never deferred into
        // pendingNavigation.
        navigateToPageInternal(false, pageReference)
    }

    @VisibleForTesting
    fun navigateToPath(aureusOfferId: String?, isInitialLoad: Boolean, linkText: String?, path: String, source: PageReference.Source?) {
        val shouldRefresh: Boolean = shouldRefreshOnNavigate(isInitialLoad, source)
        // The view gets the GoToPathAction before the navigated-to-path event is emitted on
        // eventSubject.
        actionSubject.onNext(GoToPathAction(path, source, shouldRefresh))
        dispatchNavigatedToPath(aureusOfferId, isInitialLoad, linkText, path, source)
    }

    private fun goToUri(uri: Uri) {
        actionSubject.onNext(GoToUriAction(uri))
    }

    @VisibleForTesting
    fun shouldRefreshOnNavigate(isInitialLoad: Boolean, source: PageReference.Source?): Boolean {
        // Initial loads and bottom-navigation taps reuse the existing page. Any other navigation,
        // including one with a null source such as navigateHome, asks for a refresh.
        return when {
            isInitialLoad -> false
            source == PageReference.Source.BOTTOM_NAVIGATION -> false
            else -> true
        }
    }

    @VisibleForTesting
    fun isBackgroundTimeout(timeInBackgroundMillis: Long): Boolean {
        // Strictly greater than 3,600,000 ms, so exactly one hour in the background does not count
        // as a timeout.
        return timeInBackgroundMillis > TimeUnit.HOURS.toMillis(1)
    }

    @VisibleForTesting
    fun shouldGoToRefreshedInitialScreen(appWentOnBackgroundDate: Date?): Boolean {
        if (appWentOnBackgroundDate == null) {
            return false
        }
        // Uses wall-clock time. For example, going to the background 90 minutes ago gives
        // 5,400,000 ms, which is over the limit. A clock moved backwards yields a negative value,
        // which never exceeds the limit.
        val timeInBackgroundMillis = System.currentTimeMillis() - appWentOnBackgroundDate.time
        return isBackgroundTimeout(timeInBackgroundMillis)
    }

    @VisibleForTesting
    fun isEntryFromSource(isInitialLoad: Boolean, source: PageReference.Source): Boolean {
        if (!isInitialLoad) {
            return false
        }
        // As an expression over the enum, this when must be exhaustive, so a new Source value
        // fails compilation until it is classified here.
        return when (source) {
            PageReference.Source.BOTTOM_NAVIGATION -> false
            PageReference.Source.DEEP_LINK -> false
            PageReference.Source.TEXT_BOX_WIDGET,
            PageReference.Source.LIVE_ACTIVITY, -> false
            PageReference.Source.FMT_DRAWER,
            PageReference.Source.SHARED_BITE,
            PageReference.Source.PUSH_NOTIFICATION, -> true
        }
    }

    internal fun observeFloatingContainerLayouts(): Observable<NewsContainerActivity.FloatingPlayerContainerLayout> {
        // The BehaviorSubject replays the latest layout to each new subscriber, delivered on
        // uiScheduler.
        return floatingContainerLayoutSubject.observeOn(uiScheduler)
    }

    @VisibleForTesting
    fun showContent() {
        // Each visibility call replaces the whole layout. Flags not named default to false, so
        // here only content is visible.
        visibilityLayoutSubject.onNext(
            createVisibilityLayout(
                isContentVisible = true
            )
        )
    }

    @VisibleForTesting
    fun showError() {
        visibilityLayoutSubject.onNext(
            createVisibilityLayout(
                isErrorVisible = true
            )
        )
    }

    @VisibleForTesting
    fun showLoading() {
        visibilityLayoutSubject.onNext(
            createVisibilityLayout(
                isLoadingVisible = true
            )
        )
    }

    @VisibleForTesting
    fun hideContent() {
        // Every flag ends up false, so loading and error are hidden too, not only content.
        visibilityLayoutSubject.onNext(
            createVisibilityLayout(
                isContentVisible = false
            )
        )
    }

    internal fun getPipActions(): List<PipAction>? {
        // May be null. The controller decides whether any PiP actions exist.
        return floatingPlayerController.getPipActions()
    }

    internal fun isTrackingDebugEnabled(): Boolean {
        return configuration.tracking.isEnabled
    }

    @VisibleForTesting
    fun addTrackingDebugViewButton() {
        actionSubject.onNext(AddTrackingDebugViewButtonAction)
    }

    fun onCreate(adsDeepLink: NewsContainerActivity.AdsDeepLink?) {
        // An uninitialized app sends the user to initialization, carrying the initial page, and
        // finishes. Nothing else is subscribed in that case.
        if (!appInitializationStatusProvider.isInitialized()) {
            goToInitialization(initialPageReference)
            finishView()
            return
        }
        if (isTrackingDebugEnabled()) {
            // Emitted before the subscription guard, so the debug button is requested on every
            // onCreate call, while the work below runs only once.
            addTrackingDebugViewButton()
        }
        // Subscriptions still present means a previous onCreate already initialized. Repeating the
        // work would start initialization and navigation twice.
        if (lifecycleDisposables.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")
            return
        }
        initializeNews(adsDeepLink)
        // Its subscriptions are released through disposeSubscriptions in cleanUp, not through
        // lifecycleDisposables.
        newsContainerTrackingEventDispatcher.observeEvents()
        subscribeActions(floatingPlayerController.getActions()).addTo(lifecycleDisposables)
        subscribeForegroundEvents(newsProcessLifecycleEventNotifier.observeLifecycleEvents()).addTo(lifecycleDisposables)
    }

    fun onDestroy() {
        cleanUp()
    }

    @VisibleForTesting
    fun cleanUp() {
        // Subscriptions in lifecycleDisposables are not touched here. dispose() is what ends them.
        disposables.clear()
        newsContainerTrackingEventDispatcher.disposeSubscriptions()
        // Releases every cached live-stream player view before the floating controller's state is
        // cleared.
        seldaToPlayerViewLiveStreamCache.releaseAll()
        floatingPlayerController.clearState()
        trackingDebugViewModel?.release()
    }

    fun onTrackingDebugViewButtonClicked() {
        addTrackingDebugView()
    }

    fun onPipModeChanged(isInPipMode: Boolean) {
        // The new layout is pushed before the controller is notified. Entering PiP switches to a
        // zero margin and a full ratio.
        floatingContainerLayoutSubject.onNext(createFloatingPlayerContainerLayout(isInPipMode))
        floatingPlayerController.onPipModeChanged(isInPipMode)
    }

    fun onPipControlClicked(controlType: PipAction.ControlType) {
        floatingPlayerController.onPipControlClicked(controlType)
    }

    fun onUserLeaveHint() {
        // Pauses playback when the user leaves the screen.
        floatingPlayerController.pausePlayer()
    }

    fun shouldEnterPipMode(): Boolean {
        // PiP is requested only while the floating player is active.
        return floatingPlayerController.isFloatingPlayerActive()
    }

    fun handleAdsDeepLink(adsDeepLink: NewsContainerActivity.AdsDeepLink) {
        // Handles deep links arriving after creation. A link passed to onCreate is instead handled
        // inside initializeNews, after initialization completes.
        adsDeepLinkHandler.handleDeepLink(adsDeepLink)
    }

    @VisibleForTesting
    fun observeTrackingDebugEvents(events: Observable<TrackingDebugViewEvent>): Disposable {
        // Only close events are acted on. Other debug events on the same subject are ignored here.
        return events
            .ofType(TrackingDebugViewCloseEvent::class.java)
            .subscribe(
                /* onNext = */ { removeTrackingDebugView() },
                /* onError = */ { Timber.e(it) }
            )
    }

    @VisibleForTesting
    fun subscribeActions(actions: Observable<FloatingPlayerControllerAction>): Disposable {
        // Each of the eight action types gets its own filtered subscription. All are collected
        // into one CompositeDisposable, so disposing the returned value ends them together. An
        // error is logged and ends that type's subscription, so later actions of that type are no
        // longer forwarded.
        val disposable = CompositeDisposable()
        actions
            .ofType(FloatingPlayerAddOnBackPressedCallbackAction::class.java)
            .map { it.callback }
            .subscribe(
                /* onNext = */ { addOnBackPressedCallback(it) },
                /* onError = */ { Timber.e(it) }
            )
            .addTo(disposable)
        actions
            .ofType(FloatingPlayerAddPlayerToFloatingContainerAction::class.java)
            .map { it.seldaToPlayerView }
            .subscribe(
                /* onNext = */ { addPlayerToFloatingContainer(it) },
                /* onError = */ { Timber.e(it) }
            )
            .addTo(disposable)
        actions
            .ofType(FloatingPlayerAddViewToFullscreenContainerAction::class.java)
            .subscribe(
                /* onNext = */ { addViewToFullscreenContainer(it.layoutParams, it.view) },
                /* onError = */ { Timber.e(it) }
            )
            .addTo(disposable)
        actions
            .ofType(FloatingPlayerHideContentAction::class.java)
            .subscribe(
                /* onNext = */ { hideContent() },
                /* onError = */ { Timber.e(it) }
            )
            .addTo(disposable)
        actions
            .ofType(FloatingPlayerRemovePlayerFromFloatingContainerAction::class.java)
            .subscribe(
                /* onNext = */ { removePlayerFromFloatingContainer() },
                /* onError = */ { Timber.e(it) }
            )
            .addTo(disposable)
        actions
            .ofType(FloatingPlayerRemoveViewFromFullscreenContainerAction::class.java)
            .map { it.view }
            .subscribe(
                /* onNext = */ { removeViewFromFullscreenContainer(it) },
                /* onError = */ { Timber.e(it) }
            )
            .addTo(disposable)
        actions
            .ofType(FloatingPlayerSetPipActionsAction::class.java)
            .map { it.actions }
            .subscribe(
                /* onNext = */ { setPipActions(it) },
                /* onError = */ { Timber.e(it) }
            )
            .addTo(disposable)
        actions
            .ofType(FloatingPlayerShowContentAction::class.java)
            .subscribe(
                /* onNext = */ { showContent() },
                /* onError = */ { Timber.e(it) }
            )
            .addTo(disposable)
        return disposable
    }

    @VisibleForTesting
    fun getHomePath(): String {
        // With the start-screen flag off, home is always "/". With it on, StartScreen.SPORT gives
        // "/sport/" and StartScreen.HOME gives "/".
        return if (configuration.featureFlags.isStartScreenEnabled) {
            when (configuration.startScreen) {
                NewsConfiguration.StartScreen.HOME -> "/"
                NewsConfiguration.StartScreen.SPORT -> "/sport/"
            }
        } else {
            "/"
        }
    }

    internal fun observeVisibilityLayouts(): Observable<NewsContainerActivity.VisibilityLayout> {
        // Replays the current visibility to new subscribers, on uiScheduler.
        return visibilityLayoutSubject.observeOn(uiScheduler)
    }

    internal fun observeActions(): Observable<NewsContainerViewModelAction> {
        // Unlike visibility, actions are not replayed. Only actions emitted after subscription
        // reach the view.
        return actionSubject.observeOn(uiScheduler)
    }

    @VisibleForTesting
    fun handleInitializationError(error: Throwable) {
        // An outdated app version leads to the update screen and finishes this view without
        // showing the error layout. Any other failure shows the error layout and is logged.
        if (error is CheckAppVersionUseCase.AppVersionOutdatedException) {
            goToVersionUpdateScreen()
            finishView()
            return
        }
        showError()
        Timber.e(error)
    }

    @VisibleForTesting
    fun handleInitializationSuccess() {
        // Navigation is started before content is shown. Fenteno deep links waiting from before
        // initialization are handled last.
        initializeNavigation()
        showContent()
        fentenoDeepLinkHandler.setReadyToOpenDeeplink()
    }

    override fun performPendingNavigation() {
        // Re-enters with isInitialLoad false, so the stored page cannot be deferred again.
        // Clearing the field afterwards makes a second call a no-op.
        this.pendingNavigation?.let { pendingNavigation ->
            navigateToPageInternal(isInitialLoad = false, pageReference = pendingNavigation.pageReference)
        }
        this.pendingNavigation = null
    }

    override fun goToLink(aureusOfferId: String?, link: Link, linkText: String?, metadata: Metadata?, referrer: String?, source: PageReference.Source?, withAnimation: Boolean?) {
        // Calls from outside are never initial loads, so routing may defer nothing and paths
        // refresh unless the source is BOTTOM_NAVIGATION.
        navigateToLinkInternal(aureusOfferId, false, link, linkText, metadata, referrer, source)
    }

    override fun navigateBack() {
        actionSubject.onNext(GoToPreviousScreenAction)
    }

    override fun navigateHome() {
        // Skips link routing and goes straight to the home path with a null source, so the page is
        // refreshed.
        navigateToPath(null, false, null, getHomePath(), null)
    }

    override fun openMenu() {
        // Also uses a null source, so the menu page is refreshed on each open.
        navigateToPath(null, false, null, MENU_PATH, null)
    }

    override fun openArticle(articleId: String?) {
        goToCydeVo(articleId)
    }

    override fun navigateToLink(link: Link) {
        // Overrides cannot declare defaults, so the omitted arguments take the defaults declared
        // on NavigationController.
        goToLink(
            link = link,
            metadata = null,
        )
    }

    override fun openApplication(applicationPackageName: String, message: String) {
        actionSubject.onNext(GoToApplicationToShareAction(applicationPackageName, message))
    }

    override fun openPaywall() {
        actionSubject.onNext(GoToBlickPlusOfferPageAction)
    }

    fun goToCydeVo(articleId: String?) {
        // Placement and slot code come from the current skeleton. If there is no skeleton or no
        // ad, both are null and the action is still emitted.
        val cydeVoAd = skeletonRepository.getSkeleton()?.cydeVoAd
        actionSubject.onNext(
            GoToCydeVoAction(
                adPlacement = cydeVoAd?.placement,
                adSlotCode = cydeVoAd?.slotCode,
                articleId = articleId
            )
        )
    }

    override fun goToApplicationNotificationSettings() {
        actionSubject.onNext(GoToApplicationNotificationSettingsAction)
    }

    override fun goToSettingsPushNotification() {
        actionSubject.onNext(GoToSettingsPushNotificationAction)
    }

    override fun goToGooglePlaySubscriptions() {
        actionSubject.onNext(GoToGooglePlaySubscriptionsAction)
    }

    override fun goToBlickPlusSection() {
        actionSubject.onNext(GoToBlickPlusSectionAction)
    }

    override fun sendEmail(receiverEmailAddress: String) {
        actionSubject.onNext(ComposeEmailAction(receiverEmailAddress))
    }

    override fun goToDebugScreen() {
        actionSubject.onNext(GoToDebugScreenAction)
    }

    override fun openProfile() {
        actionSubject.onNext(GoToUserProfileAction)
    }

    override fun openDiscussion(discussionTypeId: Long, metadata: Metadata) {
        actionSubject.onNext(GoToCommentingAction(discussionTypeId, metadata))
    }

    override fun goToChangeSubscription() {
        actionSubject.onNext(GoToChangeSubscriptionAction)
    }

    fun goToSettings() {
        actionSubject.onNext(GoToSettingsAction)
    }

    /**
     * Emits the settings action, not GoToUserProfileAction, which only openProfile emits.
     */
    override fun openUserProfile() = goToSettings()

    override fun goToTopicFollowedScreen() {
        actionSubject.onNext(GoToTopicFollowedScreenAction)
    }

    override fun goToTopicAddScreen() {
        actionSubject.onNext(GoToTopicAddScreenAction)
    }

    fun goToDebugExperiments() {
        actionSubject.onNext(GoToDebugExperimentsAction)
    }

    override fun openSearchResults(query: String) {
        actionSubject.onNext(GoToSearchAction(query))
    }

    override fun openPrivacySettings() {
        actionSubject.onNext(GoToCmpPreferencesAction)
    }

    fun dispose() {
        // A disposed CompositeDisposable stays disposed: anything added to it later is disposed
        // immediately.
        lifecycleDisposables.dispose()
    }

    @VisibleForTesting
    fun subscribeForegroundEvents(events: Observable<NewsProcessLifecycleEvent>): Disposable {
        // A foreground event resets to the home screen only after more than an hour in the
        // background. Events with a null background date are filtered out.
        return events
            .ofType(NewsProcessLifecycleEvent.AppOnForeground::class.java)
            .filter { shouldGoToRefreshedInitialScreen(it.appWentOnBackgroundDate) }
            .subscribe(
                /* onNext = */ { goBackToRefreshedInitialScreen() },
                /* onError = */ { Timber.e(it) }
            )
    }

    internal fun handleBackStackCount(backStackEntryCount: Int) {
        // For example, a count of 2 emits a back action. A count of 1, meaning only the initial
        // screen, finishes the view instead.
        if (backStackEntryCount > 1) {
            navigateBack()
        } else {
            finishView()
        }
    }

    fun onEntryCountChanged(entryCount: Int) {
        // Only an empty back stack finishes the view. Any positive count is ignored.
        if (entryCount == 0) {
            finishView()
        }
    }

    internal fun showLoadingAndReset() {
        // The retry path: loading is shown first, then initialization runs again without an ads
        // deep link, and its new subscription joins lifecycleDisposables.
        showLoading()
        initializeNews()
    }

    private companion object {
        const val MENU_PATH = "/menu"
    }
}
