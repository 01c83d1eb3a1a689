/*
 * Bridges a video widget's preview with an embedded player and turns both into widget events and
 * view actions. The view first shows the preview; preview click events become PlayClick events,
 * and the host can then call initializePlayer or attachPlayerView. Both of those paths go through
 * attachPlayerViewModel, which subscribes to the player's events and hides the preview. Player
 * events keep playerState, playbackSeconds and adFinished up to date. Those fields feed every
 * forwarded VideoPlayerEvent, and they also feed the PlayerSettings for the next player that is
 * built. View-level changes are pushed through the actions subject, so the view must subscribe
 * before any actions are emitted.
 */
package ch.blick.news.widgets.widgets.video.player.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.util.Optional
import ch.blick.news.seldato.blu.factory.SeldaToPlayerViewModelFactory
import ch.blick.news.seldato.configuration.PlayerSettings
import ch.blick.news.seldato.model.SeldaToRecommendationModel
import ch.blick.news.seldato.model.GeolocationError
import ch.blick.news.seldato.model.PlayerMode
import ch.blick.news.seldato.model.PlayerState
import ch.blick.news.seldato.model.RecommendationsShownReason
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerViewModel
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdEndedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdSkippedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFirstFrameEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerProgressEvent
import ch.blick.news.seldato.ui.error.ErrorViewModel
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.video.player.blu.mapper.VideoPlayerModelMapper
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewContinueButtonClickEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewErrorEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewImageClickEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewPlayButtonClickEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewRestartButtonClickEvent
import ch.blick.news.widgets.widgets.video.preview.event.VideoPreviewVideoClickEvent
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class VideoPlayerViewModel(
    private val seldaToPlayerViewModelFactory: SeldaToPlayerViewModelFactory,
    private val computationScheduler: Scheduler,
    override val model: VideoPlayerModel,
    private val timeProvider: TimeProvider,
    private val videoPlayerModelMapper: VideoPlayerModelMapper,
    private val videoPreviewViewModel: VideoPreviewViewModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Thrown by attachPlayerView when the given view has no player view model to attach.
     */
    class PlayerInitializationException(message: String) : Exception(message)

    /**
     * Set only by the view attach and detach callbacks; nothing else reads it except isAttached.
     */
    private var attached = false

    /**
     * Non-null only between attachPlayerViewModel and onPlayerViewRemoved or refresh.
     * hasPlayerViewModel and the preview methods use its nullness to decide whether a player
     * exists.
     */
    private var playerViewModel: SeldaToPlayerViewModel? = null
    /**
     * Cached so that a player attached later receives the same recommendations.
     */
    private var recommendations: List<SeldaToRecommendationModel>? = null
    /**
     * The last player state seen from player events. Null means no state yet, so settings fall
     * back to defaults: start at 0 ms with captions on.
     */
    private var playerState: PlayerState? = null
    /**
     * Becomes true after the first ad ended or skipped event on a non-live video, which turns ads
     * off for later players of this instance.
     */
    private var adFinished: Boolean = false
    /**
     * Null until setFullscreenEnabled is first called. Only an exact true switches currentModel to
     * the trailer model.
     */
    private var fullscreenEnabled: Boolean? = null

    /**
     * Whole seconds of playback. For non-live videos it comes from the playhead; for live streams
     * it is wall-clock seconds since the first frame.
     */
    private var playbackSeconds = 0
    /**
     * Wall-clock second of the live stream's first frame. updatePlaybackTime shifts it forward to
     * skip gaps.
     */
    private var firstFrameTime = 0

    /**
     * A PublishSubject does not replay, so actions emitted before the view subscribes are lost.
     */
    private val actions: Subject<VideoPlayerViewModelAction> = PublishSubject.create()

    /**
     * Holds player event subscriptions. onPlayerViewRemoved only clears it, so a new player can be
     * attached afterwards.
     */
    private val playerDisposables = CompositeDisposable()
    private val previewDisposables = CompositeDisposable()

    /**
     * Replays the latest error to new subscribers. It stays empty until showError runs.
     */
    private val errorSubject: BehaviorSubject<Optional<ErrorViewModel>> by lazy { BehaviorSubject.create() }
    /**
     * Seeded with the layout of the model current on first access. setFullscreenEnabled pushes a
     * new layout when that model may change.
     */
    private val layoutSubject: Subject<VideoPlayerView.Layout> by lazy { BehaviorSubject.createDefault(createLayout(currentModel())) }

    /**
     * The mapper may return null, which keeps currentModel on the original model.
     */
    private val playerModel by lazy { videoPlayerModelMapper.mapToTrailer(model) }

    init {
        // Preview events are handled for the whole life of this object, until refresh disposes
        // them.
        subscribePreviewEvents(observePreviewEvents())
            .addTo(previewDisposables)
    }

    /**
     * Ends this instance's use. For a live stream that has not ended, the player is played instead
     * of released. Any other stream is released.
     */
    override fun refresh() {
        if (isPlayerLiveOrAd()) {
            // A null playerState counts as not ended, so playback is started.
            if (!isPlayerEnded()) {
                startPlayer()
            }
        } else {
            playerViewModel?.releaseAll()
        }
        playerViewModel = null
        videoPreviewViewModel.dispose()
        // dispose, not clear: in RxJava anything added to these composites afterwards is disposed
        // at once, so a player attached after refresh gets no event subscriptions.
        previewDisposables.dispose()
        playerDisposables.dispose()
    }

    fun getActions(): Observable<VideoPlayerViewModelAction> = actions
    fun errorSubjectObservable(): Observable<Optional<ErrorViewModel>> = errorSubject
    fun layoutObservable(): Observable<VideoPlayerView.Layout> = layoutSubject

    /**
     * Returns the player's muted flag when a state exists. Otherwise it returns the model's
     * startMuted value, and it feeds setStartedMuted in buildPlayerSettings.
     */
    fun isFullscreenPlayback() = playerState?.isMuted ?: currentModel().startMuted

    fun hasPlayerModel() = fullscreenEnabled == true && playerModel != null

    fun getPreviewViewModel(): VideoPreviewViewModel = videoPreviewViewModel

    /**
     * Builds a new player from the current settings and attaches it. The emitted
     * CreateSeldaToPlayerView action lets the view build the player view; onPlayerViewCreated
     * later emits the add action.
     */
    fun initializePlayer() {
        createPlayerViewModel(currentModel()).also {
            attachPlayerViewModel(it)
            emitCreatePlayerView(it)
        }
    }

    @Throws(PlayerInitializationException::class)
    fun attachPlayerView(seldaToPlayerView: SeldaToPlayerView) {
        // Reuses the view model that an existing player view already holds, instead of creating
        // one through the factory.
        seldaToPlayerView.getViewModel()?.also {
            attachPlayerViewModel(it)
            emitAddPlayerView(seldaToPlayerView)
        } ?: throw PlayerInitializationException("Unable to initialize player because view model is missing.")
    }

    fun hasPlayerViewModel() = playerViewModel != null

    fun isPlayerLiveOrAd() = currentModel().isLiveStream

    /**
     * True only when a state exists and reports not playing; no state means not ended.
     */
    fun isPlayerEnded() = playerState?.isPlaying == false

    fun isModelRecommended() = model.isAutoplay

    fun isFullscreenMode() = playerState?.playerMode == PlayerMode.FULLSCREEN

    fun isAttached(): Boolean = attached
    fun isPreviewPlaying() = videoPreviewViewModel.isPlaying()

    /**
     * Reads the player's live state directly rather than the cached playerState.
     */
    fun isPlayerPlaying() = playerViewModel?.getPlayerState()?.isPlaying == true

    fun pausePlayback() {
        playerViewModel?.pausePlayer()
    }

    /**
     * Same as tearDownAll: exits fullscreen and returns the player to the widget.
     */
    fun tearDownPlayer() {
        tearDownAll()
    }

    /**
     * Unlike most callbacks, this also passes the view itself to widget listeners.
     */
    fun onPlayerViewCreated(seldaToPlayerView: SeldaToPlayerView) {
        emitAddPlayerView(seldaToPlayerView)
        widgetEventSubject.onNext(
            VideoPlayerEvent.SeldaToPlayerViewCreated(
                seldaToPlayerView,
                playerState,
                playbackSeconds,
                this
            )
        )
    }

    fun onBlockerCtaClicked() {
        forwardEvent(VideoPlayerEvent.BlockerCtaButtonClick(playerState, playbackSeconds, this))
    }

    fun resumePlayback() {
        playerViewModel?.playPlayer()
    }

    fun onViewAttached() {
        attached = true
        forwardEvent(VideoPlayerEvent.ViewAttached(playerState, playbackSeconds, this))
    }

    fun onViewDetached() {
        attached = false
        forwardEvent(VideoPlayerEvent.ViewDetached(playerState, playbackSeconds, this))
    }

    fun onViewReady() {
        forwardEvent(VideoPlayerEvent.ViewReady(viewModel = this))
        videoPreviewViewModel.setDurationLabel(currentModel().videoDuration)
        videoPreviewViewModel.prepareVideo(currentModel().jwVideoId)
    }

    fun startPlayer() {
        playerViewModel?.playPlayer()
    }

    fun stopPlayer() {
        playerViewModel?.pausePlayer()
    }

    /**
     * Drops the player reference and its event subscriptions but keeps playerState, so a rebuilt
     * player can resume from the same playhead.
     */
    fun onPlayerViewRemoved() {
        playerViewModel = null
        playerDisposables.clear()
        actions.onNext(VideoPlayerViewModelAction.RemoveSeldaToPlayerView)
    }

    /**
     * Repeated calls with the same value do nothing. A real change rebuilds everything, because
     * currentModel may now switch between the trailer and the original model.
     */
    fun setFullscreenEnabled(isEnabled: Boolean) {
        if (fullscreenEnabled == isEnabled) return

        fullscreenEnabled = isEnabled

        layoutSubject.onNext(createLayout(currentModel()))

        // resetPlayer must run before showPreviewIfNeeded. That method shows the preview only when
        // no player view model exists, and resetPlayer nulls it.
        resetPlayer()
        clearPreview()
        showPreviewIfNeeded()
        emitRemoveBlocker()
        // Cleared last so that the next player starts from 0 ms and does not reuse the other
        // model's playhead.
        clearPlayerState()
    }

    fun clearPreview() {
        videoPreviewViewModel.resetState()
    }

    fun clearPlayerState() {
        playerState = null
    }

    /**
     * The title prefix is the catchword plus a colon. With catchword "Sport" the prefix is "Sport:
     * ", and it is empty when the catchword is null or blank.
     */
    @VisibleForTesting
    fun createLayout(model: VideoPlayerModel) =
        VideoPlayerView.Layout(buildTitlePrefix(model), model.isVideoInfoShown, model.videoTitle)

    fun setPlayButtonLabel(playButtonLabel: String?) {
        videoPreviewViewModel.setPlayButtonLabel(playButtonLabel)
    }

    /**
     * Ads follow shouldAutoPlay, while autoplay itself is always on. The fullscreen button is
     * shown unless fullscreen mode is enabled. Captions default to on and the start position to 0
     * ms when there is no saved state.
     */
    @VisibleForTesting
    fun buildPlayerSettings(model: VideoPlayerModel): PlayerSettings =
        PlayerSettings.Builder(model.jwVideoId)
            .setAreAdsEnabled(shouldAutoPlay(model))
            .setAutoplay(true)
            .setCastEnabled(model.isLiveStream)
            .setFloatingModeSupported(model.isLiveStream)
            .setFullscreenButtonVisible(fullscreenEnabled != true)
            .setLive(model.isLiveStream)
            .setStartedMuted(isFullscreenPlayback())
            .setStartedWithCaptions(playerState?.isCaptionsVisible ?: true)
            .setStartFromInMs(playerState?.playheadInMs ?: 0)
            .setVastUrl(model.adTagUrl)
            .build()

    /**
     * Has no effect when no player is attached.
     */
    fun setRecommendationsShownReason(reason: RecommendationsShownReason) {
        playerViewModel?.setRecommendationsShown(reason)
    }

    fun hasRecommendations() = playerViewModel?.canShowRecommendations() == true

    /**
     * Stored even without a player, so attachPlayerViewModel can apply it later.
     */
    fun setRecommendations(recommendations: List<SeldaToRecommendationModel>) {
        playerViewModel?.setRecommendations(recommendations)
        this.recommendations = recommendations
    }

    /**
     * Releases the player first, then drops it and tells the view to remove it.
     */
    fun resetPlayer() {
        playerViewModel?.releaseAll()
        onPlayerViewRemoved()
    }

    fun showBlocker(ctaButtonText: String, message: String, title: String?) {
        actions.onNext(
            VideoPlayerViewModelAction.AddBlocker(
                VideoPlayerView.BlockerLayout(
                    ctaButtonText,
                    message,
                    title
                )
            )
        )
        // The impression is reported after the blocker action has been emitted.
        forwardEvent(VideoPlayerEvent.BlockerImpression(playerState, playbackSeconds, this))
    }

    /**
     * Takes an ErrorViewModel from the global Koin container, fills it with a geolocation error
     * and publishes it to errorSubject subscribers.
     */
    fun showError() {
        val errorViewModel: ErrorViewModel = KoinJavaComponent.getKoin().get()
        errorViewModel.showError(GeolocationError())
        errorSubject.onNext(Optional(errorViewModel))
    }

    /**
     * Despite its name, this moves the player into fullscreen: it notifies the player, adds a back
     * callback, detaches the player from the widget and adds it to the fullscreen container.
     */
    fun tearDownFullscreen() {
        playerViewModel?.onFullscreenModeEntered()
        emitAddOnBackPressedCallback()
        emitDetachPlayerFromWidget()
        emitAddToFullscreenContainer()
    }

    /**
     * Reverses tearDownFullscreen, with the view actions emitted in the opposite order.
     */
    fun tearDownAll() {
        playerViewModel?.onFullscreenModeExited()
        emitRemoveOnBackPressedCallback()
        emitRemoveFromFullscreenContainer()
        emitAttachPlayerToWidget()
    }

    /**
     * Does nothing while a player is attached, so the preview never covers a live player.
     */
    fun showPreviewIfNeeded() {
        if (!hasPlayerViewModel()) {
            showPreviewImage(currentModel())
        }
    }

    fun showPreviewIfNeededAlternate() {
        if (!hasPlayerViewModel()) {
            showPreviewImageAlternate(currentModel())
        }
    }

    fun showPreviewTitle() {
        if (!hasPlayerViewModel()) {
            videoPreviewViewModel.prepareVideo(currentModel().jwVideoId)
        }
    }

    /**
     * Prefers the still image. Only when the model has no image does it fall back to a video
     * preview by video id.
     */
    @VisibleForTesting
    fun showPreviewImage(model: VideoPlayerModel) {
        val imageModel = model.imageModel
        if (imageModel != null) {
            videoPreviewViewModel.showImage(imageModel)
            return
        }
        videoPreviewViewModel.showVideo(model.jwVideoId)
    }

    @VisibleForTesting
    fun showPreviewImageAlternate(model: VideoPlayerModel) {
        val imageModel = model.imageModel
        if (imageModel != null) {
            videoPreviewViewModel.showImageWithPlayControls(imageModel)
            return
        }
        videoPreviewViewModel.showVideoWithPlayControls(model.jwVideoId)
    }

    /**
     * Either the trailer mapped from model or model itself; see hasPlayerModel.
     */
    fun currentModel(): VideoPlayerModel = when {
        hasPlayerModel() -> playerModel!!
        else -> model
    }

    @VisibleForTesting
    fun subscribePlayerEvents(events: Observable<SeldaToPlayerEvent>): Disposable = CompositeDisposable().apply {
        // Live streams record the wall-clock second of the first frame, and only once. Other
        // videos instead watch for the first ad end or skip.
        if (currentModel().isLiveStream) {
            events
                .ofType(SeldaToPlayerFirstFrameEvent::class.java)
                .firstElement()
                .subscribe({ firstFrameTime = timeProvider.currentTimeInSeconds().toInt() }, Timber.Forest::e)
                .addTo(this)
        } else {
            events
                .filter { it is SeldaToPlayerAdEndedEvent || it is SeldaToPlayerAdSkippedEvent }
                .firstElement()
                .subscribe({ adFinished = true }, Timber.Forest::e)
                .addTo(this)
        }
        // Progress events update playbackSeconds, using the method chosen in
        // handleSeldaToProgressEvent.
        events
            .ofType(SeldaToPlayerProgressEvent::class.java)
            .subscribe(this@VideoPlayerViewModel::handleSeldaToProgressEvent, Timber.Forest::e)
            .addTo(this)
        // Every player event first updates playerState and is then forwarded, wrapped with the
        // current playbackSeconds.
        events
            .doOnNext { playerState = it.playerState }
            .map(this@VideoPlayerViewModel::mapToVideoPlayerSeldaToEvent)
            .subscribe(this@VideoPlayerViewModel::forwardEvent, Timber.Forest::e)
            .addTo(this)
    }

    @VisibleForTesting
    fun subscribePreviewEvents(events: Observable<VideoPreviewEvent>): Disposable = CompositeDisposable().apply {
        events
            .ofType(VideoPreviewErrorEvent::class.java)
            .subscribe({ event -> handlePreviewError(event) }, Timber.Forest::e)
            .addTo(this)
        // Restart clicks go straight to widgetEventSubject with the current state and seconds.
        events
            .ofType(VideoPreviewRestartButtonClickEvent::class.java)
            .subscribe({
                widgetEventSubject.onNext(
                    VideoPlayerEvent.RestartClick(playerState, playbackSeconds, this@VideoPlayerViewModel)
                )
            }, Timber.Forest::e)
            .addTo(this)
        // Any of the four click kinds on the preview is reported as a single PlayClick event.
        events
            .filter {
                it is VideoPreviewContinueButtonClickEvent || it is VideoPreviewImageClickEvent ||
                    it is VideoPreviewPlayButtonClickEvent || it is VideoPreviewVideoClickEvent
            }
            .subscribe({
                forwardEvent(VideoPlayerEvent.PlayClick(playerState, playbackSeconds, this@VideoPlayerViewModel))
            }, Timber.Forest::e)
            .addTo(this)
    }

    /**
     * Resets the preview and shows it again from the model. The error is then logged rather than
     * passed on.
     */
    private fun handlePreviewError(event: VideoPreviewErrorEvent) {
        clearPreview()
        showPreviewIfNeeded()
        Timber.e("Unable to show video preview: errorType = ${event.errorType}, extraCode = ${event.extraCode}")
    }

    /**
     * The choice is made per event from currentModel, so it follows a model switch without
     * resubscribing.
     */
    private fun handleSeldaToProgressEvent(event: SeldaToPlayerProgressEvent) {
        if (currentModel().isLiveStream) {
            updatePlaybackTime()
        } else {
            updatePlaybackSeconds(event)
        }
    }

    @VisibleForTesting
    fun updatePlaybackSeconds(event: SeldaToPlayerProgressEvent) {
        // The playhead is truncated to whole seconds: 12,999 ms gives 12.
        playbackSeconds = (event.playerState.playheadInMs / 1000L).toInt()
    }

    // Live streams count seconds since the first frame; jumps of more than a second move that reference point.
    @VisibleForTesting
    fun updatePlaybackTime() {
        // With firstFrameTime 100 and playbackSeconds 10, a time of 111 gives diff 1, so
        // playbackSeconds becomes 11. A later time of 130 gives diff 19, so firstFrameTime becomes
        // 119 and playbackSeconds stays 11.
        val playhead = timeProvider.currentTimeInSeconds().toInt()
        val diff = playhead - firstFrameTime - playbackSeconds

        if (diff > 1) {
            firstFrameTime += diff
        }

        playbackSeconds = playhead - firstFrameTime
    }

    /**
     * Events are observed on the computation scheduler, so the state fields are written from that
     * thread. Cached recommendations are reapplied, and the preview is cleared and hidden.
     */
    private fun attachPlayerViewModel(viewModel: SeldaToPlayerViewModel) {
        playerViewModel = viewModel
        subscribePlayerEvents(
            viewModel
                .getEvents()
                .observeOn(computationScheduler)
        ).addTo(playerDisposables)
        recommendations?.also { viewModel.setRecommendations(it) }
        clearPreview()
        videoPreviewViewModel.hideVisibleState()
    }

    private fun createPlayerViewModel(model: VideoPlayerModel): SeldaToPlayerViewModel =
        seldaToPlayerViewModelFactory.createViewModel(buildPlayerSettings(model))

    private fun observePreviewEvents(): Observable<VideoPreviewEvent> =
        videoPreviewViewModel.eventsObservable.observeOn(computationScheduler)

    private fun mapToVideoPlayerSeldaToEvent(event: SeldaToPlayerEvent) =
        VideoPlayerEvent.SeldaToEvent(event, playbackSeconds, this)

    private fun emitAddToFullscreenContainer() {
        actions.onNext(VideoPlayerViewModelAction.AddSeldaToPlayerToFullscreenContainer)
    }

    private fun emitAddPlayerView(seldaToPlayerView: SeldaToPlayerView) {
        actions.onNext(VideoPlayerViewModelAction.AddSeldaToPlayerView(seldaToPlayerView))
    }

    private fun emitAddOnBackPressedCallback() {
        actions.onNext(VideoPlayerViewModelAction.AddOnBackPressedCallback)
    }

    private fun emitRemoveFromFullscreenContainer() {
        actions.onNext(VideoPlayerViewModelAction.RemoveSeldaToPlayerFromFullscreenContainer)
    }

    private fun emitAttachPlayerToWidget() {
        actions.onNext(VideoPlayerViewModelAction.AttachSeldaToPlayerToWidget)
    }

    private fun emitRemoveBlocker() {
        actions.onNext(VideoPlayerViewModelAction.RemoveBlocker)
    }

    private fun emitRemoveOnBackPressedCallback() {
        actions.onNext(VideoPlayerViewModelAction.RemoveOnBackPressedCallback)
    }

    private fun emitCreatePlayerView(seldaToPlayerViewModel: SeldaToPlayerViewModel) {
        actions.onNext(VideoPlayerViewModelAction.CreateSeldaToPlayerView(seldaToPlayerViewModel))
    }

    private fun emitDetachPlayerFromWidget() {
        actions.onNext(VideoPlayerViewModelAction.DetachSeldaToPlayerFromWidget)
    }

    private fun forwardEvent(event: WidgetEvent) {
        widgetEventSubject.onNext(event)
    }

    /**
     * Ads are off when isAdDisabled is true. A live stream always keeps ads. A non-live video
     * keeps them only until adFinished: ads are on before the first ad ends and off for players
     * built after it.
     */
    private fun shouldAutoPlay(model: VideoPlayerModel) =
        if (model.isAdDisabled == true) false else model.isLiveStream || !adFinished

    private fun buildTitlePrefix(model: VideoPlayerModel) =
        if (model.catchword.isNullOrBlank()) "" else "${model.catchword}: "

    companion object {
        object Default
    }
}
