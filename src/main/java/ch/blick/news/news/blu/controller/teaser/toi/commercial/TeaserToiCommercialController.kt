/*
 * Plays, stops and tracks commercial teasers in a list. It keeps a set of the teaser view models
 * that are currently attached, starts their players once they stay attached, and stops them on
 * detach or when the screen hides. It sends impression, offer-impression and click events, and it
 * navigates on click. subscribeToEvents splits the shared event stream by type into lifecycle,
 * RecyclerView and click pipelines, and all of their subscriptions go into one
 * CompositeDisposable. The attached set lives in a BehaviorSubject that the RecyclerView pipeline
 * writes and the lifecycle pipeline reads.
 */
package ch.blick.news.news.blu.controller.teaser.toi.commercial

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.RecommendedWidgetImpressionEvent
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.TeaserToiCommercialTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiCommercialModel
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialClickEvent
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialEvent
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialViewModel

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import org.koin.java.KoinJavaComponent

import timber.log.Timber

class TeaserToiCommercialController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val screenViewModelsObservable: Observable<ScreenViewModels>,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>,
) : WidgetController {

    /**
     * Holds the three pipeline subscriptions, and its size serves as the "already subscribed"
     * flag. After stop it is disposed for good, so a later start or reset adds nothing that stays
     * subscribed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved through Koin on first access of tracker, not at construction.
     */
    private val trackerLazy: Lazy<TeaserToiCommercialTracker> =
        KoinJavaComponent.inject(TeaserToiCommercialTracker::class.java)
    private val tracker
        get() = trackerLazy.value

    /**
     * Starts with an empty LinkedHashSet. Without it, withLatestFrom would drop attach events and
     * ViewShown events until the subject had emitted once.
     */
    private val visibleViewModelsSubjectLazy = lazy {
        BehaviorSubject.createDefault<MutableSet<TeaserToiCommercialViewModel>>(LinkedHashSet())
    }
    /**
     * Every emission is the same mutable set instance, so readers must synchronize on it before
     * iterating or changing it.
     */
    fun getVisibleViewModelsSubject(): Subject<MutableSet<TeaserToiCommercialViewModel>> =
        visibleViewModelsSubjectLazy.value

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    override fun reset() {
        disposables.clear()
        // Emits a new empty set, so teasers attached before the reset are not restarted by the
        // next ViewShown.
        getVisibleViewModelsSubject().onNext(LinkedHashSet())
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Guards against doubled pipelines, which would play, track and navigate twice per event.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // Lifecycle events
        val screenLifecycleEvents = events.ofType(LifecycleEvent::class.java)
        subscribeToLifecycleEvents(screenLifecycleEvents, screenViewModelsObservable).addTo(disposables)

        // RecyclerView events (attach / detach)
        val recyclerViewEvents = events.ofType(RecyclerViewEvent::class.java)
        subscribeToRecyclerViewEvents(recyclerViewEvents).addTo(disposables)

        // TeaserToiCommercial events (e.g. click)
        val teaserToiCommercialEvents = events.ofType(TeaserToiCommercialEvent::class.java)
        subscribeToClicks(teaserToiCommercialEvents).addTo(disposables)
    }

    /**
     * Read on each access, so navigation and tracking use the metadata current at the time of the
     * event.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    // ------------------------------------------------------------------------
    // RecyclerView events
    // ------------------------------------------------------------------------
    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
        val disposable = CompositeDisposable()

        // Five chains subscribe to this stream separately. The three debounced chains group events
        // by item and debounce each group for 400 ms, so an item passes only if its last event in
        // a quiet window was an attach. For example, an attach at 0 ms alone emits at 400 ms,
        // while an attach at 0 ms and a detach at 150 ms emit the detach at 550 ms, which the
        // filter then drops. Impressions go out once per label and offer events once per offer id,
        // for as long as the subscription lives.
        val recyclerViewViewModelChanges = events
            .filter {
                // The unchecked cast in the following map depends on this check of both the event
                // type and the item type.
                it is AttachStateChangedEvent<*> &&
                    it.item is TeaserToiCommercialViewModel
            }
            .map { it as AttachStateChangedEvent<TeaserToiCommercialViewModel> }

        // Keeps the set of currently attached teasers up to date
        recyclerViewViewModelChanges
            .withLatestFrom(getVisibleViewModelsSubject()) { attachStateChangedEvent, visibleViewModels ->
                if (attachStateChangedEvent.isAttached) {
                    // Locks on the set itself, the same lock startVideosAfterDelay takes when it
                    // copies the set on the computation scheduler.
                    synchronized(visibleViewModels) { visibleViewModels.add(attachStateChangedEvent.item) }
                } else {
                    // Removing an item that is not in the set does nothing, so an unmatched detach
                    // is harmless.
                    synchronized(visibleViewModels) { visibleViewModels.remove(attachStateChangedEvent.item) }
                }
                // Returns the same instance, which is then emitted again so that subscribers see a
                // change.
                visibleViewModels
            }
            .subscribe(
                { getVisibleViewModelsSubject().onNext(it) },
                { Timber.e(it) }
            ).addTo(disposable)

        //
        // Start & Stop Videos
        //
        recyclerViewViewModelChanges
            .filter { !it.isAttached }
            .map { it.item }
            .filter { canStopVideo(it) }
            .subscribe(
                { it.stopPlayer() },
                { Timber.e(it) }
            ).addTo(disposable)

        // Teasers that stayed attached for at least 400 ms
        recyclerViewViewModelChanges
            .groupBy { it.item }
            .flatMap { recyclerViewViewModelChangesByItem ->
                recyclerViewViewModelChangesByItem.debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }
            .filter { canStartVideo(it) }
            .subscribe(
                { it.playerViewModel?.play() },
                { Timber.e(it) }
            ).addTo(disposable)
        //
        // Tracking
        //
        recyclerViewViewModelChanges
            .groupBy { it.item }
            .flatMap { recyclerViewViewModelChangesByItem ->
                recyclerViewViewModelChangesByItem.debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }
            .distinct { it.label }
            .map { it.model }
            .filter { it.track }
            .subscribe(
                { trackImpressionEvent(it) },
                { Timber.e(it) }
            ).addTo(disposable)

        // RecommendedWidgetImpressionEvent
        recyclerViewViewModelChanges
            .groupBy { it.item }
            .flatMap { recyclerViewViewModelChangesByItem ->
                recyclerViewViewModelChangesByItem.debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }
            .filter { it.model.aureusOfferId != null }
            .map { it.model.aureusOfferId!! }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(listOf(it)) }
            .subscribe(
                { widgetControllerEventSubject.onNext(it) },
                { Timber.e(it) }
            ).addTo(disposable)

        // Disposing the returned composite tears down all five chains, including pending debounce
        // timers.
        return disposable
    }

    /**
     * Requires the teaser to be enabled and not already playing, so a debounced re-attach does not
     * restart a player that is running.
     */
    @VisibleForTesting
    fun canStartVideo(teaserToiCommercialViewModel: TeaserToiCommercialViewModel): Boolean {
        val videoAllowed = teaserToiCommercialViewModel.isEnabled()
        val videoStarted = teaserToiCommercialViewModel.isPlayerPlaying()
        return videoAllowed && !videoStarted
    }

    /**
     * Stops only enabled players that are currently playing, so stopPlayer is not called on idle
     * ones.
     */
    @VisibleForTesting
    fun canStopVideo(teaserToiCommercialViewModel: TeaserToiCommercialViewModel): Boolean {
        val videoAllowed = teaserToiCommercialViewModel.isEnabled()
        val videoStarted = teaserToiCommercialViewModel.isPlayerPlaying()
        return videoAllowed && videoStarted
    }

    // ------------------------------------------------------------------------
    // Clicks
    // ------------------------------------------------------------------------
    @VisibleForTesting
    fun subscribeToClicks(events: Observable<TeaserToiCommercialEvent>): Disposable =
        events
            .ofType(TeaserToiCommercialClickEvent::class.java)
            .map { it.viewModel.model }
            .doOnNext { navigateToOffer(it.aureusOfferId, it.link) }
            .filter { it.track }
            .subscribe(
                { trackClickEvent(it) },
                { Timber.e(it) }
            )

    /**
     * Called for every click, before the track filter, so navigation happens whether or not the
     * model is tracked. The offer id may be null.
     */
    private fun navigateToOffer(
        aureusOfferId: String?,
        link: Link,
    ) = navigationController.goToLink(
        aureusOfferId = aureusOfferId,
        link = link,
        metadata = metadata
    )

    // ------------------------------------------------------------------------
    // Tracking
    // ------------------------------------------------------------------------
    private fun trackClickEvent(model: TeaserToiCommercialModel) {
        // Reached only for models whose track flag is set.
        tracker.trackClick(metadata, model)
    }

    private fun trackImpressionEvent(model: TeaserToiCommercialModel) {
        tracker.trackImpression(metadata, model)
    }

    // ------------------------------------------------------------------------
    // Lifecycle methods
    // ------------------------------------------------------------------------
    @VisibleForTesting
    fun subscribeToLifecycleEvents(
        events: Observable<LifecycleEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        // One container for both lifecycle chains and the pending start, so disposing it also
        // cancels a start timer that has not fired yet.
        val disposable = CompositeDisposable()
        // Holds at most one delayed start. Setting a new one disposes the previous one, so
        // repeated ViewShown or ViewStarted events leave only the latest timer. Setting null
        // cancels it.
        val pendingStart = SerialDisposable()
        // The pending start is cleared when ViewHidden or ViewStopped arrives, before the stop
        // step, so a start scheduled just before hiding cannot fire afterwards.
        disposable.add(pendingStart)
        // Stop all videos when the screen is not visible anymore
        Observable.merge(
            events.ofType(LifecycleEvent.ViewHidden::class.java),
            events.ofType(LifecycleEvent.ViewStopped::class.java)
        )
            .doOnNext { pendingStart.set(null) }
            .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                screenViewModels.widgetViewModels.filterIsInstance<TeaserToiCommercialViewModel>()
            }
            .subscribe(
                { teaserToiCommercialViewModels -> stopVideos(teaserToiCommercialViewModels) },
                { Timber.e(it) }
            )
            .addTo(disposable)

        // Start all visible videos when the screen is visible
        Observable.merge(
            events.ofType(LifecycleEvent.ViewShown::class.java),
            events.ofType(LifecycleEvent.ViewStarted::class.java)
        )
            .withLatestFrom(getVisibleViewModelsSubject()) { _, visibleViewModels -> visibleViewModels }
            .subscribe(
                { pendingStart.set(startVideosAfterDelay(it)) },
                { Timber.e(it) }
            )
            .addTo(disposable)

        return disposable
    }

    /**
     * Receives every teaser on the screen from ScreenViewModels, not only the attached set, so a
     * detached teaser still playing is stopped too.
     */
    private fun stopVideos(teaserToiCommercialViewModels: List<TeaserToiCommercialViewModel>) {
        teaserToiCommercialViewModels
            .filter { canStopVideo(it) }
            .forEach { it.stopPlayer() }
    }

    /**
     * Runs the block once after the delay on the computation scheduler. Errors from the timer or
     * from the block are logged, not rethrown.
     */
    @VisibleForTesting
    fun scheduleAfterDelay(
        delayInMs: Long,
        block: () -> Unit,
    ): Disposable = Single.timer(delayInMs, TimeUnit.MILLISECONDS, computationScheduler)
        .subscribe({ block() }, { Timber.e(it) })

    /**
     * Keeps the live set reference and copies it only when the timer fires. For example, after
     * ViewShown at 0 ms, a teaser detached at 200 ms has left the set by 400 ms and is not
     * started.
     */
    private fun startVideosAfterDelay(teaserToiCommercialViewModels: Set<TeaserToiCommercialViewModel>) =
        scheduleAfterDelay(400) {
            // Copies under the set's lock, so the attach pipeline cannot change the set while it
            // is being read.
            synchronized(teaserToiCommercialViewModels) { teaserToiCommercialViewModels.toList() }
                .filter { canStartVideo(it) }
                .forEach { it.playerViewModel?.play() }
        }
}
