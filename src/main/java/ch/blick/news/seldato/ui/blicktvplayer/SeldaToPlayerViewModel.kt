/*
 * Coordinates a video player screen around one mutable PlayerState. Events from the controls,
 * error, IMA ad controls, recommendations and player child view models become state changes, calls
 * back into those view models, and outgoing SeldaToPlayerEvent items. initialize must run first:
 * it configures the child view models for the current mode, subscribes to their streams, then
 * fetches the media, loads caption and metadata cues and hands the media to the player. View-level
 * requests such as keeping the screen on or showing the unmute prompt go out through the actions
 * stream, and mode changes re-run the per-mode setup methods. releaseAll tears everything down
 * and, if the player is not yet ready, leaves the player release to onReady.
 */
package ch.blick.news.seldato.ui.blicktvplayer

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.seldato.blu.factory.ImaControlsViewModelFactory
import ch.blick.news.seldato.blu.factory.RecommendationsViewModelFactory
import ch.blick.news.seldato.blu.mapper.CaptionTextsMapper
import ch.blick.news.seldato.blu.mapper.ErrorCodeMapper
import ch.blick.news.seldato.blu.mapper.TextTrackMapper
import ch.blick.news.seldato.blu.provider.CaptionsTextAppearanceProvider
import ch.blick.news.seldato.blu.provider.ControlsResourcesProvider
import ch.blick.news.seldato.blu.provider.ErrorTextSizeProvider
import ch.blick.news.seldato.blu.provider.RecommendationsLayoutProvider
import ch.blick.news.seldato.blu.usecase.FetchCaptionsCueModelsUseCase
import ch.blick.news.seldato.blu.usecase.FetchMetadataCueModelsUseCase
import ch.blick.news.seldato.configuration.PlayerSettings
import ch.blick.news.seldato.data.media.MediaRepository
import ch.blick.news.seldato.extensions.toMillis
import ch.blick.news.seldato.extensions.toSeconds
import ch.blick.news.seldato.model.SeldaToRecommendationModel
import ch.blick.news.seldato.model.SeldaToRecommendationsModel
import ch.blick.news.seldato.model.CaptionsCueModel
import ch.blick.news.seldato.model.MediaModel
import ch.blick.news.seldato.model.MetadataCueModel
import ch.blick.news.seldato.model.MetadataHeadlineCueModel
import ch.blick.news.seldato.model.PlayerError
import ch.blick.news.seldato.model.PlayerMode
import ch.blick.news.seldato.model.PlayerState
import ch.blick.news.seldato.model.RecommendationsShownReason
import ch.blick.news.seldato.model.VideoType
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdEndedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdErrorEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdRequestedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdSkippedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdStartedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerCaptionDisabledEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerCaptionEnabledEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEndEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerErrorEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFirstFrameEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeEnterClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeExitClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFullscreenClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerHeadlineChangedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerMuteButtonClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerMuteEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerPauseEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerPlayEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerProgressEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsCloseEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsImpressionEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerReloadClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerUnmuteButtonClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerUnmuteCtaClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerUnmuteCtaImpressionEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerUnmuteEvent
import ch.blick.news.seldato.ui.controls.ControlsViewModel
import ch.blick.news.seldato.ui.controls.event.ControlsCaptionsClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsEvent
import ch.blick.news.seldato.ui.controls.event.ControlsFadeOutAnimationEndEvent
import ch.blick.news.seldato.ui.controls.event.ControlsFloatingModeEnterClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsFullscreenClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsLiveClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsPlayPauseClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsRecommendationsClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsRootContainerClickEvent
import ch.blick.news.seldato.ui.controls.event.ControlsSeekBarStartTrackingEvent
import ch.blick.news.seldato.ui.controls.event.ControlsSeekBarStopTrackingEvent
import ch.blick.news.seldato.ui.controls.event.ControlsSoundClickEvent
import ch.blick.news.seldato.ui.error.ErrorViewModel
import ch.blick.news.seldato.ui.error.event.ErrorEvent
import ch.blick.news.seldato.ui.graphics.GraphicsViewModel
import ch.blick.news.seldato.ui.ima.ImaControlsViewModel
import ch.blick.news.seldato.ui.ima.event.ImaControlsEvent
import ch.blick.news.seldato.ui.ima.event.ImaControlsFullscreenClickEvent
import ch.blick.news.seldato.ui.ima.event.ImaControlsPlayPauseClickEvent
import ch.blick.news.seldato.ui.ima.event.ImaControlsSoundClickEvent
import ch.blick.news.seldato.ui.player.PlayerViewModel
import ch.blick.news.seldato.ui.player.event.PlayerAdBreakEndEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdBreakStartEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdErrorEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdPauseEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdPlayEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdRequestEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdSkippedEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdTimeEvent
import ch.blick.news.seldato.ui.player.event.PlayerBufferEvent
import ch.blick.news.seldato.ui.player.event.PlayerCaptionsTextEvent
import ch.blick.news.seldato.ui.player.event.PlayerCastEvent
import ch.blick.news.seldato.ui.player.event.PlayerCompleteEvent
import ch.blick.news.seldato.ui.player.event.PlayerErrorEvent
import ch.blick.news.seldato.ui.player.event.PlayerEvent
import ch.blick.news.seldato.ui.player.event.PlayerFirstFrameEvent
import ch.blick.news.seldato.ui.player.event.PlayerMetaTextCueEvent
import ch.blick.news.seldato.ui.player.event.PlayerMetaTimelineEvent
import ch.blick.news.seldato.ui.player.event.PlayerMuteEvent
import ch.blick.news.seldato.ui.player.event.PlayerPauseEvent
import ch.blick.news.seldato.ui.player.event.PlayerPlayEvent
import ch.blick.news.seldato.ui.player.event.PlayerReadyEvent
import ch.blick.news.seldato.ui.player.event.PlayerSeekedEvent
import ch.blick.news.seldato.ui.player.event.PlayerSetupErrorEvent
import ch.blick.news.seldato.ui.player.event.PlayerTimeEvent
import ch.blick.news.seldato.ui.recommendations.RecommendationsViewModel
import ch.blick.news.seldato.ui.recommendations.event.RecommendationsClickEvent
import ch.blick.news.seldato.ui.recommendations.event.RecommendationsCloseClickEvent
import ch.blick.news.seldato.ui.recommendations.event.RecommendationsEvent
import ch.blick.news.seldato.ui.recommendations.event.RecommendationsImpressionEvent
import com.jwplayer.pub.api.events.BufferReason
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import okhttp3.HttpUrl
import retrofit2.HttpException
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SeldaToPlayerViewModel(private val captionsTextAppearanceProvider: CaptionsTextAppearanceProvider,
                             private val captionTextsMapper: CaptionTextsMapper,
                             private var computationScheduler: Scheduler,
                             private val controlsResourcesProvider: ControlsResourcesProvider,
                             private val controlsViewModel: ControlsViewModel,
                             private val errorCodeMapper: ErrorCodeMapper,
                             private var errorTextSizeProvider: ErrorTextSizeProvider,
                             private val errorViewModel: ErrorViewModel,
                             private val fetchCaptionsCueModelsUseCase: FetchCaptionsCueModelsUseCase,
                             private val fetchMetadataCueModelsUseCase: FetchMetadataCueModelsUseCase,
                             private val graphicsViewModel: GraphicsViewModel,
                             private val imaControlsViewModelFactory: ImaControlsViewModelFactory,
                             private val ioScheduler: Scheduler,
                             private val mediaRepository: MediaRepository,
                             private val playerSettings: PlayerSettings,
                             private val playerViewModel: PlayerViewModel,
                             private val recommendationsLayoutProvider: RecommendationsLayoutProvider,
                             private val recommendationsViewModelFactory: RecommendationsViewModelFactory,
                             private val textTrackMapper: TextTrackMapper,
                             private val uiScheduler: Scheduler) {

    // The JVM getter name is changed so it does not clash with the explicit
    // getImaControlsViewModel() function, which has the same JVM signature. The view model is
    // built on first access and stays null for the whole lifetime when ads are disabled, so every
    // use goes through a safe call.
    @get:JvmName("imaControlsViewModelValue")
    private val imaControlsViewModel: ImaControlsViewModel? by lazy { createImaControlsViewModel() }
    // Built lazily on first access, which in practice is the first step of initialize. The same
    // instance is then mutated in place for the rest of the lifetime and passed along with every
    // outgoing event. The JVM getter is renamed to avoid clashing with getPlayerState().
    @get:JvmName("playerStateValue")
    private val playerState: PlayerState by lazy { buildPlayerState() }
    // Stays null until setRecommendations is called. Its presence decides whether the
    // recommendations button is offered and whether canShowRecommendations can return true.
    private var recommendationsViewModel: RecommendationsViewModel? = null
    // Requests for the hosting view, such as keep-screen-on, unmute prompt and release. As a
    // PublishSubject it keeps no history, so an action sent before the view subscribes is lost.
    private val actions: Subject<SeldaToPlayerViewModelAction> = PublishSubject.create()
    // Caption cues fetched for the media. They are searched by playhead in updateCaptions and stay
    // empty in preview mode or when no captions could be fetched.
    private var captionsCues: List<CaptionsCueModel> = emptyList()

    // At most one pending auto-hide of the controls. cancelTimer cancels it and clears the
    // reference.
    private var timer: Timer? = null

    // Holds every subscription made here. It is cleared only once the player is known to be ready:
    // either in releaseAll after initialization, or later in onReady when the release came first.
    private val disposables = CompositeDisposable()
    // Outgoing events for the host. Unlike the actions stream, no observeOn is applied, so
    // subscribers receive them on whichever thread triggered the change.
    private val events: Subject<SeldaToPlayerEvent> = PublishSubject.create()
    // Starts at false. As a BehaviorSubject it hands its latest value to every new subscriber, so
    // a view that subscribes late still sees the current floating state.
    private val isFloatingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    // Loading flag with the same replay behaviour as the floating flag. It is set true at start,
    // after buffering for loading and after an ad finishes, and set false on play, ad start or
    // error.
    private val isLoadingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    // Set by onReady. releaseAll uses it to decide whether the player can be released right away.
    private var isInitialized = false
    // Set by releaseAll. It lets onReady finish a release that arrived before the player became
    // ready.
    private var isReleased = false

    // Metadata cues for the media. They are searched by playhead in updateMetadata, where the last
    // match wins.
    private var metadataCues: List<MetadataCueModel> = emptyList()

    // Actions are delivered on the UI scheduler, so subscribers can touch views directly even when
    // the action was triggered from a background thread.
    fun observeActions(): Observable<SeldaToPlayerViewModelAction> {
        return actions
            .hide()
            .observeOn(uiScheduler)
    }

    fun getErrorViewModel(): ErrorViewModel {
        return errorViewModel
    }

    fun getEvents(): Observable<SeldaToPlayerEvent> {
        return events
            .hide()
    }

    fun getGraphicsViewModel(): GraphicsViewModel {
        return graphicsViewModel
    }

    fun getImaControlsViewModel(): ImaControlsViewModel? {
        return imaControlsViewModel
    }

    fun getPlayerViewModel(): PlayerViewModel {
        return playerViewModel
    }

    fun getRecommendationsViewModel(): RecommendationsViewModel? {
        return recommendationsViewModel
    }

    fun getControlsViewModel(): ControlsViewModel {
        return controlsViewModel
    }

    fun getPlayerState(): PlayerState {
        return playerState
    }

    fun getMediaId(): String {
        return playerSettings.mediaId
    }

    fun observeFloatingMode(): Observable<Boolean> {
        return isFloatingSubject.hide()
            .observeOn(uiScheduler)
    }

    fun observeLoading(): Observable<Boolean> {
        return isLoadingSubject.hide()
            .observeOn(uiScheduler)
    }

    // Order matters here. Loading is shown and every child view model is sized for the starting
    // mode before any event can arrive. Initial captions and mute flags are copied from the
    // settings, and all event streams are subscribed before the media fetch starts, so player
    // events caused by setupPlayer are not missed. The cue fetch runs in doOnSuccess, just before
    // setupPlayer, and any failure of the media fetch becomes an error screen through handleError.
    fun initialize() {
        showLoading()
        // The first access to playerState happens on this line, which builds it with the Default
        // values.
        setupControls(playerState.playerMode)
        setupError(playerState.playerMode)
        setupGraphics(playerState.playerMode)
        if (playerSettings.areAdsEnabled) {
            // Only when ads are enabled; otherwise the IMA controls view model does not exist.
            setupImaControls(playerState.playerMode)
        }
        applyPlayerSettings()
        subscribeControlsEvents()
        subscribeErrorEvents()
        subscribeImaControlsEvents()
        subscribePlayerEvents()

        fetchMedia()
            .doOnSuccess(::fetchCues)
            .subscribe(::setupPlayer, ::handleError)
            .addTo(disposables)
    }

    // All flags start false and all times at 0. The mode starts as INLINE, the video type as VOD
    // and the headline as null (see Default). The id comes from the settings.
    private fun buildPlayerState(): PlayerState {
        return PlayerState(
            areRecommendationsVisible = false,
            durationInMs = 0,
            headline = Default.HEADLINE,
            isCaptionsEnabled = false,
            isCaptionsVisible = false,
            isCastActive = false,
            isControlsVisible = false,
            isInAdBreak = false,
            isMuted = false,
            isPlaying = false,
            isSeekBarTracking = false,
            jwVideoId = getMediaId(),
            playerMode = Default.PLAYER_MODE,
            playheadInMs = 0,
            recommendationsShownReason = null,
            videoType = Default.VIDEO_TYPE,
            wasInFloatingModeBeforeFullscreen = false,
            wasPausedBeforeStart = false,
            wasPlayingBeforeTracking = false,
            wasStarted = false
        )
    }

    // Called only through the lazy delegate, so the factory is used at most once per instance.
    private fun createImaControlsViewModel(): ImaControlsViewModel? {
        return if (playerSettings.areAdsEnabled) {
            imaControlsViewModelFactory
                .create()
        } else {
            null
        }
    }

    // Runs after the setup methods and before any event subscription, so the first frame handler
    // already sees these starting values.
    private fun applyPlayerSettings() {
        playerState.isCaptionsEnabled = playerSettings.isStartedWithCaptions
        playerState.isMuted = playerSettings.isStartedMuted
    }

    // Runs only after fetchCues has started the cue requests, because of the doOnSuccess ordering
    // in initialize.
    private fun setupPlayer(mediaModel: MediaModel) {
        playerViewModel.setupPlayer(mediaModel, playerSettings)
    }

    // Errors on this and the other event streams are only logged with Timber; an error ends that
    // subscription.
    private fun subscribeControlsEvents() {
        controlsViewModel.observeEvents()
            .subscribe(::onControlsEvent, Timber.Forest::d)
            .addTo(disposables)
    }

    private fun subscribeErrorEvents() {
        errorViewModel.events()
            .subscribe(::onErrorEvent, Timber.Forest::d)
            .addTo(disposables)
    }

    // Does nothing when ads are disabled, because the IMA controls view model is then null.
    private fun subscribeImaControlsEvents() {
        imaControlsViewModel?.observeEvents()
            ?.subscribe(::onImaControlsEvent, Timber.Forest::d)
            ?.addTo(disposables)
    }

    private fun subscribePlayerEvents() {
        playerViewModel.observeEvents()
            .subscribe(::onPlayerEvent, Timber.Forest::d)
            .addTo(disposables)
    }

    // Splits one recommendations stream into three typed subscriptions: clicks, close clicks and
    // impressions. All of them are added to disposables.
    private fun subscribeRecommendationsEvents(recommendationsEvents: Observable<RecommendationsEvent>) {
        recommendationsEvents.ofType(RecommendationsClickEvent::class.java)
            .subscribe(::handleRecommendationsClick, Timber.Forest::d)
            .addTo(disposables)

        recommendationsEvents.ofType(RecommendationsCloseClickEvent::class.java)
            .subscribe({ onRecommendationsClose() }, Timber.Forest::d)
            .addTo(disposables)

        recommendationsEvents.ofType(RecommendationsImpressionEvent::class.java)
            .subscribe(::handleRecommendationsImpression, Timber.Forest::d)
            .addTo(disposables)
    }

    // Derives button, seek bar and text sizes from the resource provider for the given mode.
    // Fullscreen and floating-enter buttons are hidden in FLOATING mode, and the floating-enter
    // button also needs isFloatingModeSupported. The PiP button needs PiP enabled, INLINE mode and
    // no active cast. The recommendations button needs a recommendations view model and a mode
    // other than FLOATING.
    @VisibleForTesting
    fun setupControls(playerMode: PlayerMode) {
        controlsViewModel.setButtonSizes(
            controlsResourcesProvider.getPlayPauseButtonSize(playerMode),
            controlsResourcesProvider.getButtonSize(playerMode),
            controlsResourcesProvider.getButtonPadding(playerMode))
        controlsViewModel.setSeekBarSizes(
            controlsResourcesProvider.getSeekBarHeight(playerMode),
            controlsResourcesProvider.getSeekBarThumbSize(playerMode))
        controlsViewModel.setHasFullscreenButton(playerMode != PlayerMode.FLOATING)
        controlsViewModel.setHasFloatingModeEnterButton(
            playerSettings.isFloatingModeSupported && playerMode != PlayerMode.FLOATING)
        controlsViewModel.setTextSize(controlsResourcesProvider.getTextSize(playerMode))
        controlsViewModel.setBrandingVisible(playerSettings.isBrandingVisible)
        controlsViewModel.setPipButtonVisible(
            playerSettings.isPipEnabled && playerMode == PlayerMode.INLINE && !playerState.isCastActive)
        controlsViewModel.setHasRecommendationsButton(
            recommendationsViewModel != null && playerMode != PlayerMode.FLOATING)
    }

    // In FLOATING mode the error view has no reload button. The three text sizes come from the
    // provider for the given mode.
    @VisibleForTesting
    fun setupError(playerMode: PlayerMode) {
        errorViewModel.setHasReloadButton(playerMode != PlayerMode.FLOATING)
        errorViewModel.setTextSizes(
            descriptionTextSizePx = errorTextSizeProvider.getMessageSize(playerMode),
            errorCodeTextSizePx = errorTextSizeProvider.getTextSize(playerMode),
            titleTextSizePx = errorTextSizeProvider.getTitleSize(playerMode))
    }

    @VisibleForTesting
    fun setupGraphics(playerMode: PlayerMode) {
        graphicsViewModel.setTextAppearance(captionsTextAppearanceProvider.getTextAppearance(playerMode))
    }

    // Safe to call when ads are disabled; the safe calls then do nothing. Its callers still check
    // areAdsEnabled themselves.
    @VisibleForTesting
    fun setupImaControls(playerMode: PlayerMode) {
        val textSize = controlsResourcesProvider.getTextSize(playerMode)
        imaControlsViewModel?.setTextSize(textSize)
        imaControlsViewModel?.setBrandingVisible(playerSettings.isBrandingVisible)
    }

    // Does nothing until setRecommendations has created the recommendations view model.
    @VisibleForTesting
    fun setupRecommendations(playerMode: PlayerMode) {
        recommendationsViewModel?.setLayout(recommendationsLayoutProvider.getLayout(playerMode))
    }

    // Re-applies the caption text appearance for the mode the player is in now.
    fun refreshCaptionsTextAppearance() {
        setupGraphics(playerState.playerMode)
    }

    private fun notifyFloatingModeEntered() {
        isFloatingSubject.onNext(true)
    }

    private fun notifyFloatingModeExited() {
        isFloatingSubject.onNext(false)
    }

    private fun showLoading() {
        isLoadingSubject.onNext(true)
    }

    private fun hideLoading() {
        isLoadingSubject.onNext(false)
    }

    // Cancelling a java.util.Timer also ends its thread, so dropping the reference afterwards
    // leaves no pending fade-out.
    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    // Fades the controls out after two seconds.
    private fun scheduleHide() {
        // Any pending fade-out is cancelled first, so repeated taps restart the delay rather than
        // stacking timers.
        cancelTimer()

        timer = Timer().apply {
            schedule(object : TimerTask() {
                // Runs on the Timer's own background thread, not on the UI scheduler.
                // requestFadeOut is only a request: the controls are hidden later, when the
                // fade-out animation end event reaches onFadeOutEnd.
                override fun run() {
                    controlsViewModel.requestFadeOut()
                }
            }, 2000)
        }
    }

    // HTTP failures keep their status code and message. Any other throwable gets the fixed code
    // 999999 and its message, or an empty string when it has none. Both then go through the same
    // path as player errors.
    private fun handleError(error: Throwable) {
        val playerError = if (error is HttpException) {
            PlayerError(error.code(), error.message())
        } else {
            PlayerError(999999, error.message ?: "")
        }

        emitError(playerError)
        Timber.d(error)
    }

    // The code is mapped to the error shown in the error view. The loading indicator is removed
    // and the screen is allowed to turn off, because playback stops at this point.
    private fun emitError(error: PlayerError) {
        val videoError = errorCodeMapper.mapError(error.code)
        errorViewModel.showError(videoError)
        events.onNext(SeldaToPlayerErrorEvent(error, playerState))
        hideLoading()
        disableKeepScreenOn()
    }

    // The view receives the new recommendations view model through the actions stream and attaches
    // it itself.
    private fun showRecommendations(recommendationsViewModel: RecommendationsViewModel) {
        actions.onNext(SetRecommendationsViewModelAction(recommendationsViewModel))
    }

    private fun createRecommendationsModel(recommendations: List<SeldaToRecommendationModel>): SeldaToRecommendationsModel {
        return SeldaToRecommendationsModel(recommendations)
    }

    // Subscribes to the new view model's events before handing it to the view, so its first
    // impressions are not missed. It then becomes the current one, gets the layout for the current
    // mode and turns on the recommendations button unless the player is floating. Each call builds
    // a new view model and adds new subscriptions.
    fun setRecommendations(recommendations: List<SeldaToRecommendationModel>) {
        val recommendationsModel = createRecommendationsModel(recommendations)
        val viewModel = recommendationsViewModelFactory.create(recommendationsModel)
        subscribeRecommendationsEvents(viewModel.observeEvents())
        showRecommendations(viewModel)
        recommendationsViewModel = viewModel
        setupRecommendations(playerState.playerMode)
        controlsViewModel.setHasRecommendationsButton(playerState.playerMode != PlayerMode.FLOATING)
    }

    // False both before any recommendations are set and while they are already on screen.
    fun canShowRecommendations(): Boolean {
        return recommendationsViewModel != null && !playerState.areRecommendationsVisible
    }

    // Forwards the clicked item's index and model together with the current state.
    @VisibleForTesting
    fun handleRecommendationsClick(event: RecommendationsClickEvent) {
        events.onNext(SeldaToPlayerRecommendationsClickEvent(
            event.index,
            event.model,
            playerState))
    }

    @VisibleForTesting
    fun handleRecommendationsImpression(event: RecommendationsImpressionEvent) {
        events.onNext(SeldaToPlayerRecommendationsImpressionEvent(
            event.index,
            event.model,
            playerState))
    }

    // Also cancels any pending auto-hide, so a fade-out cannot start on controls that are already
    // hidden.
    private fun hideControls() {
        playerState.isControlsVisible = false
        controlsViewModel.setAllVisible(false)
        cancelTimer()
    }

    // Does not schedule a hide on its own; callers that want auto-hide call scheduleHide after
    // this.
    private fun showControls() {
        playerState.isControlsVisible = true
        controlsViewModel.setAllVisible(true)
    }

    // One branch per controls event type. Each handler below changes the state and, except while
    // casting, usually restarts the auto-hide delay.
    @VisibleForTesting
    fun onControlsEvent(event: ControlsEvent) {
        return when (event) {
            is ControlsCaptionsClickEvent -> onCaptionsClick()
            is ControlsFadeOutAnimationEndEvent -> onFadeOutEnd()
            is ControlsFullscreenClickEvent -> onFullscreenClick()
            is ControlsLiveClickEvent -> onLiveClick()
            is ControlsFloatingModeEnterClickEvent -> onFloatingModeEnterClick()
            is ControlsPlayPauseClickEvent -> onPlayPauseClick()
            is ControlsRecommendationsClickEvent -> onRecommendationsClick()
            is ControlsRootContainerClickEvent -> onRootContainerClick()
            is ControlsSeekBarStartTrackingEvent -> onSeekBarStartTracking()
            is ControlsSeekBarStopTrackingEvent -> onSeekBarStopTracking(event)
            is ControlsSoundClickEvent -> onSoundClick()
        }
    }

    @VisibleForTesting
    fun onErrorEvent(event: ErrorEvent) {
        return when (event) {
            is ErrorEvent.ReloadClick -> onReloadClick()
        }
    }

    @VisibleForTesting
    fun onImaControlsEvent(event: ImaControlsEvent) {
        return when (event) {
            is ImaControlsFullscreenClickEvent -> onImaFullscreenClick()
            is ImaControlsPlayPauseClickEvent -> onImaPlayPauseClick()
            is ImaControlsSoundClickEvent -> onImaSoundClick()
        }
    }

    @VisibleForTesting
    fun onPlayerEvent(event: PlayerEvent) {
        when (event) {
            is PlayerAdBreakEndEvent -> onAdBreakEnd()
            is PlayerAdBreakStartEvent -> onAdBreakStart()
            is PlayerAdErrorEvent -> onAdError(event)
            is PlayerAdPauseEvent -> onAdPause()
            is PlayerAdPlayEvent -> onAdPlay()
            is PlayerAdRequestEvent -> onAdRequest()
            is PlayerAdSkippedEvent -> onAdSkipped()
            is PlayerAdTimeEvent -> onAdTime(event)
            is PlayerBufferEvent -> onBuffer(event)
            is PlayerCaptionsTextEvent -> onCaptionsText(event)
            is PlayerCastEvent -> onCast(event)
            is PlayerCompleteEvent -> onComplete()
            is PlayerErrorEvent -> onPlayerError(event)
            is PlayerFirstFrameEvent -> onFirstFrame(event)
            is PlayerMetaTextCueEvent -> onMetaTextCue(event)
            // The timeline carries only the stream's clock time, which this view model does not use.
            is PlayerMetaTimelineEvent -> Unit
            is PlayerMuteEvent -> onMute(event)
            is PlayerPauseEvent -> onPause()
            is PlayerPlayEvent -> onPlay()
            is PlayerReadyEvent -> onReady()
            is PlayerSeekedEvent -> onSeeked(event)
            is PlayerSetupErrorEvent -> onSetupError(event)
            is PlayerTimeEvent -> onTime(event)
        }
    }

    // The flag is toggled locally. When enabled, the caption at the current playhead is shown at
    // once instead of waiting for the next time event; when disabled, captions on screen are
    // cleared.
    private fun onCaptionsClick() {
        playerState.isCaptionsEnabled = !playerState.isCaptionsEnabled
        controlsViewModel.setCaptionsButtonActivated(playerState.isCaptionsEnabled)
        // While casting, the controls stay visible, so no auto-hide is started.
        if (!playerState.isCastActive) scheduleHide()

        if (playerState.isCaptionsEnabled) {
            updateCaptions(playerState.playheadInMs)
            events.onNext(SeldaToPlayerCaptionEnabledEvent(playerState))
        } else {
            graphicsViewModel.clearCaptions()
            events.onNext(SeldaToPlayerCaptionDisabledEvent(playerState))
        }
    }

    private fun onFadeOutEnd() {
        hideControls()
    }

    private fun sendFullscreenClickEvent() {
        events.onNext(SeldaToPlayerFullscreenClickEvent(playerState))
    }

    // Only an event is sent; the host decides whether to enter fullscreen and then calls
    // onFullscreenModeEntered.
    private fun onFullscreenClick() {
        sendFullscreenClickEvent()
        if (!playerState.isCastActive) scheduleHide()
    }

    private fun onLiveClick() {
        seekToLive()
        if (!playerState.isCastActive) scheduleHide()
    }

    private fun onReloadClick() {
        events.onNext(SeldaToPlayerReloadClickEvent(playerState))
    }

    private fun onFloatingModeEnterClick() {
        events.onNext(SeldaToPlayerFloatingModeEnterClickEvent(playerState))
    }

    fun onFloatingModeExitClick() {
        events.onNext(SeldaToPlayerFloatingModeExitClickEvent(playerState))
    }

    // The state is flipped right away so the button reacts at once. The player's own play and
    // pause events later set isPlaying again from what really happened.
    private fun onPlayPauseClick() {
        playerState.isPlaying = !playerState.isPlaying
        controlsViewModel.setPlayPauseButtonActivated(playerState.isPlaying)
        if (!playerState.isCastActive) scheduleHide()

        if (playerState.isPlaying) {
            playPlayer()
        } else {
            pausePlayer()
        }
    }

    private fun onRecommendationsClick() {
        setRecommendationsShown(RecommendationsShownReason.BUTTON_CLICK)
    }

    // Taps are ignored during an ad break, while the seek bar is dragged and while casting.
    // Otherwise they toggle the controls. Showing them also starts the auto-hide delay and hides
    // the unmute prompt.
    private fun onRootContainerClick() {
        if (!playerState.isInAdBreak
                && !playerState.isSeekBarTracking
                && !playerState.isCastActive) {
            if (playerState.isControlsVisible) {
                hideControls()
            } else {
                showControls()
                scheduleHide()
                hideUnmuteCta()
            }
        }
    }

    // Remembers whether playback was running so onSeekBarStopTracking can resume it. The auto-hide
    // is cancelled while the thumb is held, and playback is paused through pausePlayer; before the
    // first play that only records a pending pause.
    private fun onSeekBarStartTracking() {
        playerState.isSeekBarTracking = true
        playerState.wasPlayingBeforeTracking = playerState.isPlaying
        controlsViewModel.startSeeking()

        cancelTimer()
        pausePlayer()
    }

    // The seek target is in seconds. For DVR, a drag to exactly 0 ms seeks to 1.0 second instead
    // of 0; any other position is converted from milliseconds. Playback resumes only if it was
    // running when the drag started, and the flag is reset first so a later drag starts clean.
    private fun onSeekBarStopTracking(event: ControlsSeekBarStopTrackingEvent) {
        playerState.isSeekBarTracking = false
        showControls()

        val seekTarget = if (playerState.videoType == VideoType.DVR
                && event.playheadInMs == 0) {
            1.0
        } else {
            event.playheadInMs.toSeconds()
        }

        seek(seekTarget)
        if (!playerState.isCastActive) scheduleHide()

        if (playerState.wasPlayingBeforeTracking) {
            playerState.wasPlayingBeforeTracking = false
            playPlayer()
        }
    }

    // The sound button shows the unmuted state, so it is activated with the inverse of isMuted.
    // The player's mute event later confirms the flag through onMute.
    private fun onSoundClick() {
        playerState.isMuted = !playerState.isMuted
        controlsViewModel.setSoundButtonActivated(!playerState.isMuted)
        if (!playerState.isCastActive) scheduleHide()

        if (playerState.isMuted) {
            mutePlayer()
            events.onNext(SeldaToPlayerMuteButtonClickEvent(playerState))
        } else {
            unmutePlayer()
            events.onNext(SeldaToPlayerUnmuteButtonClickEvent(playerState))
        }
    }

    private fun onImaFullscreenClick() {
        sendFullscreenClickEvent()
    }

    // Same toggle as onPlayPauseClick, but it updates the IMA controls and does not touch the
    // auto-hide timer.
    private fun onImaPlayPauseClick() {
        playerState.isPlaying = !playerState.isPlaying
        imaControlsViewModel?.setPlaying(playerState.isPlaying)

        if (playerState.isPlaying) {
            playPlayer()
        } else {
            pausePlayer()
        }
    }

    private fun onImaSoundClick() {
        playerState.isMuted = !playerState.isMuted
        imaControlsViewModel?.setSoundVisible(!playerState.isMuted)

        if (playerState.isMuted) {
            mutePlayer()
            events.onNext(SeldaToPlayerMuteButtonClickEvent(playerState))
        } else {
            unmutePlayer()
            events.onNext(SeldaToPlayerUnmuteButtonClickEvent(playerState))
        }
    }

    // Closing the recommendations makes the controls tappable again; setRecommendationsShown had
    // disabled them.
    @VisibleForTesting
    fun onRecommendationsClose() {
        hideRecommendations()
        controlsViewModel.setClickableState(true)
        events.onNext(SeldaToPlayerRecommendationsCloseEvent(playerState))
    }

    // Hides the prompt before unmuting. The player's mute event then updates the sound button
    // through onMute.
    fun onUnmuteCtaClick() {
        hideUnmuteCta()
        unmutePlayer()
        events.onNext(SeldaToPlayerUnmuteCtaClickEvent(playerState))
    }

    fun mutePlayer() {
        playerViewModel.mute()
    }

    fun unmutePlayer() {
        playerViewModel.unmute()
    }

    // The live jump is done by resetControlBar on the player view model; no position is passed.
    fun seekToLive() {
        playerViewModel.resetControlBar()
    }

    fun seek(playheadInSeconds: Double) {
        playerViewModel.seek(playheadInSeconds)
    }

    // Shared end path for an ad break ending, an ad error and a skipped ad. It restores the normal
    // controls and lets the screen turn off. Outside preview mode it shows loading until onPlay
    // hides it again.
    private fun onAdFinished() {
        playerState.isInAdBreak = false
        imaControlsViewModel?.onControlsVisibilityChanged(false)
        controlsViewModel.setClickableState(true)
        disableKeepScreenOn()
        if (!playerSettings.isPreviewMode) {
            showLoading()
        }
    }

    private fun onAdBreakEnd() {
        onAdFinished()
        events.onNext(SeldaToPlayerAdEndedEvent(playerState))
    }

    // An ad counts as a start, so later pauses go to the player instead of being deferred. Regular
    // controls are hidden and made untappable, captions and graphics are cleared, and the IMA
    // controls are shown except in PiP. If a pause was requested before playback began, it is
    // applied now and the flag reset, mirroring onPlay.
    private fun onAdBreakStart() {
        playerState.wasStarted = true
        playerState.isInAdBreak = true
        hideControls()
        controlsViewModel.setClickableState(false)
        graphicsViewModel.clearCaptions()
        graphicsViewModel.resetLayouts()
        imaControlsViewModel?.setSoundVisible(!playerState.isMuted)
        imaControlsViewModel?.onControlsVisibilityChanged(playerState.playerMode != PlayerMode.PIP)
        events.onNext(SeldaToPlayerAdStartedEvent(playerState))
        hideLoading()
        keepScreenOn()
        if (playerState.wasPausedBeforeStart) {
            pausePlayer()
            playerState.wasPausedBeforeStart = false
        }
    }

    private fun onAdError(event: PlayerAdErrorEvent) {
        onAdFinished()
        events.onNext(SeldaToPlayerAdErrorEvent(event.error, playerState))
    }

    private fun onAdPause() {
        playerState.isPlaying = false
        imaControlsViewModel?.setPlaying(playerState.isPlaying)
        events.onNext(SeldaToPlayerPauseEvent(playerState))
        disableKeepScreenOn()
    }

    private fun onAdPlay() {
        playerState.isPlaying = true
        imaControlsViewModel?.setPlaying(playerState.isPlaying)
        events.onNext(SeldaToPlayerPlayEvent(playerState))
        keepScreenOn()
    }

    private fun onAdRequest() {
        events.onNext(SeldaToPlayerAdRequestedEvent(playerState))
    }

    private fun onAdSkipped() {
        onAdFinished()
        events.onNext(SeldaToPlayerAdSkippedEvent(playerState))
    }

    // Ad progress only drives the IMA controls. Positions arrive in seconds and are turned into
    // milliseconds with toMillis.
    private fun onAdTime(event: PlayerAdTimeEvent) {
        val positionInMs = event.playheadInSeconds.toMillis()
        val durationInMs = event.durationInSeconds.toMillis()
        imaControlsViewModel?.onProgress(durationInMs = durationInMs, playheadInMs = positionInMs)
    }

    // Only buffering with the LOADING reason shows the spinner. It is hidden again by onPlay, ad
    // start or an error.
    private fun onBuffer(event: PlayerBufferEvent) {
        if (event.bufferReason == BufferReason.LOADING) {
            showLoading()
        }
    }

    // Caption text from the player is used only for non-VOD streams. VOD captions come from the
    // fetched cue list in onVodTime. It also requires captions to be allowed and enabled. Blank
    // mapped text clears the captions instead of showing an empty box.
    private fun onCaptionsText(event: PlayerCaptionsTextEvent) {
        if (!playerState.videoType.isVod && isCaptionsAllowed() && playerState.isCaptionsEnabled) {
            val captionsCueModel = captionTextsMapper.mapToCueModel(event.captionTexts)
            if (captionsCueModel.captions.isBlank()) {
                graphicsViewModel.clearCaptions()
            } else {
                graphicsViewModel.showCaptions(captionsCueModel)
            }
        }
    }

    // When a cast session starts, playback is restarted 1000 ms later through scheduleCastUpdate.
    // When it ends, the cast controls are removed and the local player is muted.
    private fun onCast(event: PlayerCastEvent) {
        if (event.isActive) {
            startCast(event.deviceName)
            scheduleCastUpdate(1000)
        } else {
            stopCast()
            mutePlayer()
        }
    }

    // Marks playback as stopped and resets the play/pause button, so the next tap on it calls
    // playPlayer.
    private fun onComplete() {
        playerState.isPlaying = false
        controlsViewModel.setPlayPauseButtonActivated(false)
        events.onNext(SeldaToPlayerEndEvent(playerState))
        disableKeepScreenOn()
    }

    private fun onPlayerError(event: PlayerErrorEvent) {
        emitError(event.error)
    }

    private fun onSetupError(event: PlayerSetupErrorEvent) {
        emitError(event.error)
    }

    // The video type from the first frame replaces the VOD default when present. It then decides
    // the live button, the seek bar (hidden only for LIVE_REGULAR) and whether the seek bar label
    // appears on touch (VOD only). The captions and sound buttons are synced to the current flags,
    // and a muted start shows the unmute prompt after 200 ms.
    private fun onFirstFrame(event: PlayerFirstFrameEvent) {
        event.videoType?.let {
            playerState.videoType = it
        }

        controlsViewModel.setHasLiveButton(playerState.videoType.isLive)
        controlsViewModel.setHasSeekBar(playerState.videoType != VideoType.LIVE_REGULAR)
        controlsViewModel.setCaptionsButtonActivated(playerState.isCaptionsEnabled)
        controlsViewModel.setSeekBarLabelVisibleOnTouch(playerState.videoType.isVod)
        controlsViewModel.setSoundButtonActivated(!playerState.isMuted)
        controlsViewModel.setClickableState(true)

        if (playerState.isMuted) {
            showUnmuteCta(200)
        }
        events.onNext(SeldaToPlayerFirstFrameEvent(playerState))
    }

    private fun keepScreenOn() {
        actions.onNext(EnableKeepScreenOnAction)
    }

    private fun disableKeepScreenOn() {
        actions.onNext(DisableKeepScreenOnAction)
    }

    // Used only for non-VOD streams while captions are allowed. The mapper can return null, and
    // such cues are dropped. Headline cues may also change the stored headline.
    private fun onMetaTextCue(event: PlayerMetaTextCueEvent) {
        if (!playerState.videoType.isVod && isCaptionsAllowed()) {
            val metadataCueModel = textTrackMapper.toMetadataCueModel(event.textCue)

            metadataCueModel?.let {
                updateHeadline(it)
                graphicsViewModel.showMetadata(it)
            }
        }
    }

    // Syncs the flag from the player itself, whatever caused the change. These mute/unmute events
    // are separate from the button-click events sent by onSoundClick and onImaSoundClick.
    private fun onMute(event: PlayerMuteEvent) {
        playerState.isMuted = event.isMuted
        controlsViewModel.setSoundButtonActivated(!playerState.isMuted)
        if (playerState.isMuted) {
            events.onNext(SeldaToPlayerMuteEvent(playerState))
        } else {
            events.onNext(SeldaToPlayerUnmuteEvent(playerState))
        }
    }

    private fun fetchMedia(): Single<MediaModel> {
        return mediaRepository.fetchMedia(playerSettings.mediaId)
    }

    // In preview mode no cues are fetched and the captions button is shown anyway, so the cue
    // lists stay empty. Otherwise both fetches run in parallel on the IO scheduler, and
    // onCuesFetched runs inside the zip function, on the thread of whichever fetch finishes last.
    // Because each fetch turns errors into an empty list, the zip itself succeeds in those cases.
    @VisibleForTesting
    fun fetchCues(mediaModel: MediaModel) {
        if (playerSettings.isPreviewMode) {
            playerState.isCaptionsVisible = true
            controlsViewModel.setHasCaptionsButton(true)
            return
        }

        Single.zip(
            fetchCaptionsCues(mediaModel.captionsUrl).subscribeOn(ioScheduler),
            fetchMetadataCues(mediaModel.metadataUrl).subscribeOn(ioScheduler),
            BiFunction<List<CaptionsCueModel>, List<MetadataCueModel>, Unit> { captions, metadata ->
                onCuesFetched(captions, metadata)
            })
            .subscribe({ Timber.d("Fetch graphics success") }, Timber.Forest::d)
            .addTo(disposables)
    }

    // A null URL gives an empty list at once. A failing request is logged and also gives an empty
    // list, so missing captions never reach handleError.
    private fun fetchCaptionsCues(captionsUrl: HttpUrl?): Single<List<CaptionsCueModel>> {
        return captionsUrl?.let { fetchCaptionsCueModelsUseCase.fetchCaptionsCueModels(it) }
            ?.onErrorReturn {
                Timber.d(it)
                emptyList()
            }
            ?: Single.just(emptyList())
    }

    private fun fetchMetadataCues(metadataUrl: HttpUrl?): Single<List<MetadataCueModel>> {
        return metadataUrl?.let { fetchMetadataCueModelsUseCase.fetchMetadataCueModels(it) }
            ?.onErrorReturn {
                Timber.d(it)
                emptyList()
            }
            ?: Single.just(emptyList())
    }

    // Stores both lists for lookups by playhead. The captions button is offered only when at least
    // one caption cue exists; metadata cues do not affect it.
    @VisibleForTesting
    fun onCuesFetched(captionsCues: List<CaptionsCueModel>, metadataCues: List<MetadataCueModel>) {
        this.captionsCues = captionsCues
        this.metadataCues = metadataCues
        playerState.isCaptionsVisible = captionsCues.isNotEmpty()
        controlsViewModel.setHasCaptionsButton(playerState.isCaptionsVisible)
    }

    private fun onPause() {
        playerState.isPlaying = false
        controlsViewModel.setPlayPauseButtonActivated(playerState.isPlaying)
        events.onNext(SeldaToPlayerPauseEvent(playerState))
        disableKeepScreenOn()
    }

    // The impression event is sent when the prompt is requested, not when the view shows it after
    // the delay.
    private fun showUnmuteCta(delayInMs: Long) {
        actions.onNext(ShowUnmuteCtaButtonAction(delayInMs))
        events.onNext(SeldaToPlayerUnmuteCtaImpressionEvent(playerState))
    }

    // The first play marks playback as started and removes the loading indicator. A pause
    // requested before the start is applied now. The flag is cleared after pausePlayer, which by
    // then sees wasStarted and pauses the player.
    private fun onPlay() {
        playerState.wasStarted = true
        playerState.isPlaying = true
        controlsViewModel.setPlayPauseButtonActivated(playerState.isPlaying)
        events.onNext(SeldaToPlayerPlayEvent(playerState))
        hideLoading()
        keepScreenOn()
        if (playerState.wasPausedBeforeStart) {
            pausePlayer()
            playerState.wasPausedBeforeStart = false
        }
    }

    // If releaseAll ran before the player was ready, it skipped releasing the player and clearing
    // subscriptions. That deferred release is completed here.
    private fun onReady() {
        if (isReleased) {
            playerViewModel.releaseResources()
            disposables.clear()
        }
        isInitialized = true
    }

    // The seeked position is in seconds and is converted to milliseconds for the seek bar. The
    // stored duration is kept.
    private fun onSeeked(event: PlayerSeekedEvent) {
        if (playerState.videoType.isLive) {
            controlsViewModel.setLiveButtonActivated(event.isAtLiveEdge)
        }
        controlsViewModel.setDurationAndPlayhead(playerState.durationInMs, event.playheadInSeconds.toMillis())
    }

    private fun onTime(event: PlayerTimeEvent) {
        if (playerState.videoType.isLive) {
            onLiveTime(event)
        } else {
            onVodTime(event)
        }
    }

    // The live button follows whether the player is at the live edge. Only DVR streams report
    // progress; other live types send no progress event.
    private fun onLiveTime(event: PlayerTimeEvent) {
        controlsViewModel.setLiveButtonActivated(event.isAtLiveEdge)

        if (playerState.videoType == VideoType.DVR) {
            // The duration comes from dvrEndInSeconds when present, otherwise from the absolute
            // value of the reported duration. The playhead is counted from the start of the
            // window. Example: duration -120 and playhead -30 with no dvrEnd give a duration of
            // 120 s and a playhead of 120 - 30 = 90 s, both stored in milliseconds.
            val durationInSeconds = event.dvrEndInSeconds ?: abs(event.durationInSeconds)
            val positionInSeconds = abs(event.playheadInSeconds)
            playerState.durationInMs = durationInSeconds.toMillis()
            playerState.playheadInMs = (durationInSeconds - positionInSeconds).toMillis()
            controlsViewModel.setDurationAndPlayhead(playerState.durationInMs, playerState.playheadInMs)

            events.onNext(SeldaToPlayerProgressEvent(playerState))
        }
    }

    // For VOD the player times are used directly. The metadata overlay follows the playhead
    // whenever captions are allowed, while captions also need the user's captions flag. A progress
    // event is sent on every tick.
    private fun onVodTime(event: PlayerTimeEvent) {
        playerState.durationInMs = event.durationInSeconds.toMillis()
        playerState.playheadInMs = event.playheadInSeconds.toMillis()
        controlsViewModel.setDurationAndPlayhead(playerState.durationInMs, playerState.playheadInMs)
        if (isCaptionsAllowed()) {
            updateMetadata(playerState.playheadInMs)
            if (playerState.isCaptionsEnabled) {
                updateCaptions(playerState.playheadInMs)
            }
        }

        events.onNext(SeldaToPlayerProgressEvent(playerState))
    }

    private fun hideUnmuteCta() {
        actions.onNext(HideUnmuteCtaButtonAction)
    }

    // Captions and graphics are blocked while recommendations are visible, in FLOATING or PIP
    // mode, and while casting. Fullscreen and inline allow them.
    @VisibleForTesting
    fun isCaptionsAllowed(): Boolean {
        return !playerState.areRecommendationsVisible && playerState.playerMode != PlayerMode.FLOATING
            && playerState.playerMode != PlayerMode.PIP && !playerState.isCastActive
    }

    // Only headline cues count, and the event fires only when the text really changes. Repeated
    // cues with the same headline produce no new event.
    private fun updateHeadline(model: MetadataCueModel) {
        if (model is MetadataHeadlineCueModel) {
            if (model.headline != playerState.headline) {
                playerState.headline = model.headline
                events.onNext(SeldaToPlayerHeadlineChangedEvent(playerState))
            }
        }
    }

    // Captions and graphics are cleared, and the seek bar and PiP button are removed, while the
    // device name is shown (an empty string when null). The auto-hide is cancelled and the
    // controls are shown with no new timer, so they stay visible during the whole cast.
    @VisibleForTesting
    fun startCast(deviceName: String?) {
        playerState.isCastActive = true
        graphicsViewModel.clearCaptions()
        graphicsViewModel.resetLayouts()
        controlsViewModel.setDeviceName(deviceName ?: "")
        controlsViewModel.setHasCastButton(true)
        controlsViewModel.setHasSeekBar(false)
        controlsViewModel.setPipButtonVisible(false)
        cancelTimer()
        showControls()
    }

    // Restores the seek bar by video type and the PiP button by settings and INLINE mode, the same
    // rules as setupControls. It then starts the auto-hide again, because startCast had left the
    // controls pinned.
    @VisibleForTesting
    fun stopCast() {
        playerState.isCastActive = false
        controlsViewModel.setHasCastButton(false)
        controlsViewModel.setHasSeekBar(playerState.videoType != VideoType.LIVE_REGULAR)
        controlsViewModel.setPipButtonVisible(
            playerSettings.isPipEnabled && playerState.playerMode == PlayerMode.INLINE)
        scheduleHide()
    }

    // Waits on the computation scheduler, so playPlayer is called from that scheduler's thread.
    // The subscription lives in disposables and is dropped if they are cleared first.
    @VisibleForTesting
    fun scheduleCastUpdate(delayInMs: Long) {
        Single.timer(delayInMs, TimeUnit.MILLISECONDS, computationScheduler)
            .subscribe({
                playPlayer()
            }, Timber.Forest::d)
            .addTo(disposables)
    }

    // Ad-specific playback is used only during a VOD ad break; in a live ad break the normal play
    // call is used.
    fun playPlayer() {
        if (playerState.isInAdBreak && playerState.videoType.isVod) {
            playerViewModel.playAd()
        } else {
            playerViewModel.play()
        }
    }

    // Before playback has started the pause is remembered and applied on the first play.
    fun pausePlayer() {
        // Once playback or an ad has started, the pause goes to the player, and to the ad calls
        // only during a VOD ad break.
        if (playerState.wasStarted) {
            if (playerState.isInAdBreak && playerState.videoType.isVod) {
                playerViewModel.pauseAd()
            } else {
                playerViewModel.pause()
            }
        } else {
            playerState.wasPausedBeforeStart = true
        }
    }

    // Uses the first cue that strictly contains the playhead; when none matches, the captions are
    // cleared. Example: a cue from 1000 to 3000 ms is shown at 2000 ms but not at exactly 1000 or
    // 3000 ms.
    @VisibleForTesting
    fun updateCaptions(playheadInMs: Int) {
        captionsCues.firstOrNull {
            it.startTimeInMs < playheadInMs && it.endTimeInMs > playheadInMs
        }?.let {
            graphicsViewModel.showCaptions(it)
        } ?: graphicsViewModel.clearCaptions()
    }

    // Same strict range test as updateCaptions, but the last matching cue wins, so with
    // overlapping cues the later one in the list is shown. With no match the graphics layouts are
    // reset.
    @VisibleForTesting
    fun updateMetadata(playheadInMs: Int) {
        metadataCues.lastOrNull {
            it.startTimeInMs < playheadInMs && it.endTimeInMs > playheadInMs
        }?.let {
            graphicsViewModel.showMetadata(it)
        } ?: graphicsViewModel.resetLayouts()
    }

    // Hides the controls and makes them untappable, and clears captions and graphics, which
    // isCaptionsAllowed then keeps off while recommendations are visible. onRecommendationsClose
    // and the mode change handlers undo this.
    fun setRecommendationsShown(reason: RecommendationsShownReason) {
        playerState.areRecommendationsVisible = true
        playerState.recommendationsShownReason = reason
        recommendationsViewModel?.showWithAnimation()
        hideControls()
        controlsViewModel.setClickableState(false)
        graphicsViewModel.clearCaptions()
        graphicsViewModel.resetLayouts()
    }

    // The mode is stored before the setup methods run, so they and isCaptionsAllowed see FLOATING.
    // Open recommendations are closed because the recommendations button is not offered in this
    // mode, and the controls are made tappable again.
    fun onFloatingModeEntered() {
        val mode = PlayerMode.FLOATING
        playerState.playerMode = mode
        graphicsViewModel.clearCaptions()
        graphicsViewModel.resetLayouts()
        setupControls(mode)
        setupError(mode)
        setupGraphics(mode)
        setupRecommendations(mode)
        notifyFloatingModeEntered()
        if (playerSettings.areAdsEnabled) {
            setupImaControls(mode)
        }
        if (playerState.areRecommendationsVisible) {
            hideRecommendations()
            controlsViewModel.setClickableState(true)
        }
    }

    // Coming from floating mode, the flag lets onFullscreenModeExited return to floating, and the
    // floating flag is dropped while in fullscreen.
    fun onFullscreenModeEntered() {
        if (playerState.playerMode == PlayerMode.FLOATING) {
            playerState.wasInFloatingModeBeforeFullscreen = true
            notifyFloatingModeExited()
        }
        val mode = PlayerMode.FULLSCREEN
        playerState.playerMode = mode
        setupControls(mode)
        setupError(mode)
        setupGraphics(mode)
        setupRecommendations(mode)
        if (playerSettings.areAdsEnabled) {
            setupImaControls(mode)
        }
    }

    // The per-mode setup methods are not run here. Controls, captions, graphics and the IMA
    // controls are simply hidden until another mode is entered.
    fun onPipModeEntered() {
        playerState.playerMode = PlayerMode.PIP
        notifyFloatingModeExited()
        hideControls()
        graphicsViewModel.clearCaptions()
        graphicsViewModel.resetLayouts()
        imaControlsViewModel?.onControlsVisibilityChanged(false)
    }

    // Unlike onFullscreenModeEntered, this always publishes false on the floating flag, even if
    // the player was not floating.
    fun onInlineModeEntered() {
        val mode = PlayerMode.INLINE
        playerState.playerMode = mode
        setupControls(mode)
        setupError(mode)
        setupGraphics(mode)
        setupRecommendations(mode)
        if (playerSettings.areAdsEnabled) {
            setupImaControls(mode)
        }
        notifyFloatingModeExited()
    }

    // Returns to floating when fullscreen was entered from floating, otherwise to inline. The mode
    // is set before the shared setup calls so they use the restored mode.
    fun onFullscreenModeExited() {
        if (playerState.wasInFloatingModeBeforeFullscreen) {
            playerState.wasInFloatingModeBeforeFullscreen = false
            graphicsViewModel.clearCaptions()
            graphicsViewModel.resetLayouts()
            notifyFloatingModeEntered()
            playerState.playerMode = PlayerMode.FLOATING
        } else {
            playerState.playerMode = PlayerMode.INLINE
        }
        setupControls(playerState.playerMode)
        setupError(playerState.playerMode)
        setupGraphics(playerState.playerMode)
        setupRecommendations(playerState.playerMode)
        if (playerSettings.areAdsEnabled) {
            setupImaControls(playerState.playerMode)
        }
    }

    // Before the player is ready, only the child view models are released; the player release and
    // the clearing of subscriptions are completed later by onReady through isReleased. The view is
    // told through ReleaseResourcesAction to free its own resources.
    fun releaseAll() {
        cancelTimer()
        if (isInitialized) {
            playerViewModel.releaseResources()
            disposables.clear()
        }
        imaControlsViewModel?.releaseResources()
        controlsViewModel.release()
        graphicsViewModel.releaseResources()
        recommendationsViewModel?.releaseResources()
        actions.onNext(ReleaseResourcesAction)
        isReleased = true
    }

    // Clears the reason together with the visibility flag. Controls are not made tappable here;
    // the callers do that themselves.
    private fun hideRecommendations() {
        playerState.areRecommendationsVisible = false
        playerState.recommendationsShownReason = null
        recommendationsViewModel?.hideWithAnimation()
    }

    companion object {
        /**
         * Starting values used by buildPlayerState.
         */
        object Default {
            val HEADLINE: String? = null
            val PLAYER_MODE: PlayerMode = PlayerMode.INLINE
            val VIDEO_TYPE: VideoType = VideoType.VOD
        }
    }
}
