/*
 * Routes section events to the section tracker and the profile tooltip tracker, and drives the
 * Piano dispatcher's lifecycle alongside. start, stop and resume control both the Piano dispatcher
 * and this class's own subscriptions. bindEvents splits the shared event stream by type. Each
 * handler reads the current metadata when it runs and forwards it, possibly null, to a tracker
 * call. Page-fetch events take one of three tracker calls, depending on page index and on how many
 * first-page fetches have arrived.
 */
package ch.blick.news.news.section.blu.dispatcher

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.isDisplayable
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.piano.tracking.PianoTrackingEventDispatcher
import ch.blick.news.news.section.tracking.SectionTracker
import ch.blick.news.news.section.ui.SectionNavigationBackEvent
import ch.blick.news.news.section.ui.SectionNewProfileTooltipClickEvent
import ch.blick.news.news.section.ui.SectionNewProfileTooltipShownEvent
import ch.blick.news.news.section.ui.SectionPageFetchedEvent
import ch.blick.news.news.section.ui.SectionViewModelEvent
import ch.blick.news.news.section.ui.ToolbarBlickPlusClickEvent
import ch.blick.news.news.section.ui.TopNavigationItemClickEvent
import ch.blick.news.news.tracking.NewUserProfileTooltipTracker
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Listens to section [Event]s and hands them over to the section tracker, the profile tooltip tracker
 * and the Piano tracking dispatcher.
 */
