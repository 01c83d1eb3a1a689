/*
 * Turns the events coming from the video bite screens into view actions, link navigation,
 * recommendation deboosts and tracker calls. subscribeEvents splits the incoming stream by event
 * type into ad, bite and end handlers, and each handler returns a composite disposable that is
 * added to the controller's set. Handlers either push an Action onto a subject that the view reads
 * through actions, call the navigator, or call the tracker. A serial disposable holds the progress
 * subscription of the most recently started video, so each start replaces the one before.
 */
package ch.blick.news.cydevo.ui.controller

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.util.Optional
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.cydevo.domain.entity.PlayerState
import ch.blick.news.cydevo.ui.CydeVoMetadata
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoNavigator
import ch.blick.news.cydevo.ui.tracking.CydeVoVideoTracker
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdEvent
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteControlsEvent
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteEvent
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteIsPlayingChangedEvent
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoErrorEvent
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoProgressEvent
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoRepeatEvent
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoStartEvent
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsCloseClickEvent
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsReadMoreClickEvent
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsShareClickEvent
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndBackClickEvent
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndCloseClickEvent
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndEvent
import ch.blick.news.recommendations.domain.contract.api.usecase.DeboostRecommendedContentUseCase
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Keeps no screen state of its own; its only mutable parts are the action subject and the two
 * disposable holders.
 */
