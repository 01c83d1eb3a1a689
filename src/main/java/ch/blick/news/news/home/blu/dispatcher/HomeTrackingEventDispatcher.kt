/*
 * Turns home screen UI and lifecycle events into analytics calls. The shared event stream is moved
 * onto the computation scheduler, then split by event type into separate subscriptions. Each
 * subscription forwards to the home tracker or the tooltip tracker, with metadata read at the
 * moment the event arrives. Binding and release happen only through onStart, onResume and onStop,
 * in step with the Piano dispatcher.
 */
package ch.blick.news.news.home.blu.dispatcher

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.isDisplayable
import ch.blick.news.news.home.blu.tracker.HomeTracker
import ch.blick.news.news.home.ui.HomeNavigationBackEvent
import ch.blick.news.news.home.ui.HomeNewProfileTooltipClickEvent
import ch.blick.news.news.home.ui.HomeNewProfileTooltipShownEvent
import ch.blick.news.news.home.ui.HomePageFetchedEvent
import ch.blick.news.news.home.ui.HomeViewModelEvent
import ch.blick.news.news.home.ui.ToolbarBlickPlusClickEvent
import ch.blick.news.news.home.ui.TopNavigationItemClickEvent
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.piano.tracking.PianoTrackingEventDispatcher
import ch.blick.news.news.tracking.NewUserProfileTooltipTracker
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class HomeTrackingEventDispatcher(
    private val events: Observable<Event>,
    private val computationScheduler: Scheduler,
    private val homeTracker: HomeTracker,
    private val metadataProvider: MetadataProvider,
    private val newUserProfileTooltipTracker: NewUserProfileTooltipTracker,
    private val pianoTrackingEventDispatcher: PianoTrackingEventDispatcher
) {

    /**
     * Holds both subscription groups; onResume clears it so rebinding does not leave older
     * subscriptions tracking the same events twice, while onStop disposes it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created on first use, so every bind reuses one observeOn wrapper; each downstream
     * subscription still subscribes to the source separately.
     */
    private val eventsLazy: Observable<Event> by lazy {
        events.observeOn(computationScheduler)
    }

    fun onStart() {
        pianoTrackingEventDispatcher.subscribeToCurrentEvents()
        bindSubscriptions(getEvents())
    }

    fun onStop() {
        pianoTrackingEventDispatcher.dispose()
        disposables.dispose()
    }

    /**
     * Piano resubscribes first, then local subscriptions are dropped and rebuilt from scratch.
     */
    fun onResume() {
        pianoTrackingEventDispatcher.resubscribe()
        disposables.clear()
        bindSubscriptions(getEvents())
    }

    private fun bindSubscriptions(events: Observable<Event>) {
        events.ofType(HomeViewModelEvent::class.java)
            .let {
                bindViewModelEvents(it)
                    .addTo(disposables)
            }
        events.ofType(LifecycleEvent::class.java)
            .let {
                bindLifecycleEvents(it)
                    .addTo(disposables)
            }
    }

    private fun getEvents(): Observable<Event> = eventsLazy

    /**
     * Read again for every tracked event, so each call gets whatever the provider holds then,
     * possibly null.
     */
    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    private fun trackScreenHidden() {
        homeTracker.trackHomeScreen(false, getMetadata())
    }

    private fun trackScreenShown() {
        homeTracker.trackHomeScreen(true, getMetadata())
    }

    @VisibleForTesting
    fun bindViewModelEvents(events: Observable<HomeViewModelEvent>): Disposable {
        // Each branch subscribes on its own and only logs errors; an error ends that branch alone.
        return CompositeDisposable().also {
            events.ofType(ToolbarBlickPlusClickEvent::class.java)
                .subscribe({ homeTracker.trackPlusClick(getMetadata()) }, { Timber.e(it)})
                .addTo(it)
            events.ofType(TopNavigationItemClickEvent::class.java)
                .subscribe({ homeTracker.trackNavigationClick(it.link, getMetadata(), it.text)}, { Timber.e(it)})
                .addTo(it)
            // Calls trackHomeScreen with false only when metadata exists and the screen result is
            // displayable.
            events.ofType(HomeNavigationBackEvent::class.java)
                .filter { getMetadata() != null }
                .filter { event -> event.screenResult.isDisplayable() }
                .subscribe({ trackScreenHidden() }, { Timber.e(it)})
                .addTo(it)
            events.ofType(HomeNewProfileTooltipClickEvent::class.java)
                .subscribe({ newUserProfileTooltipTracker.trackProfileTooltipClick(getMetadata()) }, { Timber.e(it)})
                .addTo(it)
            events.ofType(HomeNewProfileTooltipShownEvent::class.java)
                .subscribe({ newUserProfileTooltipTracker.trackTooltipImpression(getMetadata()) }, { Timber.e(it)})
                .addTo(it)
            // Two subscriptions share this filtered stream: firstElement sends false for the first
            // visible fetch, and skip(1) sends true for each later one, so three visible fetches
            // give false, true, true; fetches that are not visible count toward neither.
            events.ofType(HomePageFetchedEvent::class.java)
                .filter { event -> event.isViewVisible }
                .also { pageFetchedEvent ->
                    pageFetchedEvent.firstElement()
                        .subscribe({ trackScreenHidden() }, { Timber.e(it)})
                        .addTo(it)
                }
                .skip(1)
                .subscribe({ trackScreenShown() }, { Timber.e(it)})
                .addTo(it)
        }
    }

    @VisibleForTesting
    fun bindLifecycleEvents(events: Observable<LifecycleEvent>): Disposable {
        // Only ViewStarted events with metadata available lead to trackHomeScreen with false.
        return events.ofType(LifecycleEvent.ViewStarted::class.java)
            .filter { getMetadata() != null }
            .subscribe({ trackScreenHidden() }, { Timber.e(it)})
    }

}
