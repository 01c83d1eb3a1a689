/*
 * Drives a teaser video player without touching it directly: callers call play, stop, reset and
 * release, and the view model answers by emitting actions on a stream that the player side
 * observes. Player callbacks come back through sendPlayerEvent into an internal subject. They are
 * observed on the computation scheduler and become delayed restarts, forwarded errors or
 * first-frame notifications on the shared event subject. A missing video URL is fetched from the
 * media repository and cached in currentVideoUrl, so later plays reuse it. Calling release ends
 * the event subscriptions set up at construction.
 */
package ch.blick.news.widgets.widgets.teaser.toiplayer.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.seldato.data.media.MediaRepository
import ch.blick.news.seldato.model.MediaModel
import ch.blick.news.widgets.extensions.ExoPlayerEndEvent
import ch.blick.news.widgets.extensions.ExoPlayerErrorEvent
import ch.blick.news.widgets.extensions.ExoPlayerEvent
import ch.blick.news.widgets.extensions.ExoPlayerFirstFrameEvent
import ch.blick.news.widgets.widgets.teaser.toiplayer.domain.TeaserToiPlayerModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class TeaserToiPlayerViewModel(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<in TeaserToiPlayerEvent>,
    private val mediaRepository: MediaRepository,
    private val model: TeaserToiPlayerModel,
) {
    private val actionSubject by lazy { PublishSubject.create<TeaserToiPlayerViewModelAction>() }
    private val disposables by lazy { CompositeDisposable() }
    private val playerEvents by lazy { PublishSubject.create<ExoPlayerEvent>() }
    /**
     * Only fixed-length videos restart after ending; a live stream never does. This is computed
     * once from the model, on first use.
     */
    private val restartAllowed by lazy { isSecondsDuration(model.videoDuration) }

    /**
     * Stays null until a fetch succeeds, so until then every play fetches again.
     */
    private var currentVideoUrl: String? = null
    /**
     * Holds only the latest fetch, so a new fetch, stop or reset can cancel it.
     */
    private var fetchDisposable: Disposable? = null
    /**
     * Tracks only calls to play, stop and reset, not what the player is really doing.
     */
    private var playing = false

    val isPlaying get() = playing

    init {
        observeEvents(playerEvents.observeOn(computationScheduler))
            .addTo(disposables)
    }

    @VisibleForTesting
    internal fun observeEvents(events: Observable<ExoPlayerEvent>): Disposable =
        CompositeDisposable().also { disposables ->
            // Restart the video a while after it ended, unless it is a live stream
            events.ofType(ExoPlayerEndEvent::class.java)
                .filter { restartAllowed }
                .delay(
                    EMITTER_DELAY_MS,
                    TimeUnit.MILLISECONDS,
                    computationScheduler
                ).subscribe(
                    { restart() },
                    { Timber.e(it) }
                )
                .addTo(disposables)
            // Player errors reach eventSubject the same way failed URL fetches do.
            events.ofType(ExoPlayerErrorEvent::class.java)
                .map { it.error }
                .subscribe(
                    { forwardError(it) },
                    { Timber.e(it) }
                )
                .addTo(disposables)
            events.ofType(ExoPlayerFirstFrameEvent::class.java)
                .map { TeaserToiPlayerEvent.FirstFrame(this) }
                .subscribe(
                    { eventSubject.onNext(it) },
                    { Timber.e(it) }
                )
                .addTo(disposables)
        }

    fun observeActions(): Observable<TeaserToiPlayerViewModelAction> = actionSubject

    fun play() {
        // Set before loading, so isPlaying is already true while the URL is still being fetched.
        playing = true
        loadVideo(model.jwVideoId, currentVideoUrl)
    }

    @VisibleForTesting
    internal fun loadVideo(jwVideoId: String, videoUrl: String?) {
        // A cached or passed URL skips the network; a blank URL counts as missing.
        if (!videoUrl.isNullOrBlank()) {
            prepareAndPlay(videoUrl)
        } else {
            // Cancel any earlier fetch so two fetches never race to emit PrepareAndPlay.
            disposeFetch()
            fetchDisposable = fetchVideoUrl(jwVideoId).subscribe(
                { prepareAndPlay(it) },
                { forwardError(it) }
            )
        }
    }

    fun stop() {
        playing = false
        actionSubject.onNext(TeaserToiPlayerViewModelAction.Stop)
        // Cancelling the fetch keeps a URL that arrives late from starting playback after the
        // stop.
        disposeFetch()
    }

    /**
     * Unlike stop, this emits no Stop action, so the player side is not told to stop.
     */
    fun reset() {
        disposeFetch()
        playing = false
    }

    fun release() {
        disposables.dispose()
        disposeFetch()
    }

    public fun sendPlayerEvent(event: ExoPlayerEvent) {
        playerEvents.onNext(event)
    }

    @VisibleForTesting
    internal fun fetchVideoUrl(jwVideoId: String): Single<String> =
        mediaRepository.fetchMedia(jwVideoId)
            .map(MediaModel::fileUrl)
            .doOnSuccess { currentVideoUrl = it }

    @VisibleForTesting
    internal fun forwardError(error: Throwable) {
        // Passes this view model so listeners on the shared subject can tell which teaser failed.
        eventSubject.onNext(TeaserToiPlayerEvent.Error(error, this))
    }

    private fun disposeFetch() {
        fetchDisposable?.dispose()
        fetchDisposable = null
    }

    @VisibleForTesting
    internal fun prepareAndPlay(videoUrl: String) {
        actionSubject.onNext(TeaserToiPlayerViewModelAction.PrepareAndPlay(videoUrl))
    }

    @VisibleForTesting
    internal fun restart() {
        actionSubject.onNext(TeaserToiPlayerViewModelAction.Restart)
    }

    @VisibleForTesting
    internal fun isSecondsDuration(videoDuration: VideoDuration) =
        when (videoDuration) {
            is VideoDuration.LiveStream -> false
            is VideoDuration.Seconds -> true
        }

    companion object {
        private const val EMITTER_DELAY_MS = 5000L
    }
}
