/*
 * Runs one short-video item. It links the player view's ExoPlayer events and the controls' click
 * events to one mutable PlayerState, to the controls view model, and to the thumbnail, loading and
 * error-layout streams the view observes. Callers first attach a player view and then call
 * startPlayback, which only prepares the player. The ready event starts playback, and the first
 * frame hides the thumbnail and the loader. Captions are fetched once and kept; they set the
 * subtitles state and, at each progress tick, the caption text. Outward notifications go on
 * eventSubject, each wrapping this view model, while requests to add or remove the player view go
 * on actions().
 */
package ch.blick.news.cydevo.ui.ui.bite

import androidx.annotation.VisibleForTesting
import androidx.media3.common.PlaybackException

import ch.blick.news.base.extensions.addTo
import ch.blick.news.cydevo.domain.contract.api.FetchCaptionsUseCase
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.cydevo.domain.entity.PlayerState
import ch.blick.news.cydevo.ui.factory.CydeVoControlsViewModelFactory
import ch.blick.news.cydevo.ui.provider.CydeVoErrorLayoutProvider
import ch.blick.news.cydevo.ui.provider.CydeVoVideoUrlProvider
import ch.blick.news.cydevo.ui.ui.CydeVoEvent
import ch.blick.news.cydevo.ui.ui.CydeVoItemViewModel
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsContainerClickEvent
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsEvent
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsPlayClickEvent
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsSubtitlesClickEvent
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsViewModel
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsVolumeClickEvent
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoExoPlayerEvent
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerEvent
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerView
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerViewModel
import ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView
import ch.blick.news.seldato.model.CaptionsCueModel
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.extensions.ExoPlayerErrorEvent
import ch.blick.news.widgets.extensions.ExoPlayerEvent
import ch.blick.news.widgets.extensions.ExoPlayerFirstFrameEvent
import ch.blick.news.widgets.extensions.ExoPlayerIsPlayingChangedEvent
import ch.blick.news.widgets.extensions.ExoPlayerMediaItemTransitionEvent
import ch.blick.news.widgets.extensions.ExoPlayerProgressEvent
import ch.blick.news.widgets.extensions.ExoPlayerReadyEvent
import ch.blick.news.widgets.extensions.ExoPlayerVolumeChangedEvent

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl

import timber.log.Timber

/**
 * Player-view subscriptions and the headline timer go into playerDisposables, which detach clears.
 * Controls bindings and the caption fetch go into disposables, which only reset disposes.
 */
