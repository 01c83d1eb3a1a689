/*
 * Drives the video player widgets of one screen by turning the shared event stream into calls on
 * their view models, the floating player, casting and navigation. start wires the event
 * subscriptions into one composite through subscribeToEventsInternal. The floating player
 * subscription lives in a second composite that follows the screen's shown and hidden lifecycle.
 * reset clears both composites and rewires them, while stop disposes them. Most chains read the
 * screen's widget view models with withLatestFrom, so an event that arrives before the first
 * ScreenViewModels emission is dropped. Play clicks, restart clicks and autoplay on ready views
 * all pass through prepareForPlayback before the player view is initialized, and live stream
 * player views are kept in a cache keyed by jwVideoId so the same view can move between the page
 * and the floating player.
 */
package ch.blick.news.news.blu.controller.video.player

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.seldato.model.SeldaToRecommendationModel
import ch.blick.news.seldato.model.RecommendationsShownReason
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEndEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerErrorEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeEnterClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFullscreenClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsImpressionEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerReloadClickEvent
import ch.blick.news.geolocation.domain.contract.dependency.GeoLocationRepository
import ch.blick.news.news.blu.cache.SeldaToPlayerViewLiveStreamCache
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerControllerAction
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerInitializeSeldaToPlayerOnPageAction
import ch.blick.news.news.blu.controller.video.youtube.VideoYoutubeControllerEvent
import ch.blick.news.news.blu.helper.BlickPlusVideoPlayerHelper
import ch.blick.news.news.blu.mapper.TeaserStandardVerticalVideoModelMapper
import ch.blick.news.news.casting.CastController
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isPremium
import ch.blick.news.news.extensions.ofAttachStateChangedEventType
import ch.blick.news.news.extensions.visibleForAtLeast
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.RecommendedWidgetImpressionEvent
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.recommendations.domain.contract.api.usecase.DeboostRecommendedContentUseCase
import ch.blick.news.recommendations.domain.contract.api.usecase.GetRecommendationsUseCase
import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalViewModel
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * events carries every screen event and is split by type in subscribeToEventsInternal.
 * widgetControllerActionSubject receives the refresh and paywall actions.
 * widgetControllerEventSubject is read for YouTube events and also receives the impression and
 * VideoStarted events sent from here.
 */