class CydeVoController(
    private val cydeVoVideoTracker: CydeVoVideoTracker,
    private val computationScheduler: Scheduler,
    private val deboostRecommendedContentUseCaseUseCase: DeboostRecommendedContentUseCase,
    private val eventObservable: Observable<Event>,
    private val metadata: CydeVoMetadata,
    private val navigator: CydeVoNavigator,
) {

    /**
     * Sealed, so a view's when over the actions it receives is exhaustive over the three kinds
     * below.
     */
    sealed interface Action

    object CloseFastlaneAction : Action

    data class SetKeepScreenOnEnabledAction(val isEnabled: Boolean) : Action

    data class ShareBiteAction(val sharedBite: CydeVoBiteModel) : Action

    /**
     * A PublishSubject replays nothing, so actions emitted before the view subscribes to actions
     * are lost. Because events are observed on the computation scheduler, actions arrive on that
     * scheduler's threads, and the view must switch threads itself.
     */
    private val actionSubject: Subject<Action> by lazy { PublishSubject.create<Action>() }
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Setting a new disposable here disposes the previous one, so at most one progress
     * subscription is live at a time.
     */
    private val playbackDisposable: SerialDisposable = SerialDisposable()

    private fun closeFastlane() {
        actionSubject.onNext(CloseFastlaneAction)
    }

    private fun setKeepScreenOnEnabled(isEnabled: Boolean) {
        actionSubject.onNext(SetKeepScreenOnEnabledAction(isEnabled))
    }

    /**
     * Asks the view to turn keep-screen-on off again.
     */
    fun resetKeepScreen() = setKeepScreenOnEnabled(false)

    private fun shareBite(sharedBite: CydeVoBiteModel) {
        actionSubject.onNext(ShareBiteAction(sharedBite))
    }

    /**
     * Each call adds another full set of subscriptions, and every event would then be handled once
     * per call, so this is meant to run once per controller. After dispose the composite disposes
     * anything added to it at once, so a later call has no effect.
     */
    fun subscribeEvents() {
        eventObservable
            .observeOn(computationScheduler)
            .subscribeAllEvents()
            .addTo(disposables)
    }

    /**
     * Ends the event subscriptions and the progress subscription for good.
     */
    fun dispose() {
        // The progress subscription is kept outside the composite because it is replaced on every
        // video start, so it has to be disposed separately here.
        disposables.dispose()
        playbackDisposable.dispose()
    }

    /**
     * hide stops callers from casting the stream back to a Subject and pushing actions themselves.
     */
    val actions: Observable<Action>
        get() = actionSubject.hide()

    /**
     * Each ofType call below subscribes to the upstream on its own, so every event reaches all
     * three handlers, and each handler keeps only its own type.
     */
    private fun Observable<Event>.subscribeAllEvents(): Disposable {
        val disposables = CompositeDisposable()
        subscribeAdEvents(ofType(CydeVoAdEvent::class.java))
            .addTo(disposables)
        subscribeBiteEvents(ofType(CydeVoBiteEvent::class.java))
            .addTo(disposables)
        subscribeEndEvents(ofType(CydeVoEndEvent::class.java))
            .addTo(disposables)
        return disposables
    }

    // Cydevo Ad Events
    @VisibleForTesting
    fun subscribeAdEvents(events: Observable<CydeVoAdEvent>): Disposable =
        events.ofType(CydeVoAdEvent.CloseButtonClick::class.java)
            .subscribe(
                { closeFastlane() },
                { Timber.e(it) },
            )

    // Cydevo Bite Events
    @VisibleForTesting
    fun subscribeBiteEvents(events: Observable<CydeVoBiteEvent>): Disposable {
        val disposables = CompositeDisposable()
        subscribeBiteControls(events.ofType(CydeVoBiteControlsEvent::class.java))
            .addTo(disposables)
        // Keep-screen-on follows playback: it turns on when a bite starts playing and off when it
        // pauses or stops.
        events.ofType(CydeVoBiteIsPlayingChangedEvent::class.java)
            .map { it.viewModel.playerState.isPlaying }
            .subscribe(
                { setKeepScreenOnEnabled(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
        events.ofType(CydeVoBiteVideoErrorEvent::class.java)
            .subscribe(
                { trackVideoError(it.error, it.viewModel) },
                { Timber.e(it) },
            )
            .addTo(disposables)
        // A repeat counts as one play ending and the next starting. The doOnNext steps run in
        // order before the consumer, so each repeat tracks end, then deboost, then play.
        events.ofType(CydeVoBiteVideoRepeatEvent::class.java)
            .map { it.viewModel }
            .doOnNext { trackVideoEndEvent(it) }
            .doOnNext { deboost(it) }
            .subscribe(
                { trackVideoPlayEvent(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
        // The progress subscription is re-pointed to the new videoId before the play is tracked,
        // so the watched events that follow belong to this video.
        events.ofType(CydeVoBiteVideoStartEvent::class.java)
            .doOnNext {
                subscribePlaybackProgress(
                    events.ofType(CydeVoBiteVideoProgressEvent::class.java),
                    it.viewModel.videoId,
                )
            }
            .map { it.viewModel }
            .doOnNext { deboost(it) }
            .subscribe(
                { trackVideoPlayEvent(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
        // A video counts as clicked once it has played for more than five seconds
        events.ofType(CydeVoBiteVideoStartEvent::class.java)
            .distinctUntilChanged { previous, current ->
                previous.viewModel.videoId == current.viewModel.videoId
            }
            .switchMapMaybe {
                // switchMapMaybe drops the wait for an earlier video when a different one starts,
                // and firstElement reports at most one click per start. Example: A starts,
                // progress 3000 and then 6000 gives one click. A starting again is removed by
                // distinctUntilChanged. The sequence A, B, A compares only neighbours, so A can be
                // counted twice.
                events.ofType(CydeVoBiteVideoProgressEvent::class.java)
                    .filter { progress -> progress.positionInMs > 5000L }
                    .firstElement()
            }
            .subscribe(
                { trackVideoClickEvent(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
        // Optional wraps the offer id because RxJava 2 streams cannot carry null. distinct
        // remembers every id for the life of the subscription, so each offer id is reported at
        // most once, whatever the order of starts.
        events.ofType(CydeVoBiteVideoStartEvent::class.java)
            .map { Optional(it.viewModel.aureusOfferId) }
            .filter { it.value != null }
            .map { it.value!! }
            .distinct()
            .subscribe(
                { trackRecommendedVideoImpression(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
        return disposables
    }

    // Cydevo Bite Controls Events
    @VisibleForTesting
    fun subscribeBiteControls(events: Observable<CydeVoBiteControlsEvent>): Disposable {
        val disposables = CompositeDisposable()
        // These events are told apart by the type of their inner controlsEvent rather than by
        // their own class.
        events.filter { it.controlsEvent is CydeVoControlsCloseClickEvent }
            .subscribe(
                { closeFastlane() },
                { Timber.e(it) },
            )
            .addTo(disposables)
        // A read-more tap on a bite without a link is dropped without tracking. Otherwise the
        // click is tracked before navigating, so the non-null assertion cannot fail.
        events.filter { it.controlsEvent is CydeVoControlsReadMoreClickEvent }
            .map { it.viewModel }
            .filter { it.link != null }
            .doOnNext { trackReadMoreClickEvent(it) }
            .map { it.link!! }
            .subscribe(
                { goToLink(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
        // Share only emits an action, and the view carries out the share with the bite model.
        events.filter { it.controlsEvent is CydeVoControlsShareClickEvent }
            .map { it.viewModel.model }
            .subscribe(
                { shareBite(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
        return disposables
    }

    // Cydevo End Events
    @VisibleForTesting
    fun subscribeEndEvents(events: Observable<CydeVoEndEvent>): Disposable {
        val disposables = CompositeDisposable()
        // A back tap on the end screen closes the fastlane, the same as its close button below.
        events.ofType(CydeVoEndBackClickEvent::class.java)
            .subscribe(
                { closeFastlane() },
                { Timber.e(it) },
            )
            .addTo(disposables)
        events.ofType(CydeVoEndCloseClickEvent::class.java)
            .subscribe(
                { closeFastlane() },
                { Timber.e(it) },
            )
            .addTo(disposables)
        return disposables
    }

    @VisibleForTesting
    fun deboost(viewModel: CydeVoBiteViewModel) {
        // Runs on every start and every repeat, so a bite is deboosted once per play.
        val articleId = viewModel.articleId
        val aureusOfferId = viewModel.aureusOfferId
        // Bites without an offer id are only logged at info level, and no deboost request is made.
        if (aureusOfferId == null) {
            Timber.i("Unable to deboost video with articleId:$articleId because aureusOfferId is missing")
            return
        }
        deboostRecommendedContentUseCaseUseCase.deboostContent(aureusOfferId, articleId, RecommendationsType.BITES_FASTLANE)
    }

    @VisibleForTesting
    fun goToLink(link: Link) {
        navigator.navigateToLink(link)
    }

    @VisibleForTesting
    fun subscribePlaybackProgress(events: Observable<CydeVoBiteVideoProgressEvent>, videoId: String) {
        // Passing the new subscription to set disposes the previous video's progress subscription.
        subscribeRecommendedImpressions(events, videoId).also { playbackDisposable.set(it) }
    }

    /**
     * throttleFirst lets one event through per five-second window of scheduler time, not of
     * playback position, and skip(1) drops the first one. Example: with progress every second from
     * t=0, t=0 is dropped and t=5 and t=10 are tracked as watched. While paused no progress
     * arrives, so nothing is tracked.
     */
    @VisibleForTesting
    fun subscribeRecommendedImpressions(
        events: Observable<CydeVoBiteVideoProgressEvent>,
        videoId: String,
    ): Disposable =
        events.filter { it.viewModel.model.video.videoId == videoId }
            .throttleFirst(5, TimeUnit.SECONDS, computationScheduler)
            .skip(1)
            .map { it.viewModel }
            .subscribe(
                { trackVideoWatched5Event(it) },
                { Timber.e(it) },
            )

    // Tracking
    @VisibleForTesting
    fun trackReadMoreClickEvent(viewModel: CydeVoBiteViewModel) {
        // link is never null here, because read-more events without a link are filtered out before
        // this runs.
        cydeVoVideoTracker.trackMehrDazuClick(
            articleId = viewModel.articleId,
            link = viewModel.link,
            metadata = metadata,
            videoId = viewModel.videoId,
            videoTitle = viewModel.trackingSource,
        )
    }

    @VisibleForTesting
    fun trackVideoEndEvent(viewModel: CydeVoBiteViewModel) {
        cydeVoVideoTracker.trackVideoEnd(
            articleId = viewModel.articleId,
            duration = viewModel.videoDurationCategory,
            isAudioOn = viewModel.isVolumeOn,
            metadata = metadata,
            videoId = viewModel.videoId,
            videoTitle = viewModel.trackingSource,
        )
    }

    @VisibleForTesting
    fun trackVideoError(error: Throwable, viewModel: CydeVoBiteViewModel) {
        // The throwable's message is sent as the error code and may be null.
        cydeVoVideoTracker.trackVideoError(
            articleId = viewModel.articleId,
            duration = viewModel.videoDurationCategory,
            errorCode = error.message,
            isAudioOn = viewModel.isVolumeOn,
            metadata = metadata,
            videoId = viewModel.videoId,
            videoTitle = viewModel.trackingSource,
        )
    }

    @VisibleForTesting
    fun trackVideoPlayEvent(viewModel: CydeVoBiteViewModel) {
        cydeVoVideoTracker.trackVideoPlay(
            articleId = viewModel.articleId,
            duration = viewModel.videoDurationCategory,
            isAudioOn = viewModel.isVolumeOn,
            metadata = metadata,
            videoId = viewModel.videoId,
            videoTitle = viewModel.trackingSource,
        )
    }

    @VisibleForTesting
    fun trackVideoWatched5Event(viewModel: CydeVoBiteViewModel) {
        cydeVoVideoTracker.trackVideoWatched(
            articleId = viewModel.articleId,
            duration = viewModel.videoDurationCategory,
            isAudioOn = viewModel.isVolumeOn,
            metadata = metadata,
            videoId = viewModel.videoId,
            videoTitle = viewModel.trackingSource,
        )
    }

    /**
     * The view model comes from the first progress event over five seconds, not from the start
     * event.
     */
    private fun trackVideoClickEvent(event: CydeVoBiteVideoProgressEvent) {
        val viewModel = event.viewModel
        cydeVoVideoTracker.trackAureusOfferEvent(
            articleId = viewModel.articleId,
            aureusOfferId = viewModel.aureusOfferId,
        )
    }

    private fun trackRecommendedVideoImpression(aureusOfferId: String) {
        cydeVoVideoTracker.trackAureusOffer(aureusOfferId)
    }

    /**
     * Extension properties that map a bite view model onto the fields the tracker and deboost
     * calls need; they are read-only and derive everything from model and playerState.
     */
    companion object {
        @get:VisibleForTesting
        val CydeVoBiteViewModel.articleId: String
            get() = model.articleId

        @get:VisibleForTesting
        val CydeVoBiteViewModel.aureusOfferId: String?
            get() = model.aureusOfferId

        /**
         * Reported to the tracker as length. This is model.video.duration.value, not a measured
         * duration.
         */
        @get:VisibleForTesting
        val CydeVoBiteViewModel.videoDurationCategory: Int
            get() = model.video.duration.value

        /**
         * Only Volume.ON counts as audio on; every other volume state is reported as off.
         */
        @get:VisibleForTesting
        val CydeVoBiteViewModel.isVolumeOn: Boolean
            get() = playerState.volume == PlayerState.Volume.ON

        @get:VisibleForTesting
        val CydeVoBiteViewModel.link: Link?
            get() = model.link

        @get:VisibleForTesting
        val CydeVoBiteViewModel.videoId: String
            get() = model.video.videoId

        /**
         * The bite's title is what is sent to the tracker as videoTitle, and it may be null.
         */
        @get:VisibleForTesting
        val CydeVoBiteViewModel.trackingSource: String?
            get() = model.title
    }
}
