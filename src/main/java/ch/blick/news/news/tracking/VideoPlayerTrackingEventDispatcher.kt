/*
 * Turns video player events into calls on a VideoPlayerTracker, attaching the page metadata read
 * from the MetadataProvider at the moment each call is made. subscribeToVideoPlayerEvents is the
 * outer entry point: it handles plain player events itself and wraps SeldaTo events with the video
 * model and seconds watched before passing them on to subscribeToSeldaToPlayerTrackingEvents. That
 * method routes each SeldaTo event type to its tracker call. After the first frame of a video, it
 * also opens a progress subscription, which is throttled for live streams or bucketed into
 * percentage milestones for videos on demand. Each subscribe method returns a CompositeDisposable
 * for the caller to dispose, and handler errors are logged with Timber.
 */
package ch.blick.news.news.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdEndedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdStartedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerCaptionDisabledEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerCaptionEnabledEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEndEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerErrorEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFirstFrameEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeEnterClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeExitClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerMuteButtonClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerProgressEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsClickEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsCloseEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsImpressionEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerUnmuteButtonClickEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.ofSeldaToEventType
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * computationScheduler times the throttle windows of both progress strategies, and every tracking
 * call goes to videoTracker.
 */
class VideoPlayerTrackingEventDispatcher(
    private val computationScheduler: Scheduler,
    private val metadataProvider: MetadataProvider,
    private val videoTracker: VideoPlayerTracker
) {

    /**
     * Pairs a SeldaTo event with the video model and the seconds watched when it occurred, so
     * every handler can pass the same context to the tracker; as a data class it compares by all
     * three values.
     */
    data class SeldaToPlayerTrackingEvent<T : SeldaToPlayerEvent>(
        val seldaToPlayerEvent: T,
        val model: VideoPlayerModel,
        val secondsWatched: Int
    )

    /**
     * percentsWatched holds a bucket from percentsWatchedBucket, not the raw percentage, so 37% of
     * a video is carried here as 25.
     */
    @VisibleForTesting
    data class ProgressEventWithPercentsWatched(
        val event: SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>,
        val percentsWatched: Int
    )

    companion object {
        /**
         * Only these buckets count as milestones; buckets 0 and 100 from percentsWatchedBucket are
         * dropped by the filter in subscribeVod.
         */
        private val percentsWatchedSteps = arrayOf(5, 25, 50, 75, 95)
    }

    /**
     * Read anew on each access, so every tracker call gets the metadata that is current when its
     * event is handled; it may be null and is passed on unchanged.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    /**
     * Maps a milestone bucket to its matching tracker method; any other value, such as 0 or 100,
     * matches no branch and tracks nothing.
     */
    @VisibleForTesting
    fun trackPercentsWatched(progressEventWithPercentsWatched: ProgressEventWithPercentsWatched) {
        progressEventWithPercentsWatched.event.run {
            val state = seldaToPlayerEvent.playerState

            when (progressEventWithPercentsWatched.percentsWatched) {
                5 -> videoTracker.trackVideo5(metadata, model, state, secondsWatched)
                25 -> videoTracker.trackVideo25(metadata, model, state, secondsWatched)
                50 -> videoTracker.trackVideo50(metadata, model, state, secondsWatched)
                75 -> videoTracker.trackVideo75(metadata, model, state, secondsWatched)
                95 -> videoTracker.trackVideo95(metadata, model, state, secondsWatched)
            }
        }
    }

    /**
     * Rounds a percentage down to the nearest milestone: 4 gives 0, 37 gives 25, 100 gives 95
     * because the last range includes 100, anything above 100 gives 100 and negatives give 0.
     */
    @VisibleForTesting
    fun percentsWatchedBucket(percentsWatched: Int) =
        when (percentsWatched) {
            in Int.MIN_VALUE until 5 -> 0
            in 5 until 25 -> 5
            in 25 until 50 -> 25
            in 50 until 75 -> 50
            in 75 until 95 -> 75
            in 95..100 -> 95
            else -> 100
        }

    /**
     * Computes the share of the video watched as an integer percentage, truncated toward zero, and
     * buckets it. For a 120-second video, 30 seconds gives 25.0, then 25, then bucket 25, while 29
     * seconds gives 24.16, then 24, then bucket 5.
     */
    @VisibleForTesting
    fun toProgressEventWithPercentsWatched(event: SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>): ProgressEventWithPercentsWatched {
        return ProgressEventWithPercentsWatched(
            event = event,
            percentsWatched = event.run {
                val duration = model.videoDuration.value
                // A duration of zero or less yields 0 instead of a division, which lands in bucket
                // 0 and is never tracked as a milestone.
                percentsWatchedBucket(
                    percentsWatched = if (duration > 0f) {
                        ((secondsWatched.toFloat() / duration) * 100).toInt()
                    } else 0
                )
            }
        )
    }

    /**
     * Tracks playback start. It runs from doOnNext in the first-frame stream, so it fires before
     * that video's progress subscription is opened.
     */
    internal fun trackPlayerFirstFrame(event: SeldaToPlayerTrackingEvent<SeldaToPlayerFirstFrameEvent>) {
        videoTracker.trackPlayWithMonitor(
            metadata = metadata,
            model = event.model,
            playerState = event.seldaToPlayerEvent.playerState,
            secondsWatched = event.secondsWatched
        )
    }

    /**
     * Picks the progress strategy from isLive; the first-frame handler passes the video model's
     * isLiveStream.
     */
    fun subscribeToProgressEvents(
        events: Observable<SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>>,
        isLive: Boolean
    ): Disposable {
        return if (isLive) {
            subscribeLive(events)
        } else {
            subscribeVod(events)
        }
    }

    /**
     * throttleFirst lets the first progress event through and then drops all others for 15 seconds
     * on computationScheduler, and skip(1) discards that very first pass so nothing is reported at
     * playback start. With one event per second from t=0, events at 0, 15 and 30 pass the
     * throttle, 0 is skipped, and trackWatched fires at 15 and 30.
     */
    fun subscribeLive(events: Observable<SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>>): Disposable {
        return events
            .throttleFirst(15L, TimeUnit.SECONDS, computationScheduler)
            .skip(1)
            .subscribe(
                {
                    videoTracker.trackWatched(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
    }

    /**
     * Converts [SeldaToPlayerEvent]s into tracker calls.
     */
    fun subscribeToSeldaToPlayerTrackingEvents(events: Observable<SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>>): Disposable {
        // Every event type below gets its own subscription to events, and every video that reaches
        // its first frame adds one more for its progress. If a handler throws, RxJava routes the
        // error to Timber::e and ends only that handler's subscription.
        val disposables = CompositeDisposable()

        events
            .ofSeldaToEventType<SeldaToPlayerAdEndedEvent>()
            .subscribe(
                {
                    videoTracker.trackAdEnd(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        events
            .ofSeldaToEventType<SeldaToPlayerAdStartedEvent>()
            .subscribe(
                {
                    videoTracker.trackAdStarted(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        events
            .ofSeldaToEventType<SeldaToPlayerCaptionDisabledEvent>()
            .subscribe(
                {
                    videoTracker.trackCaptions(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // Enabling and disabling captions both call trackCaptions with the same arguments, so only
        // playerState can tell the two apart in the tracker.
        events
            .ofSeldaToEventType<SeldaToPlayerCaptionEnabledEvent>()
            .subscribe(
                {
                    videoTracker.trackCaptions(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        events
            .ofSeldaToEventType<SeldaToPlayerEndEvent>()
            .subscribe(
                {
                    videoTracker.trackVideoEnd(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        events
            .ofSeldaToEventType<SeldaToPlayerErrorEvent>()
            .subscribe(
                {
                    // The error code is sent in its string form, along with the error's message.
                    videoTracker.trackError(
                        errorCode = it.seldaToPlayerEvent.error.code.toString(),
                        errorMessage = it.seldaToPlayerEvent.error.message,
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        events
            .ofSeldaToEventType<SeldaToPlayerMuteButtonClickEvent>()
            .subscribe(
                {
                    videoTracker.trackAudio(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        events
            .ofSeldaToEventType<SeldaToPlayerFloatingModeEnterClickEvent>()
            .subscribe(
                {
                    videoTracker.trackToFloating(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        events
            .ofSeldaToEventType<SeldaToPlayerFloatingModeExitClickEvent>()
            .subscribe(
                {
                    videoTracker.trackCloseFloatingPlayer(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // From the first frame of a video on, its progress events are tracked as live or on demand
        events
            .ofSeldaToEventType<SeldaToPlayerFirstFrameEvent>()
            .distinct { it.model }
            .doOnNext(::trackPlayerFirstFrame)
            .subscribe(
                { firstFrameEvent ->
                    events
                        .ofSeldaToEventType<SeldaToPlayerProgressEvent>()
                        .filter { it.model.widgetId == firstFrameEvent.model.widgetId }
                        .let { subscribeToProgressEvents(it, firstFrameEvent.model.isLiveStream) }
                        .addTo(disposables)
                },
                Timber::e
            )
            .addTo(disposables)

        // Recommendation clicks carry only the recommendation's link and the page metadata,
        // without model, player state or seconds watched.
        events
            .ofSeldaToEventType<SeldaToPlayerRecommendationsClickEvent>()
            .subscribe(
                {
                    videoTracker.trackRecommendationOpened(
                        link = it.seldaToPlayerEvent.model.link,
                        metadata = metadata
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // Closing the recommendations is reported through trackWidgetClose.
        events
            .ofSeldaToEventType<SeldaToPlayerRecommendationsCloseEvent>()
            .subscribe(
                {
                    videoTracker.trackWidgetClose(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // distinct remembers every link seen for as long as this subscription lives, so each
        // recommendation is reported as shown at most once, however often its impression repeats.
        events
            .ofSeldaToEventType<SeldaToPlayerRecommendationsImpressionEvent>()
            .distinct { it.seldaToPlayerEvent.model.link }
            .subscribe(
                {
                    videoTracker.trackRecommendationShown(
                        link = it.seldaToPlayerEvent.model.link,
                        metadata = metadata
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // Unmute calls the same trackAudio as mute, with no argument that marks the direction.
        events
            .ofSeldaToEventType<SeldaToPlayerUnmuteButtonClickEvent>()
            .subscribe(
                {
                    videoTracker.trackAudio(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // The returned composite also holds the progress subscriptions that first-frame events add
        // later, so disposing it stops those too.
        return disposables
    }

    /**
     * Tracks the progress of a video on demand.
     */
    @VisibleForTesting
    fun subscribeVod(events: Observable<SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>>): Disposable {
        // Runs two independent subscriptions on the same progress stream: a periodic watched call
        // and one-time percentage milestones.
        val disposables = CompositeDisposable()

        // Same throttle-then-skip scheme as the live stream, but with a 10-second window. Events
        // at 0, 10 and 20 pass the throttle, 0 is dropped, and trackWatched10 fires at 10 and 20.
        events
            .throttleFirst(10L, TimeUnit.SECONDS, computationScheduler)
            .skip(1)
            .subscribe(
                {
                    videoTracker.trackWatched10(
                        metadata = metadata,
                        model = it.model,
                        playerState = it.seldaToPlayerEvent.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // Each event becomes a bucket, only the five milestones pass, and distinct lets each
        // milestone through once per subscription. Because only the current bucket is checked, a
        // seek from 20% (bucket 5) to 60% (bucket 50) means milestone 25 is never tracked.
        events
            .map { toProgressEventWithPercentsWatched(it) }
            .filter { percentsWatchedSteps.contains(it.percentsWatched) }
            .distinct { it.percentsWatched }
            .subscribe(
                {
                    trackPercentsWatched(it)
                },
                Timber::e
            )
            .addTo(disposables)

        return disposables
    }

    /**
     * Converts [VideoPlayerEvent]s into tracker calls.
     */
    fun subscribeToVideoPlayerEvents(events: Observable<VideoPlayerEvent>): Disposable {
        // Follows the same pattern as the SeldaTo handlers, with one subscription per event type
        // gathered in this composite.
        val disposables = CompositeDisposable()

        events
            .ofType(VideoPlayerEvent.PlayClick::class.java)
            .subscribe(
                {
                    videoTracker.trackPlayClick(
                        metadata = metadata,
                        model = it.videoPlayerModel,
                        playerState = it.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // An impression is tracked at most once per distinct videoPlayerModel, compared by its
        // equals, for the life of this subscription, even if the view is attached again.
        events
            .ofType(VideoPlayerEvent.ViewAttached::class.java)
            .distinct { it.videoPlayerModel }
            .subscribe(
                {
                    videoTracker.trackImpression(
                        metadata = metadata,
                        model = it.videoPlayerModel,
                        playerState = it.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // Blocker button clicks are split by whether playback has started. wasStarted true goes to
        // the trailer-blocker call, and anything else, including a null playerState, goes to the
        // end-of-trailer call below, so each click is tracked exactly once.
        events
            .ofType(VideoPlayerEvent.BlockerCtaButtonClick::class.java)
            .filter {
                it.playerState?.wasStarted == true
            }
            .subscribe(
                {
                    videoTracker.trackTrailerBlockerClick(
                        isPlus = it.videoPlayerModel.isPlus,
                        metadata = metadata,
                        model = it.videoPlayerModel,
                        playerState = it.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        events
            .ofType(VideoPlayerEvent.BlockerCtaButtonClick::class.java)
            .filter {
                it.playerState?.wasStarted != true
            }
            .subscribe(
                {
                    videoTracker.trackEndOfTrailerClick(
                        isPlus = it.videoPlayerModel.isPlus,
                        metadata = metadata,
                        model = it.videoPlayerModel,
                        playerState = it.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // Blocker impressions use the same split: started playback goes here, while not started or
        // a null playerState goes to the end-of-trailer impression below.
        events
            .ofType(VideoPlayerEvent.BlockerImpression::class.java)
            .filter { it.playerState?.wasStarted == true }
            .subscribe(
                {
                    videoTracker.trackTrailerBlockerImpression(
                        isPlus = it.videoPlayerModel.isPlus,
                        metadata = metadata,
                        model = it.videoPlayerModel,
                        playerState = it.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        events
            .ofType(VideoPlayerEvent.BlockerImpression::class.java)
            .filter { it.playerState?.wasStarted != true }
            .subscribe(
                {
                    videoTracker.trackEndOfTrailerImpression(
                        isPlus = it.videoPlayerModel.isPlus,
                        metadata = metadata,
                        model = it.videoPlayerModel,
                        playerState = it.playerState,
                        secondsWatched = it.secondsWatched
                    )
                },
                Timber::e
            )
            .addTo(disposables)

        // Player events are wrapped with the video model and seconds watched, so the SeldaTo
        // handlers get the same context as the other events.
        events
            .ofType(VideoPlayerEvent.SeldaToEvent::class.java)
            .map<SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>> {
                SeldaToPlayerTrackingEvent(
                    seldaToPlayerEvent = it.seldaToPlayerEvent,
                    model = it.videoPlayerModel,
                    secondsWatched = it.secondsWatched
                )
            }
            .let {
                // The returned composite is nested in this one, so disposing the result here also
                // ends SeldaTo tracking.
                subscribeToSeldaToPlayerTrackingEvents(it)
                    .addTo(disposables)
            }

        return disposables
    }
}