class SectionTrackingEventDispatcher(private val computationScheduler: Scheduler,
                                     private val events: Observable<Event>,
                                     private val metadataProvider: MetadataProvider,
                                     private val newUserProfileTooltipTracker: NewUserProfileTooltipTracker,
                                     private val path: String,
                                     private val pianoTrackingEventDispatcher: PianoTrackingEventDispatcher,
                                     private val sectionTracker: SectionTracker) {

    /**
     * Holds every subscription made by bindEvents, so stop and resume can end them all together.
     */
    private val disposables = CompositeDisposable()
    /**
     * The observeOn stream is built once, on first access, and reused by every later bind.
     */
    private val eventsLazy = lazy { events.observeOn(computationScheduler) }

    private val eventStream: Observable<Event> get() = eventsLazy.value
    /**
     * Read again on every access, so each tracker call sees the metadata at the moment it runs.
     */
    private val currentMetadata: Metadata? get() = metadataProvider.getMetadata()


    /**
     * Call once per bind cycle, because each bindEvents call adds another full set of
     * subscriptions.
     */
    fun start() {
        this.pianoTrackingEventDispatcher.subscribeToCurrentEvents()
        bindEvents(eventStream)
    }

    fun stop() {
        pianoTrackingEventDispatcher.dispose()
        disposables.dispose()
    }

    /**
     * The clear must come before the rebind, or every event would be handled twice. Unlike
     * dispose, clear leaves the container usable for the new subscriptions.
     */
    fun resume() {
        this.pianoTrackingEventDispatcher.resubscribe()
        disposables.clear()
        bindEvents(eventStream)
    }

    private fun bindEvents(events: Observable<Event>) {

        // Lifecycle events
        events.ofType(LifecycleEvent::class.java)
                .let(::subscribeLifecycle)
                .addTo(disposables)

        events.ofType(SectionViewModelEvent::class.java)
                .let(::subscribeViewModelEvents)
                .addTo(disposables)
    }

    /**
     * Only ViewStarted events that arrive while metadata is present are tracked. Any error is
     * logged through Timber and ends this subscription.
     */
    @VisibleForTesting
    fun subscribeLifecycle(events: Observable<LifecycleEvent>): Disposable =
        events.ofType(LifecycleEvent.ViewStarted::class.java)
               .filter(::isPageAvailableForStart)
               .subscribe(::onViewStartedTracked, Timber.Forest::e)

    /**
     * Returns one composite for all view model subscriptions, so disposing it cancels every child.
     */
    @VisibleForTesting
    fun subscribeViewModelEvents(events: Observable<SectionViewModelEvent>): Disposable =
        CompositeDisposable().apply {
            events.ofType(ToolbarBlickPlusClickEvent::class.java)
                    .subscribe(::onToolbarBlickPlusClick, Timber.Forest::e)
                    .addTo(this)

            events.ofType(TopNavigationItemClickEvent::class.java)
                    .subscribe(::onTopNavigationItemClick, Timber.Forest::e)
                    .addTo(this)

            // Back navigation is tracked only when metadata exists and the event's screen result
            // is displayable.
            events.ofType(SectionNavigationBackEvent::class.java)
                    .filter(::isNavigationBackAvailable)
                    .filter { it.screenResult.isDisplayable() }
                    .subscribe(::onNavigationBack, Timber.Forest::e)
                    .addTo(this)

            events.ofType(SectionNewProfileTooltipClickEvent::class.java)
                    .subscribe(::onTooltipClick, Timber.Forest::e)
                    .addTo(this)

            events.ofType(SectionNewProfileTooltipShownEvent::class.java)
                    .subscribe(::onTooltipShown, Timber.Forest::e)
                    .addTo(this)

            // Each chain built from this stream subscribes to the upstream separately and filters
            // on its own.
            val sectionPageFetchedEvents = events.ofType(SectionPageFetchedEvent::class.java)
            // The first fetch of the first page and its later fetches are tracked differently
            val firstPageFetchedEvents = sectionPageFetchedEvents.filter(::hasFirstPage)

            // Only the first index-0 fetch of this subscription takes this path. Fetches with
            // indices 0, 1, 0, 0 give trackPageLoad(false), trackReload, then trackPageLoad(true)
            // twice. Rebinding on resume resets this count.
            firstPageFetchedEvents.firstElement()
                    .subscribe(::onPageFetched, Timber.Forest::e)
                    .addTo(this)

            // Every index-0 fetch after the first one is passed on here.
            firstPageFetchedEvents.skip(1)
                    .subscribe(::onPageFetchedSecond, Timber.Forest::e)
                    .addTo(this)

            // Any page index other than 0 leads to a reload-tracking call, no matter how many
            // fetches came before.
            sectionPageFetchedEvents.filter(::hasOtherPage)
                    .subscribe(::onPageFetchedTooltip, Timber.Forest::e)
                    .addTo(this)
        }

    /**
     * Index 0 marks the first page. hasOtherPage is its exact complement, so every fetch matches
     * one of the two.
     */
    private fun hasFirstPage(event: SectionPageFetchedEvent) = event.page.pagination.currentPageIndex == 0

    private fun hasOtherPage(event: SectionPageFetchedEvent) = event.page.pagination.currentPageIndex != 0

    private fun onViewStartedTracked(viewStarted: LifecycleEvent.ViewStarted) {
        trackSectionExit()
    }

    private fun isPageAvailableForStart(viewStarted: LifecycleEvent.ViewStarted) = currentMetadata != null

    private fun onPageFetched(sectionPageFetchedEvent: SectionPageFetchedEvent) {
        trackSectionExit()
    }

    private fun onPageFetchedSecond(sectionPageFetchedEvent: SectionPageFetchedEvent) {
        trackSectionEntry()
    }

    private fun onPageFetchedTooltip(sectionPageFetchedEvent: SectionPageFetchedEvent) {
        trackPageView()
    }

    private fun onToolbarBlickPlusClick(event: ToolbarBlickPlusClickEvent) {
        sectionTracker.trackPlusClick(currentMetadata)
    }

    private fun onTopNavigationItemClick(event: TopNavigationItemClickEvent) {
        sectionTracker.trackNavigationClick(event.link, currentMetadata, event.text)
    }

    private fun onNavigationBack(event: SectionNavigationBackEvent) {
        trackSectionExit()
    }

    private fun isNavigationBackAvailable(event: SectionNavigationBackEvent) = isNavigationBackWithPage()

    private fun isNavigationBackWithPage() = currentMetadata != null

    private fun onTooltipClick(event: SectionNewProfileTooltipClickEvent) {
        newUserProfileTooltipTracker.trackProfileTooltipClick(currentMetadata)
    }

    private fun onTooltipShown(event: SectionNewProfileTooltipShownEvent) {
        newUserProfileTooltipTracker.trackTooltipImpression(currentMetadata)
    }

    /**
     * Public so tests can call it directly. It forwards the current metadata to trackReload.
     */
    @VisibleForTesting
    fun trackPageView() {
        sectionTracker.trackReload(currentMetadata)
    }

    /**
     * Passes false and the section path with the current metadata. This is used for view start,
     * first first-page fetch and back navigation.
     */
    private fun trackSectionExit() {
        sectionTracker.trackPageLoad(false, currentMetadata, path)
    }

    /**
     * Same call as trackSectionExit but with true. Only repeat first-page fetches reach it.
     */
    private fun trackSectionEntry() {
        sectionTracker.trackPageLoad(true, currentMetadata, path)
    }
}