class VideoPlayerController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val floatingPlayerController: FloatingPlayerController,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val screenViewModelsObservable: Observable<ScreenViewModels>,
    private val uiScheduler: Scheduler,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>,
) : WidgetController {

    /**
     * Resolved lazily from Koin on first access, with metadataProvider as its injection parameter.
     */
    private val blickPlusHelper: BlickPlusVideoPlayerHelper by inject(BlickPlusVideoPlayerHelper::class.java) { parametersOf(metadataProvider) }
    /**
     * Holds live stream player views keyed by jwVideoId. Views are added on
     * SeldaToPlayerViewCreated for live streams, read by getPlayerView and removed per id on
     * player errors.
     */
    private val liveStreamCache: SeldaToPlayerViewLiveStreamCache by inject(SeldaToPlayerViewLiveStreamCache::class.java)
    private val castController: CastController by inject(CastController::class.java)
    private val newsConfiguration: NewsConfiguration by inject(NewsConfiguration::class.java)
    private val deboostUseCase: DeboostRecommendedContentUseCase by inject(DeboostRecommendedContentUseCase::class.java)
    /**
     * Holds every event subscription plus each recommendations load. Its size is what
     * subscribeToEventsInternal checks to avoid subscribing twice.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the floating player action subscription. It is cleared on ViewHidden or
     * ViewStopped and rebuilt on ViewShown or ViewStarted, independently of disposables.
     */
    private val floatingDisposables = CompositeDisposable()
    private val geoLocationRepository: GeoLocationRepository by inject(GeoLocationRepository::class.java)
    private val getRecommendationsUseCase: GetRecommendationsUseCase by inject(GetRecommendationsUseCase::class.java)
    /**
     * Lazy, so subscriptionRepository, which is declared below, is resolved only when subscription
     * changes are wired. Emissions move to the computation scheduler.
     */
    private val hasUserSubscriptionObservable: Observable<Boolean> by lazy {
        subscriptionRepository.observeSubscriptionStatus().observeOn(computationScheduler)
    }
    private val subscriptionRepository: SubscriptionRepository by inject(SubscriptionRepository::class.java)
    private val mapper: TeaserStandardVerticalVideoModelMapper by inject(TeaserStandardVerticalVideoModelMapper::class.java)
    private val trackingDispatcher: VideoPlayerTrackingEventDispatcher by inject(VideoPlayerTrackingEventDispatcher::class.java) { parametersOf(metadataProvider) }
    /**
     * The set of currently attached video player view models. The same LinkedHashSet instance is
     * mutated and re-emitted on each attach or detach, so attach order is kept. Being a
     * BehaviorSubject, it hands the latest set to withLatestFrom at once, and reset replaces it
     * with a new empty set.
     */
    val visibleViewModelsSubject: Subject<MutableSet<VideoPlayerViewModel>> by lazy {
        BehaviorSubject.createDefault<MutableSet<VideoPlayerViewModel>>(LinkedHashSet())
    }
    /**
     * Incoming widget controller events on the computation scheduler; only YouTube events are read
     * from it here.
     */
    private val widgetControllerEvents: Observable<WidgetControllerEvent> by lazy {
        widgetControllerEventSubject.observeOn(computationScheduler)
    }

    /**
     * Read through the provider on every access, so checks such as hasPremiumMetadata see the
     * metadata current at the time of each event.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    /**
     * Builds one composite that routes each VideoPlayerEvent type to its handler; disposing the
     * result ends every branch. events is subscribed once per branch, so each branch filters the
     * full stream on its own.
     */
    @VisibleForTesting
    fun subscribeToEvents(
        events: Observable<VideoPlayerEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        return CompositeDisposable().apply {
            // Pairs each end event with the screen's next playlist teaser, or with null when there
            // is none. It is subscribed twice below, and each subscription runs its own
            // withLatestFrom.
            val endedWithNextPlaylistItem = events
                .ofType(VideoPlayerEvent.SeldaToEvent::class.java)
                .filter { it.seldaToPlayerEvent is SeldaToPlayerEndEvent }
                .withLatestFrom(screenViewModelsObservable) { event, screenViewModels ->
                    VideoPlayerWithNextPlaylistItem(
                        screenViewModels.widgetViewModels.findNextPlaylistTeaser(),
                        event.viewModel
                    )
                }
            // Autoplay: open the next item of the playlist
            endedWithNextPlaylistItem
                .filter(::isAutoPlayAllowed)
                .doOnNext {
                    // The player is stopped only if it still reports playing. isAutoPlayAllowed
                    // has already ensured a non-null next item, which the !! in the following map
                    // relies on.
                    if (it.videoPlayerViewModel.isPlayerPlaying()) {
                        it.videoPlayerViewModel.stopPlayer()
                    }
                }
                .map { it.nextPlaylistItemViewModel!!.model.link }
                .subscribe({ link -> openLink(null, link) }, { Timber.e(it) })
                .addTo(this)
            // This is the complementary filter to the autoplay branch. When autoplay is not
            // allowed and recommendations were loaded, they are shown with the VIDEO_END reason,
            // so each end event takes at most one of the two branches.
            endedWithNextPlaylistItem
                .filter { !isAutoPlayAllowed(it) }
                .filter { it.videoPlayerViewModel.hasRecommendations() }
                .map { it.videoPlayerViewModel }
                .subscribe({ it.setRecommendationsShownReason(RecommendationsShownReason.VIDEO_END) }, { Timber.e(it) })
                .addTo(this)
            // On a player error, a playing player is stopped and any cached live stream view for
            // its jwVideoId is removed, so the next initPlayerView for that id builds a new player
            // instead of reattaching the view.
            events
                .ofType(VideoPlayerEvent.SeldaToEvent::class.java)
                .filter { it.seldaToPlayerEvent is SeldaToPlayerErrorEvent }
                .doOnNext {
                    if (it.viewModel.isPlayerPlaying()) {
                        it.viewModel.stopPlayer()
                    }
                }
                .map { it.videoPlayerModel.jwVideoId }
                .subscribe(::removeCachedPlayer, { Timber.e(it) })
                .addTo(this)
            // Entering floating mode toggles the page player: a playing one is stopped and an idle
            // one is started. The model is then handed to the floating player.
            events
                .ofType(VideoPlayerEvent.SeldaToEvent::class.java)
                .filter { it.seldaToPlayerEvent is SeldaToPlayerFloatingModeEnterClickEvent }
                .doOnNext {
                    if (it.viewModel.isPlayerPlaying()) {
                        it.viewModel.stopPlayer()
                    } else {
                        it.viewModel.startPlayer()
                    }
                    // The widget lets go of the live stream's view, which stays in the cache for
                    // the floating player and comes back to the page when it closes.
                    it.viewModel.onPlayerViewRemoved()
                }
                .map { it.videoPlayerModel }
                .subscribe(floatingPlayerController::showFloatingPlayer, { Timber.e(it) })
                .addTo(this)
            // A fullscreen click only tears down the view model's fullscreen; no controller state
            // changes.
            events
                .ofType(VideoPlayerEvent.SeldaToEvent::class.java)
                .filter { it.seldaToPlayerEvent is SeldaToPlayerFullscreenClickEvent }
                .subscribe({ it.viewModel.tearDownFullscreen() }, { Timber.e(it) })
                .addTo(this)
            // A recommendation click stops a playing player, deboosts the clicked item and then
            // opens its link with its offer id, in that order because each doOnNext runs before
            // subscribe. A null offer id only skips the deboost; the link is still opened.
            events
                .ofType(VideoPlayerEvent.SeldaToEvent::class.java)
                .filter { it.seldaToPlayerEvent is SeldaToPlayerRecommendationsClickEvent }
                .doOnNext {
                    if (it.viewModel.isPlayerPlaying()) {
                        it.viewModel.stopPlayer()
                    }
                }
                .map { it.seldaToPlayerEvent as SeldaToPlayerRecommendationsClickEvent }
                .map { it.model }
                .doOnNext(::deboostRecommendation)
                .subscribe({ model -> openLink(model.aureusOfferId, model.link) }, { Timber.e(it) })
                .addTo(this)
            // Reports each recommendation impression that has an offer id as a one-item
            // RecommendedWidgetImpressionEvent. distinct() remembers every id for the life of this
            // subscription, so an id shown twice, for example after scrolling back, is reported
            // once until the subscriptions are cleared.
            events
                .ofType(VideoPlayerEvent.SeldaToEvent::class.java)
                .filter { it.seldaToPlayerEvent is SeldaToPlayerRecommendationsImpressionEvent }
                .map { it.seldaToPlayerEvent as SeldaToPlayerRecommendationsImpressionEvent }
                .filter { it.model.aureusOfferId != null }
                .map { it.model.aureusOfferId }
                .distinct()
                .map { RecommendedWidgetImpressionEvent(listOf(it)) }
                .subscribe(widgetControllerEventSubject::onNext, { Timber.e(it) })
                .addTo(this)
            // A reload click asks the screen to refresh through the action subject.
            events
                .ofType(VideoPlayerEvent.SeldaToEvent::class.java)
                .filter { it.seldaToPlayerEvent is SeldaToPlayerReloadClickEvent }
                .subscribe({ refreshScreen() }, { Timber.e(it) })
                .addTo(this)
            // Only live stream views are cached, keyed by jwVideoId, so getPlayerView can hand the
            // same view back later.
            events
                .ofType(VideoPlayerEvent.SeldaToPlayerViewCreated::class.java)
                .filter { it.videoPlayerModel.isLiveStream }
                .subscribe({ created -> liveStreamCache.putView(created.seldaToPlayerView, created.videoPlayerModel.jwVideoId) }, { Timber.e(it) })
                .addTo(this)
            // The blocker call to action is turned into a ScrollToPaywall action.
            events
                .ofType(VideoPlayerEvent.BlockerCtaButtonClick::class.java)
                .subscribe({ scrollToPaywall() }, { Timber.e(it) })
                .addTo(this)
            // A play click goes through prepareForPlayback before the player view is created or
            // reattached.
            events
                .ofType(VideoPlayerEvent.PlayClick::class.java)
                .map { it.viewModel }
                .compose(prepareForPlayback(screenViewModelsObservable))
                .subscribe(::initPlayerView, { Timber.e(it) })
                .addTo(this)
            // Same path as a play click, except that the saved player state is cleared after
            // preparation and before initPlayerView, so the player is initialized without its
            // previous state.
            events
                .ofType(VideoPlayerEvent.RestartClick::class.java)
                .map { it.viewModel }
                .compose(prepareForPlayback(screenViewModelsObservable))
                .doOnNext { it.clearPlayerState() }
                .subscribe(::initPlayerView, { Timber.e(it) })
                .addTo(this)
            // A detached view always pauses its player. The preview comes back only when the view
            // model has no player, needs no Plus prompt and its video is not in the floating
            // player.
            events
                .ofType(VideoPlayerEvent.ViewDetached::class.java)
                .map { it.viewModel }
                .doOnNext { it.pausePlayback() }
                .filter(::isPreviewShowable)
                .subscribe({ it.showPreviewIfNeeded() }, { Timber.e(it) })
                .addTo(this)
            // The configuration flag is read once when subscribing, while hasPremiumMetadata below
            // is checked again for every event.
            if (isSubscriptionDomainEnabled()) {
                // Blick+ articles: locked videos are handled by the helper, the others go the usual way
                val premiumEvents = events.filter { hasPremiumMetadata() }
                // When a premium video that requires a subscription ends, the helper also binds
                // its secondary action to the view model.
                premiumEvents
                    .ofType(VideoPlayerEvent.SeldaToEvent::class.java)
                    .filter { it.seldaToPlayerEvent is SeldaToPlayerEndEvent }
                    .filter { blickPlusHelper.requiresSubscription(it.viewModel.model) }
                    .map { it.viewModel }
                    .subscribe(blickPlusHelper::bindWithSecondaryAction, { Timber.e(it) })
                    .addTo(this)
                // Ready views that need the Plus prompt get the helper's link binding and are kept
                // out of the autoplay and preview decision.
                premiumEvents
                    .ofType(VideoPlayerEvent.ViewReady::class.java)
                    .filter { blickPlusHelper.isPlusPromptNeeded(it.videoPlayerModel) }
                    .map { it.viewModel }
                    .subscribe(blickPlusHelper::bindWithLink, { Timber.e(it) })
                    .addTo(this)
                // Ready views that need no prompt are first updated by the helper and then decided
                // like any other view.
                subscribeToViewModelWithViewReady(
                    premiumEvents
                        .ofType(VideoPlayerEvent.ViewReady::class.java)
                        .filter { !blickPlusHelper.isPlusPromptNeeded(it.videoPlayerModel) }
                        .map { it.viewModel }
                        .doOnNext(blickPlusHelper::updateViewModel)
                ).addTo(this)
            }
            // On non-premium pages, ready views go straight to the decision; the metadata filter
            // is applied per event.
            subscribeToViewModelWithViewReady(
                events
                    .filter { !hasPremiumMetadata() }
                    .ofType(VideoPlayerEvent.ViewReady::class.java)
                    .map { it.viewModel }
            ).addTo(this)
        }
    }

    /**
     * Reattaches a player view coming back from the floating player to the matching page view
     * model. The returned Disposable is kept in floatingDisposables.
     */
    @VisibleForTesting
    fun subscribeToFloatingActions(
        actions: Observable<FloatingPlayerControllerAction>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        // initSeldaToPlayerView runs inside withLatestFrom. A view arriving before the first
        // screen view models is dropped.
        return actions
            .ofType(FloatingPlayerInitializeSeldaToPlayerOnPageAction::class.java)
            .map { it.seldaToPlayerView }
            .withLatestFrom(screenViewModelsObservable) { seldaToPlayerView, screenViewModels ->
                initSeldaToPlayerView(
                    seldaToPlayerView,
                    screenViewModels.widgetViewModels.filterIsInstance<VideoPlayerViewModel>()
                )
            }
            .subscribe({ Timber.d("VideoPlayer was initialized after closing the floating player.") }, { Timber.e(it) })
    }

    /**
     * Maps screen lifecycle events to bulk actions on all video view models of the screen.
     */
    @VisibleForTesting
    fun subscribeToLifecycle(
        events: Observable<LifecycleEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        return CompositeDisposable().apply {
            // A configuration change pauses every player and restores previews where showable.
            events
                .ofType(LifecycleEvent.ConfigurationChanged::class.java)
                .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                    screenViewModels.widgetViewModels.filterIsInstance<VideoPlayerViewModel>()
                }
                .subscribe(::pauseAllVideoPlayers, { Timber.e(it) })
                .addTo(this)
            // When the view is destroyed, only the players that are playing are stopped.
            events
                .ofType<LifecycleEvent.ViewDestroyed>()
                .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                    screenViewModels.widgetViewModels
                        .filterIsInstance<VideoPlayerViewModel>()
                        .filter { it.isPlayerPlaying() }
                }
                .subscribe({ viewModels -> viewModels.forEach { it.stopPlayer() } }, { Timber.e(it) })
                .addTo(this)
            // A pause is handled the same way as a configuration change.
            events
                .ofType(LifecycleEvent.ViewPaused::class.java)
                .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                    screenViewModels.widgetViewModels.filterIsInstance<VideoPlayerViewModel>()
                }
                .subscribe(::pauseAllVideoPlayers, { Timber.e(it) })
                .addTo(this)
            // On hidden or stopped, the floating action subscription is cleared first. Then every
            // player is paused and afterwards stopped, in that order.
            Observable.merge<LifecycleEvent>(
                events.ofType(LifecycleEvent.ViewHidden::class.java),
                events.ofType(LifecycleEvent.ViewStopped::class.java)
            )
                .doOnNext { floatingDisposables.clear() }
                .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                    screenViewModels.widgetViewModels.filterIsInstance<VideoPlayerViewModel>()
                }
                .doOnNext(::notifyHidden)
                .subscribe(::deactivateAll, { Timber.e(it) })
                .addTo(this)
            // On shown or started, the floating subscription is rebuilt, which only logs if one is
            // still active. Attached players that allow animated previews then show their title.
            Observable.merge<LifecycleEvent>(
                events.ofType(LifecycleEvent.ViewShown::class.java),
                events.ofType(LifecycleEvent.ViewStarted::class.java)
            )
                .doOnNext { subscribeToFloatingPlayerController() }
                .withLatestFrom(visibleViewModelsSubject) { _, visibleViewModels ->
                    visibleViewModels
                }
                .subscribe(::startPreviews, { Timber.e(it) })
                .addTo(this)
        }
    }

    /**
     * Tracks which video players are attached, and shows the preview title of those that stayed
     * visible for at least 250 ms.
     */
    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
        return CompositeDisposable().apply {
            // Keeps the set of the currently attached video players up to date
            events
                .ofAttachStateChangedEventType<VideoPlayerViewModel>()
                .withLatestFrom(visibleViewModelsSubject) { event, visibleViewModels ->
                    if (event.isAttached) {
                        // Set semantics make a repeated attach harmless, and removing an item that
                        // is not in the set changes nothing.
                        visibleViewModels.add(event.item)
                        visibleViewModels
                    } else {
                        visibleViewModels.remove(event.item)
                        visibleViewModels
                    }
                }
                .subscribe(visibleViewModelsSubject::onNext, { Timber.e(it) })
                .addTo(this)
            // visibleForAtLeast emits a view model only after 250 ms of visibility, timed on the
            // computation scheduler, so a view that scrolls past quickly shows no title.
            events
                .visibleForAtLeast<VideoPlayerViewModel>(250L, computationScheduler)
                .filter(::isPreviewAutoplayable)
                .subscribe({ it.showPreviewTitle() }, { Timber.e(it) })
                .addTo(this)
        }
    }

    /**
     * A started YouTube video pauses every video player of the screen and restores their previews
     * where showable.
     */
    @VisibleForTesting
    fun subscribeToYoutubeEvents(
        events: Observable<VideoYoutubeControllerEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        return events
            .ofType(VideoYoutubeControllerEvent.VideoStarted::class.java)
            .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                screenViewModels.widgetViewModels.filterIsInstance<VideoPlayerViewModel>()
            }
            .subscribe(::pauseAllVideoPlayers, { Timber.e(it) })
    }

    /**
     * Reacts only to changes of the subscription status after its first value:
     * distinctUntilChanged drops repeats and skip(1) drops the initial state. For example, false,
     * false, true leads to one emission, for true. Each change rebinds every player of a premium
     * page.
     */
    @VisibleForTesting
    fun subscribeToSubscriptionChanges(
        hasUserSubscriptionObservable: Observable<Boolean>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        return hasUserSubscriptionObservable
            .distinctUntilChanged()
            .skip(1L)
            .filter { hasPremiumMetadata() }
            .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                screenViewModels.widgetViewModels.filterIsInstance<VideoPlayerViewModel>()
            }
            .subscribe(::removeInitializedPlayers, { Timber.e(it) })
    }

    /**
     * Decides for each ready view model whether to start playback, show the image preview, show a
     * geo-block error or do nothing.
     */
    @VisibleForTesting
    fun subscribeToViewModelWithViewReady(viewModels: Observable<VideoPlayerViewModel>): Disposable {
        // Geo-blocked videos ask the repository for availability and get ShowGeoBlockError when it
        // is false. All other videos are decided synchronously. flatMapSingle can emit out of
        // input order when lookups finish at different times.
        val viewModelsWithAction = viewModels
            .flatMapSingle<Pair<VideoPlayerViewModel, VideoPlayerAction>> { viewModel ->
                if (viewModel.model.isGeoBlocked) {
                    getGeoLocationAvailability().map { isUserInSwitzerland ->
                        if (!isUserInSwitzerland) {
                            viewModel to VideoPlayerAction.ShowGeoBlockError
                        } else {
                            viewModel to checkPlayerAction(viewModel)
                        }
                    }
                } else {
                    Single.just(viewModel to checkPlayerAction(viewModel))
                }
            }
            .share()
        // share() lets the three branches below use one upstream subscription, so the geo lookup
        // runs once per view model rather than once per branch. VideoPlayerAction.Nothing matches
        // none of the branches and is dropped.
        return CompositeDisposable().apply {
            viewModelsWithAction
                .ofAction<VideoPlayerAction.ShowGeoBlockError>()
                .mapToViewModel()
                .subscribe({ it.showError() }, { Timber.e(it) })
                .addTo(this)
            viewModelsWithAction
                .ofAction<VideoPlayerAction.ShowImagePreview>()
                .mapToViewModel()
                .subscribe({ it.showPreviewIfNeeded() }, { Timber.e(it) })
                .addTo(this)
            // Autoplay goes through the same preparation as a play click.
            viewModelsWithAction
                .ofAction<VideoPlayerAction.StartPlayer>()
                .mapToViewModel()
                .compose(prepareForPlayback(screenViewModelsObservable))
                .subscribe(::initPlayerView, { Timber.e(it) })
                .addTo(this)
        }
    }

    /**
     * Only the event subscriptions are made here. The floating player subscription starts with the
     * first ViewShown or ViewStarted event, or with a reset.
     */
    override fun start() {
        subscribeToEventsInternal()
    }

    /**
     * Unlike clear, dispose leaves the composites disposing anything added later, so subscriptions
     * made after stop are ended at once.
     */
    override fun stop() {
        floatingDisposables.dispose()
        disposables.dispose()
    }

    /**
     * clear keeps both composites usable, so the subscriptions can be rebuilt. The visible set is
     * emptied before resubscribing so no detached view model carries over.
     */
    override fun reset() {
        floatingDisposables.clear()
        disposables.clear()
        visibleViewModelsSubject.onNext(LinkedHashSet())
        subscribeToFloatingPlayerController()
        subscribeToEventsInternal()
    }

    /**
     * Releases the player of the first view model that has one. Live streams and ads are stopped
     * if playing and their view is detached, while other players are reset. Its preview is then
     * cleared, and later view models with players are left as they are.
     */
    @VisibleForTesting
    fun showPreviewsIfNeeded(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        videoPlayerViewModels
            .firstOrNull { it.hasPlayerViewModel() }
            ?.apply {
                if (isPlayerLiveOrAd()) {
                    if (isPlayerPlaying()) {
                        stopPlayer()
                    }

                    onPlayerViewRemoved()
                } else {
                    resetPlayer()
                }

                clearPreview()
            }
    }

    /**
     * Pauses every player, then shows the preview on those that pass isPreviewShowable.
     */
    @VisibleForTesting
    fun pauseAllVideoPlayers(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        videoPlayerViewModels.forEach { viewModel ->
            viewModel.pausePlayback()
        }

        videoPlayerViewModels
            .filter { isPreviewShowable(it) }
            .forEach { viewModel ->
                viewModel.showPreviewIfNeeded()
            }
    }

    /**
     * Only view models that pass isPreviewAutoplayable get the title, so players with a view, Plus
     * prompts and the floating video are skipped.
     */
    @VisibleForTesting
    fun startPreviews(videoPlayerViewModels: Set<VideoPlayerViewModel>) {
        videoPlayerViewModels
            .filter { isPreviewAutoplayable(it) }
            .forEach { it.showPreviewTitle() }
    }

    /**
     * The order of the checks sets the priority. For example, isAutoplay true with the floating
     * player idle gives StartPlayer even when a preview would be showable. isAutoplay false, no
     * player and no prompt gives ShowImagePreview.
     */
    @VisibleForTesting
    fun checkPlayerAction(viewModel: VideoPlayerViewModel): VideoPlayerAction {
        return when {
            isStartPlayerNeeded(viewModel.model) -> VideoPlayerAction.StartPlayer
            isPreviewShowable(viewModel) -> VideoPlayerAction.ShowImagePreview
            else -> VideoPlayerAction.Nothing
        }
    }

    /**
     * Called after a subscription status change. Views that now need the Plus prompt get its link
     * binding, and the others are updated by the helper.
     */
    @VisibleForTesting
    fun removeInitializedPlayers(viewModels: List<VideoPlayerViewModel>) {
        viewModels.forEach { viewModel ->
            val model = viewModel.model
            if (blickPlusHelper.isPlusPromptNeeded(model)) {
                blickPlusHelper.bindWithLink(viewModel)
            } else {
                blickPlusHelper.updateViewModel(viewModel)
            }
        }
    }

    /**
     * Only view models without a player are candidates, matched by jwVideoId against the view's
     * media id. A view without its own view model therefore matches none.
     */
    @VisibleForTesting
    fun initSeldaToPlayerView(seldaToPlayerView: SeldaToPlayerView, viewModels: List<VideoPlayerViewModel>) {
        val viewModel = viewModels
            .filterNot { it.hasPlayerViewModel() }
            .firstOrNull { it.model.jwVideoId == seldaToPlayerView.viewModel?.getMediaId() }
            ?.apply { attachPlayerView(seldaToPlayerView) }
        // The player keeps running only when a matching view model continues the playback
        if (viewModel == null || !viewModel.isPlayerPlaying()) {
            seldaToPlayerView.viewModel?.pausePlayer()
        }
    }

    /**
     * Loads up to eight embedded-video recommendations for the current article and hands them to
     * the player. A missing article id, a result that is not a vertical video list, or teasers the
     * mapper rejects lead to no call; only a non-empty list is set. The subscription lives in
     * disposables, so reset or stop cancels a pending load.
     */
    @VisibleForTesting
    fun loadRecommendations(videoPlayerViewModel: VideoPlayerViewModel) {
        getArticleId()
            .flatMap(::getRecommendations)
            .map { (it as? Recommendations.TeaserStandardVerticalVideo)?.teaserStandardVerticalVideoModels ?: emptyList() }
            .map { teasers -> teasers.mapNotNull { getTeaserRecommendationModel(it) } }
            .filter { it.isNotEmpty() }
            .subscribe(videoPlayerViewModel::setRecommendations, { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * Fails with ArticleIdIsMissingException when the id is null, empty or blank, and
     * loadRecommendations then only logs the error.
     */
    @VisibleForTesting
    fun getArticleId(): Single<String> {
        val articleId = metadata?.id
        return if (!articleId.isNullOrBlank()) {
            Single.just(articleId)
        } else {
            Single.error(ArticleIdIsMissingException("Unable to get article recommendations, because articleId is missed"))
        }
    }

    /**
     * Requests recommendations for this single article, starting at offset 0.
     */
    @VisibleForTesting
    fun getRecommendations(articleId: String): Single<Recommendations> {
        return getRecommendationsUseCase.getRecommendations(
            setOf(articleId),
            offset = 0,
            recommendationsType = RecommendationsType.VIDEO_EMBEDDED,
            resultsLimit = 8,
        )
    }

    /**
     * The offer id is null for playlist autoplay and set for recommendation clicks. The current
     * metadata is passed along with the link.
     */
    @VisibleForTesting
    fun openLink(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(aureusOfferId, link, metadata = metadata)
    }

    @VisibleForTesting
    fun closeFloatingPlayerIfActive() {
        if (floatingPlayerController.isFloatingPlayerActive()) {
            floatingPlayerController.stopFloatingPlayer()
        }
    }

    /**
     * Without an offer id nothing can be deboosted. The error is logged and the caller's chain
     * continues.
     */
    @VisibleForTesting
    fun deboostRecommendation(model: SeldaToRecommendationModel) {
        val aureusOfferId = model.aureusOfferId
        if (aureusOfferId == null) {
            Timber.e("Unable to deboost because aureusOfferId is missing")
            return
        }
        deboostUseCase.deboostContent(aureusOfferId, model.articleId, RecommendationsType.VIDEO_EMBEDDED)
    }

    /**
     * Returns null for teasers the mapper cannot convert, and loadRecommendations drops those.
     */
    @VisibleForTesting
    fun getTeaserRecommendationModel(teaserStandardVerticalVideoModel: TeaserStandardVerticalVideoModel): SeldaToRecommendationModel? {
        return mapper.toRecommendationModel(teaserStandardVerticalVideoModel)
    }

    /**
     * True only when the ended view model reports isModelRecommended() and a next playlist teaser
     * exists.
     */
    @VisibleForTesting
    fun isAutoPlayAllowed(videoPlayerWithNextPlaylistItem: VideoPlayerWithNextPlaylistItem): Boolean {
        return !!videoPlayerWithNextPlaylistItem.videoPlayerViewModel.isModelRecommended() &&
            videoPlayerWithNextPlaylistItem.nextPlaylistItemViewModel != null
    }

    /**
     * Only live streams are looked up in the cache. For other videos, and for live streams with no
     * cached view, null makes initPlayerView build a new player.
     */
    @VisibleForTesting
    fun getPlayerView(model: VideoPlayerModel): SeldaToPlayerView? {
        return if (model.isLiveStream) {
            liveStreamCache.findView(model.jwVideoId)
        } else {
            null
        }
    }

    /**
     * Recommendations are loaded only when the feature flag is on and the video is not a live
     * stream.
     */
    @VisibleForTesting
    fun isFeatureEnabled(videoPlayerViewModel: VideoPlayerViewModel): Boolean {
        return newsConfiguration.featureFlags.isVideoRecommendationsEnabled && !videoPlayerViewModel.model.isLiveStream
    }

    /**
     * A preview is showable only when there is no player, no Plus prompt is needed, and the same
     * video is not in the floating player.
     */
    @VisibleForTesting
    fun isPreviewShowable(videoPlayerViewModel: VideoPlayerViewModel): Boolean {
        return !videoPlayerViewModel.hasPlayerViewModel() && !blickPlusHelper.isPlusPromptNeeded(videoPlayerViewModel.model) &&
            !isCurrentlyPlaying(videoPlayerViewModel.currentModel().jwVideoId)
    }

    /**
     * Stricter than isPreviewShowable, because the current model must also enable animated
     * previews.
     */
    @VisibleForTesting
    fun isPreviewAutoplayable(videoPlayerViewModel: VideoPlayerViewModel): Boolean {
        return !videoPlayerViewModel.hasPlayerViewModel() && !blickPlusHelper.isPlusPromptNeeded(videoPlayerViewModel.model) &&
            videoPlayerViewModel.currentModel().isAnimatedPreviewEnabled &&
            !isCurrentlyPlaying(videoPlayerViewModel.currentModel().jwVideoId)
    }

    /**
     * Autoplay is skipped when the same video already runs in the floating player.
     */
    @VisibleForTesting
    fun isStartPlayerNeeded(model: VideoPlayerModel): Boolean {
        return model.isAutoplay && !isCurrentlyPlaying(model.jwVideoId)
    }

    /**
     * Emits whether playback is available at the user's location; it is checked only for
     * geo-blocked videos.
     */
    @VisibleForTesting
    fun getGeoLocationAvailability(): Single<Boolean> =
        geoLocationRepository.getAvailability()

    // True when the video is shown in the floating player
    @VisibleForTesting
    fun isCurrentlyPlaying(jwVideoId: String): Boolean {
        // Compares jwVideoId with the floating player's model. An active floating player without a
        // model counts as not playing this video.
        return if (floatingPlayerController.isFloatingPlayerActive()) {
            val floatingModel = floatingPlayerController.playerModel
            floatingModel != null && floatingModel.jwVideoId == jwVideoId
        } else {
            false
        }
    }

    internal fun removeCachedPlayer(jwVideoId: String) {
        liveStreamCache.removeView(jwVideoId)
    }

    private fun refreshScreen() {
        widgetControllerActionSubject.onNext(VideoPlayerControllerAction.RefreshScreen)
    }

    private fun scrollToPaywall() {
        widgetControllerActionSubject.onNext(VideoPlayerControllerAction.ScrollToPaywall)
    }

    /**
     * On hide or stop this runs before deactivateAll, so every player is paused before it is
     * stopped.
     */
    private fun notifyHidden(viewModels: List<VideoPlayerViewModel>) {
        for (viewModel in viewModels) {
            viewModel.pausePlayback()
        }
    }

    private fun deactivateAll(viewModels: List<VideoPlayerViewModel>) {
        for (viewModel in viewModels) {
            viewModel.stopPlayer()
        }
    }

    /**
     * A cached live stream view is reattached, playback resumes if its player was still playing,
     * and the preview is cleared. Without a cached view, a new player is initialized.
     */
    internal fun initPlayerView(videoPlayerViewModel: VideoPlayerViewModel) {
        val playerView = getPlayerView(videoPlayerViewModel.model)
        if (playerView == null) {
            videoPlayerViewModel.initializePlayer()
            return
        }
        videoPlayerViewModel.attachPlayerView(playerView)
        if (videoPlayerViewModel.isPlayerPlaying()) {
            videoPlayerViewModel.resumePlayback()
        }
        videoPlayerViewModel.clearPreview()
    }

    /**
     * The shared preparation for every path that starts a page player. It ends casting on the UI
     * thread, closes the floating player, releases the page's current player, loads
     * recommendations if enabled, and then publishes VideoStarted. Because of withLatestFrom, a
     * view model that arrives before the first screen view models is dropped and never
     * initialized.
     */
    private fun prepareForPlayback(
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): ObservableTransformer<VideoPlayerViewModel, VideoPlayerViewModel> {
        return ObservableTransformer { upstream ->
            upstream
                .compose(stopCastingTransformer())
                .doOnNext { closeFloatingPlayerIfActive() }
                .withLatestFrom(screenViewModelsObservable) { videoPlayerViewModel, screenViewModels ->
                    showPreviewsIfNeeded(screenViewModels.widgetViewModels.filterIsInstance<VideoPlayerViewModel>())
                    videoPlayerViewModel
                }
                .doOnNext { viewModel ->
                    if (isFeatureEnabled(viewModel)) {
                        loadRecommendations(viewModel)
                    }
                }
                .doOnNext { widgetControllerEventSubject.onNext(VideoPlayerControllerEvent.VideoStarted) }
        }
    }

    // Casting is stopped on the UI thread before a video starts on the page
    private fun stopCastingTransformer(): ObservableTransformer<VideoPlayerViewModel, VideoPlayerViewModel> {
        // The chain moves back to the computation scheduler after the cast check, so the later
        // steps do not run on the UI thread.
        return ObservableTransformer { upstream ->
            upstream
                .observeOn(uiScheduler)
                .doOnNext {
                    if (castController.isCastActive()) {
                        castController.endSession()
                    }
                }
                .observeOn(computationScheduler)
        }
    }

    /**
     * A non-empty composite means the subscriptions already exist, so a second call only logs. The
     * subscription-change chain is wired only if the page is premium at this moment.
     */
    private fun subscribeToEventsInternal() {
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        trackingDispatcher.subscribeToVideoPlayerEvents(events.ofType(VideoPlayerEvent::class.java)).addTo(disposables)
        subscribeToLifecycle(events.ofType(LifecycleEvent::class.java), screenViewModelsObservable).addTo(disposables)
        subscribeToRecyclerViewEvents(events.ofType(RecyclerViewEvent::class.java)).addTo(disposables)
        subscribeToEvents(events.ofType(VideoPlayerEvent::class.java), screenViewModelsObservable).addTo(disposables)
        subscribeToYoutubeEvents(
            widgetControllerEvents.ofType(VideoYoutubeControllerEvent::class.java),
            screenViewModelsObservable
        ).addTo(disposables)
        if (hasPremiumMetadata()) {
            subscribeToSubscriptionChanges(hasUserSubscriptionObservable, screenViewModelsObservable).addTo(disposables)
        }
    }

    /**
     * Keeps at most one floating action subscription; actions are moved to the computation
     * scheduler before routing.
     */
    private fun subscribeToFloatingPlayerController() {
        if (floatingDisposables.size() > 0) {
            Timber.e("Unable to subscribe to the FloatingPlayerController actions because it has already active subscription.")
            return
        }
        subscribeToFloatingActions(
            floatingPlayerController.getActions().observeOn(computationScheduler),
            screenViewModelsObservable
        ).addTo(floatingDisposables)
    }

    private fun isSubscriptionDomainEnabled(): Boolean =
        SubscriptionDomainConfiguration.isEnabled

    /**
     * Null metadata counts as not premium.
     */
    private fun hasPremiumMetadata(): Boolean {
        val currentMetadata = metadata
        return currentMetadata != null && currentMetadata.isPremium()
    }

    companion object {
        /**
         * Drops the action once a branch has selected its pairs.
         */
        private fun Observable<Pair<VideoPlayerViewModel, VideoPlayerAction>>.mapToViewModel(): Observable<VideoPlayerViewModel> =
            map { (viewModel, _) -> viewModel }

        /**
         * Keeps the pairs whose action is of type T. The function is reified so the type check
         * works at runtime.
         */
        private inline fun <reified T : VideoPlayerAction> Observable<Pair<VideoPlayerViewModel, VideoPlayerAction>>.ofAction(): Observable<Pair<VideoPlayerViewModel, VideoPlayerAction>> =
            filter { (_, action) -> action is T }
    }

    class ArticleIdIsMissingException(message: String) : Exception(message)

    data class VideoPlayerWithHeaderCollapsingProgress(
        private var progress: Float,
        private var viewModel: VideoPlayerViewModel,
    )

    /**
     * Pairs an ended player with the screen's next playlist teaser, which is null when there is no
     * next item.
     */
    data class VideoPlayerWithNextPlaylistItem(
        val nextPlaylistItemViewModel: TeaserStandardHorizontalViewModel?,
        val videoPlayerViewModel: VideoPlayerViewModel,
    )

    /**
     * The outcome of the ready-view decision. Nothing has no subscriber, so the view model is left
     * unchanged.
     */
    sealed interface VideoPlayerAction {
        object Nothing : VideoPlayerAction
        object ShowGeoBlockError : VideoPlayerAction
        object ShowImagePreview : VideoPlayerAction
        object StartPlayer : VideoPlayerAction
    }

}
