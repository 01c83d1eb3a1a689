/*
 * Turns the screen's event stream into dossier page tracking calls. Events are moved once onto the
 * computation scheduler, split by type into view-model and lifecycle subscriptions, and each
 * matching event calls DossierTracker with the provider's current metadata and the fixed path.
 * Nothing is tracked until start is called. restart drops the current subscriptions and binds
 * again, while stop disposes the container, so a later start adds subscriptions that RxJava
 * disposes at once.
 */
package ch.blick.news.news.dossier.blu.dispatcher

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.dossier.tracking.DossierTracker
import ch.blick.news.news.dossier.ui.DossierNavigationBackEvent
import ch.blick.news.news.dossier.ui.DossierPageFetchedEvent
import ch.blick.news.news.dossier.ui.DossierViewModelEvent
import ch.blick.news.news.extensions.isDisplayable
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class DossierTrackingEventDispatcher(private val computationScheduler: Scheduler,
                                     private val events: Observable<Event>,
                                     private val metadataProvider: MetadataProvider,
                                     private val path: String,
                                     private val tracker: DossierTracker)  {

    private val disposables = CompositeDisposable()

    /**
     * Lazy, so the observeOn wrapper is built once and reused by every start and restart.
     */
    private val eventsLazy: Observable<Event> by lazy {
        events.observeOn(computationScheduler)
    }

    /**
     * Each call adds two more subscriptions, so calling start twice without clearing would report
     * every event twice.
     */
    private fun bindEventStreams(events: Observable<Event>) {
        subscribeViewModelEvents(events.ofType(DossierViewModelEvent::class.java)).addTo(disposables)
        subscribeLifecycleEvents(events.ofType(LifecycleEvent::class.java)).addTo(disposables)
    }

    private fun getEvents(): Observable<Event> = eventsLazy

    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    fun start() {
        bindEventStreams(getEvents())
    }

    fun stop() {
        disposables.dispose()
    }

    fun restart() {
        // clear rather than dispose keeps the container usable for the rebinding on the next line.
        disposables.clear()
        bindEventStreams(getEvents())
    }

    @VisibleForTesting
    fun subscribeViewModelEvents(events: Observable<DossierViewModelEvent>): Disposable {
        // A local container is returned so that one addTo in bindEventStreams covers all four
        // subscriptions below.
        val disposable = CompositeDisposable()

        // A back event is tracked only when metadata is present and the screen result is
        // displayable.
        events.ofType(DossierNavigationBackEvent::class.java)
                .filter { hasMetadataOnBack() }
                .filter { it.isScreenResultBack() }
                .subscribe(::closeOnBack) { Timber.e(it) }
                .addTo(disposable)

        val pageFetchedEvents = events.ofType(DossierPageFetchedEvent::class.java)

        // First page: the first fetch counts as a page view, every later one as a refresh
        val firstPageEvents = pageFetchedEvents.filter { it.isPageIndexZero() }
        firstPageEvents.firstElement()
                .subscribe(::closeOnFetched) { Timber.e(it) }
                .addTo(disposable)
        // firstElement and skip each subscribe to the upstream on their own. For fetches of page
        // indices 0, 0, 2, 0 the first fetch tracks a page view, the second and fourth a refresh,
        // and the 2 a partial reload.
        firstPageEvents.skip(1)
                .subscribe(::refreshOnFetched) { Timber.e(it) }
                .addTo(disposable)

        pageFetchedEvents.filter { it.isPageIndexNotZero() }
                .subscribe(::dispatchCloseFetched) { Timber.e(it) }
                .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeLifecycleEvents(events: Observable<LifecycleEvent>): Disposable {
        // Only ViewStarted is tracked, and only while the provider has metadata.
        return events.ofType(LifecycleEvent.ViewStarted::class.java)
                .filter { hasMetadataOnStart() }
                .subscribe(::closeOnStarted) { Timber.e(it) }
    }

    private fun DossierNavigationBackEvent.isScreenResultBack() = screenResult.isDisplayable()

    private fun DossierPageFetchedEvent.isPageIndexNotZero() = page.pagination.currentPageIndex != 0

    private fun DossierPageFetchedEvent.isPageIndexZero() = page.pagination.currentPageIndex == 0

    private fun hasMetadataOnBack() = getMetadata() != null

    private fun hasMetadataOnStart() = getMetadata() != null

    private fun closeOnStarted(started: LifecycleEvent.ViewStarted) {
        trackPageClosed()
    }

    private fun closeOnBack(back: DossierNavigationBackEvent) {
        trackPageClosed()
    }

    private fun closeOnFetched(fetched: DossierPageFetchedEvent) {
        trackPageClosed()
    }

    private fun refreshOnFetched(fetched: DossierPageFetchedEvent) {
        trackPageRefreshed()
    }

    private fun dispatchCloseFetched(fetched: DossierPageFetchedEvent) {
        trackPartialReload()
    }

    /**
     * Metadata is read from the provider again at tracking time, not taken from the event.
     */
    private fun trackPageClosed() {
        tracker.trackDossierPage(isRefresh = false, metadata = getMetadata(), path = path)
    }

    private fun trackPageRefreshed() {
        tracker.trackDossierPage(isRefresh = true, metadata = getMetadata(), path = path)
    }

    private fun trackPartialReload() {
        // Unlike the page calls, a partial reload sends no path.
        tracker.trackPartialReload(metadata = getMetadata())
    }

}
