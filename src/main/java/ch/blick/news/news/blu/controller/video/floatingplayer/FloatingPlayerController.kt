package ch.blick.news.news.blu.controller.video.floatingplayer

import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.base.extensions.addTo
import ch.blick.news.seldato.model.PlayerMode
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerViewModel
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerErrorEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFirstFrameEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeExitClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFullscreenClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerMuteEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerPauseEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerPlayEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerProgressEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerUnmuteEvent
import ch.blick.news.news.blu.cache.SeldaToPlayerViewLiveStreamCache
import ch.blick.news.news.blu.provider.PipActionsProvider
import ch.blick.news.news.extensions.ofSeldaToEventType
import ch.blick.news.news.blu.provider.PipFeatureChecker
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * Controller responsible for managing SeldaToPlayer floating lifecycle.
 * It manipulates views only by emitting actions that are observed via [getActions].
 */
class FloatingPlayerController(
    private val seldaToPlayerViewLiveStreamCache : SeldaToPlayerViewLiveStreamCache,
    private val computationScheduler: Scheduler,
    private val pipActionsProvider : PipActionsProvider,
    private val pipFeatureChecker: PipFeatureChecker,
    private val timeProvider : TimeProvider,
    private val videoPlayerTrackingEventDispatcher: VideoPlayerTrackingEventDispatcher
){
    /**
     * This stays lazy because actionSubject is a delegate declared further down. Reading it in a
     * plain initializer here would run before that delegate exists.
     */
    private val actions = lazy { actionSubject }

    /** Stream of all actions emitted by this controller. */
    fun getActions(): Observable<FloatingPlayerControllerAction> {
        return actions.value
    }

    /** The source model with parameters of floating player. */
    var playerModel: VideoPlayerModel? = null
        /**
         * Only showFloatingPlayer and clearState change this value.
         */
        private set

    /** The view model of floating player. Contains states and related actions. */
    private var viewModel: SeldaToPlayerViewModel? = null

    /**
     * This is non-null only between enterFullscreen and returnToPage.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /** Retrieves PiP actions for current player state. */
    fun getPipActions() = viewModel?.getPlayerState()
        ?.let { pipActionsProvider.createPipActions(it) }

    /** Indicates whether controller has active view model. */
    fun hasViewModel() = viewModel != null

    /** Reference time from which the playback progress is measured. */
    private var accumulatedProgress: Int = 0

    /** Playback progress measured on the last progress event; it is sent with tracking events. */
    private var pendingProgress: Int = 0

    private val disposables = CompositeDisposable()

    /** Internal action subject that emits floating controller actions. */
    private val actionSubject: Subject<FloatingPlayerControllerAction> by lazy {
        // A PublishSubject does not replay. Observers see only actions emitted after they
        // subscribe, so they must subscribe before showFloatingPlayer.
        PublishSubject.create<FloatingPlayerControllerAction>()
    }

    /** Indicates whether floating player is active and should be used for media playback.
     * Returns true ONLY IF device supports PiP. */
    fun isFloatingPlayerActive(): Boolean =
        hasViewModel() &&
                pipFeatureChecker.isPictureInPictureSupported &&
                viewModel?.getPlayerState()?.playerMode == PlayerMode.FLOATING

    /** Handles player mode change: it might go to PiP or get back to floating mode. */
    fun onPipModeChanged(isInPipMode: Boolean) = if (isInPipMode) {
        /** Enter PiP mode */
        viewModel?.onPipModeEntered()
        // Content is hidden after entering PiP and shown again after returning to floating mode.
        hideContent()
    } else {
        /** Get back to floating mode */
        viewModel?.onFloatingModeEntered()
        showContent()
    }

    /** Forwards a PiP control click to the player. */
    fun onPipControlClicked(controlType: PipAction.ControlType) {
        // The when is exhaustive over ControlType. Without a view model every branch does nothing.
        when (controlType) {
            PipAction.ControlType.MUTE -> viewModel?.mutePlayer()
            PipAction.ControlType.PAUSE -> viewModel?.pausePlayer()
            PipAction.ControlType.PLAY -> viewModel?.playPlayer()
            PipAction.ControlType.UNMUTE -> viewModel?.unmutePlayer()
        }
    }

    /** Pauses the floating player. */
    fun pausePlayer() {
        viewModel?.pausePlayer()
    }

    /** Extracts view id from given model and shows it as a floating player. */
    @Throws(ShowFloatingPlayerFailureException::class)
    fun showFloatingPlayer(sourceModel: VideoPlayerModel) {
        val seldaToPlayerView = seldaToPlayerViewLiveStreamCache.findView(sourceModel.jwVideoId)
            ?: throw ShowFloatingPlayerFailureException("Unable to find SeldaToPlayerView with such id: ${sourceModel.jwVideoId}")

        val seldaToPlayerViewModel = seldaToPlayerView.viewModel
            ?: throw ShowFloatingPlayerFailureException("Unable to show SeldaToPlayerView because its view model is missing.")

        // State is assigned only after both lookups succeed. A thrown
        // ShowFloatingPlayerFailureException leaves the previous player and model in place.
        playerModel = sourceModel
        viewModel = seldaToPlayerViewModel
        // Start counting time from begin
        accumulatedProgress = timeProvider.currentTimeInSeconds().toInt()

        // All handlers below run on computationScheduler, so the emitted actions arrive on that
        // thread too. These subscriptions end only when clearState clears disposables.
        seldaToPlayerViewModel.getEvents()
            .observeOn(computationScheduler)
            .let { subscribeToEvents(it, sourceModel) }
            .addTo(disposables)

        // Switch the player into floating mode
        seldaToPlayerViewModel.onFloatingModeEntered()

        addPlayerToFloatingContainer(seldaToPlayerView)
    }

    /** Puts the player into floating container. */
    private fun addPlayerToFloatingContainer(playerView: SeldaToPlayerView) {
        val action = FloatingPlayerAddPlayerToFloatingContainerAction(playerView)
        // The action reaches only observers subscribed at this moment.
        actionSubject.onNext(action)
    }

    /** Defines proper action to bring floating player to desired location.
     * This logic should be controlled by floating controller. */
    @VisibleForTesting
    fun subscribeToEvents(events: Observable<SeldaToPlayerEvent>, sourceModel: VideoPlayerModel) : Disposable {
        return CompositeDisposable().apply {
            events.ofType(SeldaToPlayerErrorEvent::class.java)
                .filter { it.playerState.playerMode == PlayerMode.FULLSCREEN }
                .subscribe({
                    // A failed returnToPage is logged here, so later error events still return.
                    try {
                        returnToPage()
                    } catch (ex: FloatingPlayerFullscreenErrorException) {
                        Timber.e(ex)
                    }
                }, Timber::e)
                .addTo(this)

            events.ofType(SeldaToPlayerFloatingModeExitClickEvent::class.java)
                .subscribe({
                    stopFloatingPlayer()
                }, Timber::e)
                .addTo(this)

            events.ofType(SeldaToPlayerFullscreenClickEvent::class.java)
                .subscribe({
                    val playerState = it.playerState
                    // The same click toggles: it leaves fullscreen when already fullscreen,
                    // otherwise it enters fullscreen.
                    try {
                        if (playerState.playerMode == PlayerMode.FULLSCREEN) returnToPage() else enterFullscreen()
                    } catch (ex: FloatingPlayerFullscreenErrorException) {
                        Timber.e(ex)
                    }
                }, Timber::e)
                .addTo(this)

            events.ofType(SeldaToPlayerProgressEvent::class.java)
                .subscribe(
                    {
                        /**
                         * Every time when [SeldaToPlayerProgressEvent] occurs the playback progress is updated.
                         */
                        updateProgressTime()
                    },
                    Timber::e
                ).addTo(this)

            /**
             * This subscription subscribe on play, pause, mute and unmute events
             * and, while in PiP mode, creates PiP actions for controlling video and audio.
             */
            Observable.merge(
                events.ofType(SeldaToPlayerPlayEvent::class.java),
                events.ofType(SeldaToPlayerPauseEvent::class.java),
                events.ofType(SeldaToPlayerMuteEvent::class.java),
                events.ofType(SeldaToPlayerUnmuteEvent::class.java)
            ).map { it.playerState }
                .filter { it.playerMode == PlayerMode.PIP }
                .map(pipActionsProvider::createPipActions)
                .subscribe({
                    // These actions are emitted only for events whose state is already in PIP
                    // mode.
                    sendPipActions(it)
                }, Timber::e)
                .addTo(this)

            /**
             * This subscription subscribe on [SeldaToPlayerEvent] and
             * send events to track action with video. See [VideoPlayerTrackingEventDispatcher].
             */
            val trackingEvents: Observable<VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>> = events
                .filter { it !is SeldaToPlayerFirstFrameEvent }
                .map { playerEvent ->
                    VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent(
                        seldaToPlayerEvent = playerEvent,
                        model = sourceModel,
                        secondsWatched = pendingProgress
                    )
                }

            videoPlayerTrackingEventDispatcher.subscribeToSeldaToPlayerTrackingEvents(trackingEvents)
                .addTo(this)

            videoPlayerTrackingEventDispatcher.subscribeToProgressEvents(
                trackingEvents
                    .ofSeldaToEventType<SeldaToPlayerProgressEvent>(),
                sourceModel.isLiveStream
            ).addTo(this)
        }
    }

    @VisibleForTesting
    fun updateProgressTime() {
        /**
         * `pendingProgress` is the time elapsed since `accumulatedProgress`.
         * If it grew by more than 1 since the previous progress event, the gap is not counted:
         * `accumulatedProgress` is shifted by it instead.
         */
        val previousProgress = pendingProgress
        // The difference from the previous event is kept only when it is 0 or 1. Example:
        // accumulatedProgress 100, events at 101 and 105 give pendingProgress 1, then 5. The jump
        // of 4 moves accumulatedProgress to 104 and leaves pendingProgress at 1.
        pendingProgress = timeProvider.currentTimeInSeconds().toInt() - accumulatedProgress
        // On the first event after showFloatingPlayer, previousProgress is 0. If that event comes
        // more than 1 after the start, pendingProgress goes back to 0.
        val appliedDuration = pendingProgress - previousProgress
        if (appliedDuration > 1) {
            accumulatedProgress += appliedDuration
            pendingProgress -= appliedDuration
        }
    }

    /**
     * Moves the player from fullscreen container to floating container.
     */
    @VisibleForTesting
    @Throws(FloatingPlayerFullscreenErrorException::class)
    fun enterFullscreen() {
        // Each missing piece (model, id or cached view) throws before any mode change or action is
        // emitted.
        val playerModel = playerModel ?: throw FloatingPlayerFullscreenErrorException("Unable to enter video fullscreen because player is not found.")
        val videoViewId = playerModel.jwVideoId ?: throw FloatingPlayerFullscreenErrorException("Unable to enter video fullscreen because player is not found.")
        val playerView = seldaToPlayerViewLiveStreamCache.findView(videoViewId) ?: throw FloatingPlayerFullscreenErrorException("Unable to enter video fullscreen because player is not found.")

        viewModel?.onFullscreenModeEntered()

        // The player is removed from the floating container before it is added to fullscreen. An
        // Android view can have only one parent, so adding it first would throw.
        removePlayerFromFloatingContainer()
        addViewToFullscreenContainer(playerView)
        // While fullscreen, back returns the player to the page instead of leaving the screen.
        addBackPressedCallback()
    }

    /**
     * Moves the player from fullscreen container back to floating container.
     */
    @VisibleForTesting
    @Throws(FloatingPlayerFullscreenErrorException::class)
    fun returnToPage() {
        // These guards throw before exitFullscreen, so a failure leaves the player mode and
        // containers unchanged.
        val playerModel = playerModel ?: throw FloatingPlayerFullscreenErrorException("Unable to enter video fullscreen because player is not found.")
        val videoViewId = playerModel.jwVideoId ?: throw FloatingPlayerFullscreenErrorException("Unable to enter video fullscreen because player is not found.")
        val playerView = seldaToPlayerViewLiveStreamCache.findView(videoViewId) ?: throw FloatingPlayerFullscreenErrorException("Unable to enter video fullscreen because player is not found.")

        viewModel?.onFullscreenModeExited()

        // The view leaves the fullscreen container before it goes back to the floating one, for
        // the same single-parent reason.
        removeViewFromFullscreenContainer(playerView)
        addPlayerToFloatingContainer(playerView)
        releaseBackPressedCallback()
    }

    /**
     * Adds given view to fullscreen container.
     *
     * @param playerView the SeldaToPlayerView to be added.
     */
    private fun addViewToFullscreenContainer(playerView: SeldaToPlayerView) {
        val action = FloatingPlayerAddViewToFullscreenContainerAction(
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            view = playerView
        )
        actionSubject.onNext(action)
    }

    /**
     * Removes given view from fullscreen container.
     *
     * @param playerView the SeldaToPlayerView to be removed.
     */
    private fun removeViewFromFullscreenContainer(playerView: SeldaToPlayerView) {
        actionSubject.onNext(FloatingPlayerRemoveViewFromFullscreenContainerAction(playerView))
    }

    /**
     * Creates on back pressed callback that handles click on back button.
     *
     * @see addBackPressedCallback
     */
    private fun createBackPressedCallback() : OnBackPressedCallback = object : OnBackPressedCallback(true) {

        /**
         * Returns the player from fullscreen on back pressed.
         */
        override fun handleOnBackPressed() {
            // The exception is caught and logged so a failed lookup on back press does not crash
            // the activity.
            try {
                returnToPage()
            } catch (ex: FloatingPlayerFullscreenErrorException) {
                Timber.e(ex)
            }
        }
    }

    /**
     * Adds on back pressed callback that returns the player from fullscreen mode.
     */
    private fun addBackPressedCallback() {
        val callback = createBackPressedCallback()
        actionSubject.onNext(FloatingPlayerAddOnBackPressedCallbackAction(callback))
        // The callback is kept so releaseBackPressedCallback can unregister it. Each
        // enterFullscreen creates and registers a new one.
        backPressedCallback = callback
    }

    /**
     * Removes back pressed callback previously added with [addBackPressedCallback] at the time this function is called.
     */
    private fun releaseBackPressedCallback() {
        backPressedCallback?.let {
            // remove() unregisters the callback from every dispatcher it was added to.
            it.remove()
        }
        backPressedCallback = null
    }

    /**
     * Removes player from floating container.
     */
    private fun removePlayerFromFloatingContainer() {
        actionSubject.onNext(FloatingPlayerRemovePlayerFromFloatingContainerAction)
    }

    /** Sends PiP actions to be set. */
    private fun sendPipActions(actions: List<PipAction>) {
        actionSubject.onNext(FloatingPlayerSetPipActionsAction(actions))
    }

    /**
     * Shows all main content including fullscreen player.
     */
    private fun showContent() {
        actionSubject.onNext(FloatingPlayerShowContentAction)
    }

    /**
     * Hides all main content including fullscreen player.
     */
    private fun hideContent() {
        actionSubject.onNext(FloatingPlayerHideContentAction)
    }

    /**
     * Called when video needs its especial view on page to be set up.
     */
    private fun initializePlayerOnPage(playerView: SeldaToPlayerView) {
        val action = FloatingPlayerInitializeSeldaToPlayerOnPageAction(playerView)
        actionSubject.onNext(action)
    }

    /**
     * Stops the floating [SeldaToPlayerView] and clear everything that belongs to [FloatingPlayerController.showFloatingPlayer]
     */
    fun stopFloatingPlayer() {
        // The view actions run only when a view model exists, but clearState always runs.
        viewModel?.also { navigationViewModel ->
            navigationViewModel.onInlineModeEntered()
            removePlayerFromFloatingContainer()
            // The view is looked up by the view model's videoId, not by playerModel.
            seldaToPlayerViewLiveStreamCache.findView(navigationViewModel.getMediaId())?.let { view ->
                initializePlayerOnPage(view)
            }
        }
        clearState()
    }

    /** Clears current model and controller's state. */
    fun clearState() {
        // clear() disposes the current subscriptions but keeps the composite usable, so a later
        // showFloatingPlayer can add to it again.
        disposables.clear()
        releaseBackPressedCallback()
        viewModel = null
        playerModel = null
        pendingProgress = 0
        accumulatedProgress = 0
    }

    companion object

    class ShowFloatingPlayerFailureException(message: String) : Exception(message)
    class FloatingPlayerFullscreenErrorException(message: String) : Exception(message)
}