class CydeVoBiteViewModel(
  private val cydeVoControlsViewModelFactory: CydeVoControlsViewModelFactory,
  private val cydeVoErrorLayoutProvider: CydeVoErrorLayoutProvider,
  private val cydeVoVideoUrlProvider: CydeVoVideoUrlProvider,
  private val computationScheduler: Scheduler,
  private val eventSubject: Subject<in CydeVoBiteEvent>,
  private val fetchCaptionsUseCase: FetchCaptionsUseCase,
  val model: CydeVoBiteModel,
) : CydeVoItemViewModel {
  /**
   * Stays null until a fetch succeeds, so loadCaptionsIfNeeded fetches again while it is null. An
   * empty list counts as loaded and makes selectSubtitlesState return DISABLED.
   */
  private var captionsCues: List<CaptionsCueModel>? = null
  /**
   * Set on attach and nulled on detach. Every player call is null-safe, so play, pause or volume
   * calls made with no view attached only change playerState.
   */
  private var playerViewModel: CydeVoPlayerViewModel? = null
  /**
   * Kept from startPlayback so that captions arriving later still follow the caller's preference.
   * While it is null, selectSubtitlesState treats it like OFF.
   */
  private var preferredSubtitlesState: PlayerState.Subtitles? = null

  /**
   * The factory gets controlsEventsSubject, so clicks in the controls come back here through
   * init's binding.
   */
  val controlsViewModel: CydeVoControlsViewModel by lazy {
    cydeVoControlsViewModelFactory.createViewModel(controlsEventsSubject, model)
  }

  val imageSource: ImageSource? by lazy { model.image?.let(::createImageSource) }

  /**
   * The one state object every handler reads and writes. It starts as not playing, subtitles
   * DISABLED and volume OFF.
   */
  val playerState: PlayerState by lazy { createInitialPlayerState() }

  private val actionsSubject: Subject<CydeVoBiteViewModelAction> by lazy {
    PublishSubject.create<CydeVoBiteViewModelAction>()
  }

  private val controlsEventsSubject: Subject<CydeVoEvent> by lazy {
    PublishSubject.create<CydeVoEvent>()
  }

  private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

  /**
   * A BehaviorSubject, so a new observer gets the current layout at once. It starts with the
   * no-error layout that createErrorLayout(null) builds.
   */
  private val errorLayoutSubject: Subject<CydeVoBiteView.ErrorLayout> by lazy {
    BehaviorSubject.createDefault(createErrorLayout(null))
  }

  private val thumbnailVisibleSubject: Subject<Boolean> by lazy {
    BehaviorSubject.createDefault(true)
  }

  /**
   * Typed as BehaviorSubject, not Subject, so isLoading can read its current value.
   */
  private val loadingSubject: BehaviorSubject<Boolean> by lazy {
    BehaviorSubject.createDefault(false)
  }

  private val playerDisposables: CompositeDisposable by lazy { CompositeDisposable() }

  val videoUrl: HttpUrl by lazy {
    cydeVoVideoUrlProvider.buildManifestUrl(model.video.videoId)
  }

  val errorLayouts: Observable<CydeVoBiteView.ErrorLayout>
    get() = errorLayoutSubject

  /**
   * Controls events are bound once for the whole life of the view model, whether or not a player
   * view is attached.
   */
  init {
    bindEvents(observeControlsEvents()).addTo(disposables)
  }

  fun actions(): Observable<CydeVoBiteViewModelAction> = actionsSubject

  fun thumbnailVisibility(): Observable<Boolean> = thumbnailVisibleSubject

  fun loadingVisibility(): Observable<Boolean> = loadingSubject

  /**
   * Unlike clear, RxJava's dispose leaves each composite disposed, so any subscription added to it
   * later, for example by a new attach or caption fetch, is disposed at once.
   */
  override fun reset() {
    disposables.dispose()
    playerDisposables.dispose()
  }

  /**
   * Uses startPlayback's order without reapplying subtitles and volume. It clears the error, shows
   * the loader and hides the play button, then prepares the same URL again.
   */
  fun retry() {
    hideError()
    showLoading()
    controlsViewModel.hidePlay(false)
    playerViewModel?.prepare(videoUrl)
  }

  fun loadCaptionsIfNeeded() {
    if (captionsCues == null) {
      fetchCaptions(model.video.videoId).addTo(disposables)
    }
  }

  /**
   * Events are bound before AddPlayerViewAction is emitted, so nothing the view emits after being
   * added is missed. They are handled on the computation scheduler.
   */
  fun attachPlayerView(playerView: CydeVoPlayerView) {
    playerViewModel = playerView.viewModel
    playerView.viewModel
      .events
      .observeOn(computationScheduler)
      .let(::bindPlayerViewEvents)
      .addTo(playerDisposables)

    actionsSubject.onNext(AddPlayerViewAction(playerView))
  }

  /**
   * clear, not dispose, keeps playerDisposables usable for the next attach. Showing the thumbnail
   * and hiding the error returns the item to its unplayed look.
   */
  fun detachPlayerView() {
    playerViewModel?.clear()
    playerViewModel = null
    playerDisposables.clear()
    actionsSubject.onNext(RemovePlayerViewAction)
    showThumbnail()
    hideError()
  }

  /**
   * Subtitles and volume are applied before prepare, so the first frames already use the caller's
   * settings. The headline is shown only when the title has text.
   */
  fun startPlayback(
    preferredSubtitlesState: PlayerState.Subtitles,
    preferredVolumeState: PlayerState.Volume,
  ) {
    showLoading()
    controlsViewModel.hidePlay(false)
    applySubtitlesState(preferredSubtitlesState)
    applyVolumeState(preferredVolumeState)
    playerViewModel?.prepare(videoUrl)
    if (!model.title.isNullOrBlank()) {
      showHeadlineTemporarily()
    }
  }

  /**
   * playerState changes even when no player is attached, so the container-click filter sees
   * not-playing afterwards.
   */
  fun pauseVideo() {
    playerState.isPlaying = false
    playerViewModel?.pause()
  }

  @VisibleForTesting
  fun playVideo() {
    playerState.isPlaying = true
    playerViewModel?.play()
  }

  /**
   * The volume-changed event from the player later confirms the same state, because 0f maps to OFF
   * there.
   */
  @VisibleForTesting
  fun mute() {
    playerState.volume = PlayerState.Volume.OFF
    playerViewModel?.setVolume(0f)
  }

  @VisibleForTesting
  fun unmute() {
    playerState.volume = PlayerState.Volume.ON
    playerViewModel?.setVolume(1f)
  }

  /**
   * DISABLED and OFF both hide the headline at once so that no caption text stays on screen.
   * turnSubtitlesOn leaves the text to the progress handler.
   */
  @VisibleForTesting
  fun disableSubtitles() {
    val subtitles = PlayerState.Subtitles.DISABLED
    playerState.subtitles = subtitles
    controlsViewModel.setSubtitles(subtitles)
    controlsViewModel.hideHeadlineNow()
  }

  @VisibleForTesting
  fun turnSubtitlesOff() {
    val subtitles = PlayerState.Subtitles.OFF
    playerState.subtitles = subtitles
    controlsViewModel.setSubtitles(subtitles)
    controlsViewModel.hideHeadlineNow()
  }

  @VisibleForTesting
  fun turnSubtitlesOn() {
    val subtitles = PlayerState.Subtitles.ON
    playerState.subtitles = subtitles
    controlsViewModel.setSubtitles(subtitles)
  }

  /**
   * Captions that are not loaded yet give DISABLED here. fetchCaptions later reapplies the stored
   * preference once cues arrive.
   */
  @VisibleForTesting
  fun applySubtitlesState(preferredSubtitlesState: PlayerState.Subtitles) {
    this.preferredSubtitlesState = preferredSubtitlesState
    when (selectSubtitlesState(captionsCues, preferredSubtitlesState)) {
      PlayerState.Subtitles.DISABLED -> disableSubtitles()
      PlayerState.Subtitles.OFF -> turnSubtitlesOff()
      PlayerState.Subtitles.ON -> turnSubtitlesOn()
    }
  }

  @VisibleForTesting
  fun applyVolumeState(preferredVolumeState: PlayerState.Volume) {
    // The controls are updated after the player and state, in both branches.
    when (preferredVolumeState) {
      PlayerState.Volume.OFF -> mute()
      PlayerState.Volume.ON -> unmute()
    }
    controlsViewModel.setVolume(preferredVolumeState)
  }

  /**
   * With null or empty cues the result is always DISABLED. With three cues, a preference of ON
   * gives ON, and OFF or null gives OFF.
   */
  @VisibleForTesting
  fun selectSubtitlesState(
    captionsCueModels: List<CaptionsCueModel>?,
    preferredSubtitlesState: PlayerState.Subtitles?,
  ): PlayerState.Subtitles {
    return if (captionsCueModels.isNullOrEmpty()) {
      PlayerState.Subtitles.DISABLED
    } else {
      if (preferredSubtitlesState == PlayerState.Subtitles.ON) PlayerState.Subtitles.ON
      else PlayerState.Subtitles.OFF
    }
  }

  /**
   * DISABLED maps to itself because there are no captions to toggle. OFF and ON swap.
   */
  @VisibleForTesting
  fun nextSubtitlesState(currentState: PlayerState): PlayerState.Subtitles {
    return when (currentState.subtitles) {
      PlayerState.Subtitles.DISABLED -> PlayerState.Subtitles.DISABLED
      PlayerState.Subtitles.OFF -> PlayerState.Subtitles.ON
      PlayerState.Subtitles.ON -> PlayerState.Subtitles.OFF
    }
  }

  @VisibleForTesting
  fun nextVolumeState(currentState: PlayerState): PlayerState.Volume {
    return when (currentState.volume) {
      PlayerState.Volume.OFF -> PlayerState.Volume.ON
      PlayerState.Volume.ON -> PlayerState.Volume.OFF
    }
  }

  @VisibleForTesting
  fun createImageSource(imageModel: ImageModel): ImageSource {
    return imageModel.toImageSource(ImageRatio.NINE_SIXTEEN, ImageWidth.IMAGE_MEDIUM)
  }

  @VisibleForTesting
  fun hideError() {
    errorLayoutSubject.onNext(createErrorLayout(null))
  }

  @VisibleForTesting
  fun showError(error: PlaybackException) {
    errorLayoutSubject.onNext(createErrorLayout(error))
  }

  /**
   * An error layout exists only when a PlaybackException was given, so the flag is true exactly
   * when a layout is present.
   */
  @VisibleForTesting
  fun hasError(errorLayout: CydeVoErrorView.Layout?): Boolean = errorLayout != null

  /**
   * The layout depends only on the exception's errorCode.
   */
  @VisibleForTesting
  fun createErrorViewLayout(error: PlaybackException): CydeVoErrorView.Layout {
    return cydeVoErrorLayoutProvider.createLayout(error.errorCode)
  }

  @VisibleForTesting
  fun hideThumbnail() = thumbnailVisibleSubject.onNext(false)

  @VisibleForTesting
  fun showThumbnail() = thumbnailVisibleSubject.onNext(true)

  @VisibleForTesting
  fun hideLoading() = loadingSubject.onNext(false)

  @VisibleForTesting
  fun showLoading() = loadingSubject.onNext(true)

  /** Returns the text of the caption that is shown at [timeInMs], if any. */
  @VisibleForTesting
  fun findCaption(timeInMs: Long): String? {
    // Bounds are strict. A cue from 1000 to 3000 matches 2000 but not 1000 or 3000. If cues
    // overlap, the first in the list wins. With no cues loaded, the result is null.
    return captionsCues
      ?.firstOrNull { it.startTimeInMs < timeInMs && it.endTimeInMs > timeInMs }
      ?.captions
  }

  /**
   * doOnSuccess stores the cues before map, so findCaption can use them as soon as the state is
   * set. A failure is only logged and leaves captionsCues null, so a later loadCaptionsIfNeeded
   * tries again.
   */
  @VisibleForTesting
  fun fetchCaptions(videoId: String): Disposable {
    return fetchCaptionsUseCase.fetchCaptionsByVideoId(videoId)
      .doOnSuccess { captions -> captionsCues = captions }
      .map { captions -> selectSubtitlesState(captions, preferredSubtitlesState) }
      .subscribe(
        { subtitles ->
          playerState.subtitles = subtitles
          controlsViewModel.setSubtitles(subtitles)
        },
        Timber.Forest::e,
      )
  }

  /** Shows the headline and hides it again after [durationInMs]. */
  @VisibleForTesting
  fun showHeadlineTemporarily(durationInMs: Long = 5000L) {
    // The timer goes into playerDisposables, so detaching cancels a pending hide. The default
    // hides the headline 5000 ms after it is shown.
    controlsViewModel.showHeadline()
    Single.timer(durationInMs, TimeUnit.MILLISECONDS, computationScheduler)
      .subscribe({ controlsViewModel.hideHeadline() }, Timber.Forest::e)
      .addTo(playerDisposables)
  }

  @VisibleForTesting
  fun bindControlsEvents(events: Observable<CydeVoControlsEvent>): Disposable {
    val disposable = CompositeDisposable()

    // Every controls event is forwarded, wrapped with this view model. The subscriptions below
    // also act on certain event types.
    events
      .map { event -> CydeVoBiteControlsEvent(event, this) }
      .subscribe({ eventSubject.onNext(it) }, Timber.Forest::e)
      .addTo(disposable)

    // A container click only pauses. When paused it does nothing; resuming goes through the play
    // click.
    events
      .ofType(CydeVoControlsContainerClickEvent::class.java)
      .filter { playerState.isPlaying }
      .subscribe({ pauseVideo() }, Timber.Forest::e)
      .addTo(disposable)

    events
      .ofType(CydeVoControlsPlayClickEvent::class.java)
      .subscribe({ playVideo() }, Timber.Forest::e)
      .addTo(disposable)

    // The next state comes from the current playerState, and the user change is reported before it
    // is applied. From DISABLED, a DISABLED notification is still sent, but nothing changes.
    events
      .ofType(CydeVoControlsSubtitlesClickEvent::class.java)
      .map { nextSubtitlesState(playerState) }
      .doOnNext(::notifySubtitlesChangedByUser)
      .subscribe(
        { newState ->
          when (newState) {
            PlayerState.Subtitles.DISABLED -> Unit
            PlayerState.Subtitles.OFF -> turnSubtitlesOff()
            PlayerState.Subtitles.ON -> turnSubtitlesOn()
          }
        },
        Timber.Forest::e,
      )
      .addTo(disposable)

    // From OFF the next state is ON and from ON it is OFF. It is reported, then applied through
    // mute or unmute.
    events
      .ofType(CydeVoControlsVolumeClickEvent::class.java)
      .map { nextVolumeState(playerState) }
      .doOnNext(::notifyVolumeChangedByUser)
      .subscribe(
        { newState ->
          when (newState) {
            PlayerState.Volume.OFF -> mute()
            PlayerState.Volume.ON -> unmute()
          }
        },
        Timber.Forest::e,
      )
      .addTo(disposable)

    return disposable
  }

  @VisibleForTesting
  fun bindPlayerEvents(events: Observable<ExoPlayerEvent>): Disposable {
    val disposable = CompositeDisposable()

    // The loader hides, the state becomes not playing and the error layout is shown. onNext then
    // logs the PlaybackException.
    events
      .ofType(ExoPlayerErrorEvent::class.java)
      .doOnNext { hideLoading() }
      .doOnNext { playerState.isPlaying = false }
      .map { it.error }
      .doOnNext(::showError)
      .subscribe(Timber.Forest::e, Timber.Forest::e)
      .addTo(disposable)

    // A second subscription to the same error events forwards each one outward as well.
    events
      .ofType(ExoPlayerErrorEvent::class.java)
      .map { event -> CydeVoBiteVideoErrorEvent(event.error, this) }
      .subscribe({ eventSubject.onNext(it) }, Timber.Forest::e)
      .addTo(disposable)

    // The thumbnail and loader stay visible until the first frame is rendered.
    events
      .ofType(ExoPlayerFirstFrameEvent::class.java)
      .subscribe(
        {
          hideThumbnail()
          hideLoading()
        },
        Timber.Forest::e,
      )
      .addTo(disposable)

    // isPlaying is stored and reported before the filter, so the state stays accurate while
    // loading. While the loader shows, the play button stays hidden as startPlayback or retry left
    // it.
    events
      .ofType(ExoPlayerIsPlayingChangedEvent::class.java)
      .doOnNext { event -> playerState.isPlaying = event.isPlaying }
      .doOnNext { notifyIsPlayingChanged() }
      .filter { !isLoading() }
      .subscribe(
        { event ->
          if (event.isPlaying) {
            controlsViewModel.hidePlay(true)
          } else {
            controlsViewModel.showPlay(true)
          }
        },
        Timber.Forest::e,
      )
      .addTo(disposable)

    // Transition reason 3 marks the start of the video.
    events
      .ofType(ExoPlayerMediaItemTransitionEvent::class.java)
      .filter { it.reason == 3 }
      .map { CydeVoBiteVideoStartEvent(this) }
      .subscribe({ eventSubject.onNext(it) }, Timber.Forest::e)
      .addTo(disposable)

    // Transition reason 0 marks a repetition of the video.
    events
      .ofType(ExoPlayerMediaItemTransitionEvent::class.java)
      .filter { it.reason == 0 }
      .map { CydeVoBiteVideoRepeatEvent(this) }
      .subscribe({ eventSubject.onNext(it) }, Timber.Forest::e)
      .addTo(disposable)

    // At most one progress update reaches the controls per second, the latest one. Position and
    // duration in milliseconds are narrowed to Int.
    events
      .ofType(ExoPlayerProgressEvent::class.java)
      .throttleLatest(1000L, TimeUnit.MILLISECONDS, computationScheduler)
      .subscribe(
        { event ->
          controlsViewModel.setProgress(event.positionInMs.toInt(), event.durationInMs.toInt())
        },
        Timber.Forest::e,
      )
      .addTo(disposable)

    // This subscription is not throttled, so caption text follows every progress event. A position
    // with no cue, or a blank cue, hides the headline at once.
    events
      .ofType(ExoPlayerProgressEvent::class.java)
      .filter { playerState.subtitles == PlayerState.Subtitles.ON }
      .map { it.positionInMs }
      .subscribe(
        { position ->
          val caption = findCaption(position)
          if (!caption.isNullOrBlank()) {
            controlsViewModel.showHeadlineText(caption)
          } else {
            controlsViewModel.hideHeadlineNow()
          }
        },
        Timber.Forest::e,
      )
      .addTo(disposable)

    // Every progress event is forwarded with its position, not throttled.
    events
      .ofType(ExoPlayerProgressEvent::class.java)
      .map { event -> CydeVoBiteVideoProgressEvent(event.positionInMs, this) }
      .subscribe({ eventSubject.onNext(it) }, Timber.Forest::e)
      .addTo(disposable)

    // startPlayback only prepares the player. Playback starts here once the player reports that it
    // is ready.
    events
      .ofType(ExoPlayerReadyEvent::class.java)
      .subscribe({ playVideo() }, Timber.Forest::e)
      .addTo(disposable)

    // Exactly 0f counts as OFF. Any other value, for example 0.3f, counts as ON.
    events
      .ofType(ExoPlayerVolumeChangedEvent::class.java)
      .subscribe(
        { event ->
          if (event.volume == 0f) {
            val volume = PlayerState.Volume.OFF
            controlsViewModel.setVolume(volume)
            playerState.volume = volume
          } else {
            val volume = PlayerState.Volume.ON
            controlsViewModel.setVolume(volume)
            playerState.volume = volume
          }
        },
        Timber.Forest::e,
      )
      .addTo(disposable)

    return disposable
  }

  /**
   * Clicks are handled on the computation scheduler, whatever thread emitted them.
   */
  private fun observeControlsEvents(): Observable<CydeVoEvent> {
    return controlsEventsSubject.observeOn(computationScheduler)
  }

  private fun bindEvents(events: Observable<CydeVoEvent>): Disposable {
    return bindControlsEvents(events.ofType(CydeVoControlsEvent::class.java))
  }

  /**
   * Only CydeVoExoPlayerEvent items pass, and each one is unwrapped to the ExoPlayer event inside
   * it.
   */
  private fun bindPlayerViewEvents(events: Observable<CydeVoPlayerEvent>): Disposable {
    return bindPlayerEvents(
      events
        .ofType(CydeVoExoPlayerEvent::class.java)
        .map { it.exoPlayerEvent }
    )
  }

  private fun createInitialPlayerState(): PlayerState {
    return PlayerState(false, PlayerState.Subtitles.DISABLED, PlayerState.Volume.OFF)
  }

  /**
   * Null gives ErrorLayout(null, false). An exception gives the provider's layout for its
   * errorCode, with the flag true.
   */
  private fun createErrorLayout(error: PlaybackException?): CydeVoBiteView.ErrorLayout {
    val layout = error?.let(::createErrorViewLayout)
    return CydeVoBiteView.ErrorLayout(layout, hasError(layout))
  }

  /**
   * The value is null only before the first item, and the default prevents that. The fallback
   * reads as not loading.
   */
  private fun isLoading(): Boolean = loadingSubject.value ?: false

  private fun notifyIsPlayingChanged() {
    eventSubject.onNext(CydeVoBiteIsPlayingChangedEvent(this))
  }

  /**
   * internal and not private, so that bindControlsEvents can use it as a method reference in
   * doOnNext.
   */
  internal fun notifySubtitlesChangedByUser(state: PlayerState.Subtitles) {
    eventSubject.onNext(CydeVoBiteSubtitlesStateChangedByUserEvent(state, this))
  }

  internal fun notifyVolumeChangedByUser(state: PlayerState.Volume) {
    eventSubject.onNext(CydeVoBiteVolumeStateChangedByUserEvent(state, this))
  }

  companion object
}
