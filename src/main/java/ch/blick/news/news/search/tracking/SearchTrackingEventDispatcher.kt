/*
 * Turns search events from a shared event stream into SearchTracker calls. Each bind narrows the
 * stream to SearchViewModelEvent, observed on the computation scheduler. It then splits the stream
 * into a submitted-search subscription and a result-click subscription. Each subscription reads
 * the current metadata from the provider at the moment an event arrives. All subscriptions are
 * held in one CompositeDisposable: restartTracking clears it and binds again, while stopTracking
 * disposes it for good.
 */
package ch.blick.news.news.search.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.search.data.model.SearchPage
import ch.blick.news.news.search.ui.SearchSubmittedEvent
import ch.blick.news.news.search.ui.SearchTeaserListItemClickEvent
import ch.blick.news.news.search.ui.SearchViewModelEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SearchTrackingEventDispatcher(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val searchTracker: SearchTracker
) {

    //region Fields

    private val lazyEvents: Observable<Event> by lazy { events.observeOn(computationScheduler) }

    /**
     * Holds the single Disposable returned by each bind. Clearing it keeps it reusable, while
     * disposing it does not.
     */
    private val disposables = CompositeDisposable()

    //endregion

    //region Properties

    private val metadata: Metadata? get() = metadataProvider.getMetadata()

    //endregion

    //region Functions

    fun startTracking() {
        bindSearchSubscriptions(lazyEvents)
    }

    fun stopTracking() {
        // In RxJava, anything added to a disposed CompositeDisposable is disposed at once, so a
        // later start or restart on this instance tracks nothing.
        disposables.dispose()
    }

    fun restartTracking() {
        // Clearing first stops the old subscriptions; without it, every event would be tracked
        // once per bind.
        disposables.clear()
        bindSearchSubscriptions(lazyEvents)
    }

    //endregion

    //region Private Methods

    private fun bindSearchSubscriptions(source: Observable<Event>) {
        subscribeToEvents(source.ofType(SearchViewModelEvent::class.java))
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToEvents(events: Observable<SearchViewModelEvent>): Disposable {
        // Both subscriptions go into one composite, so the caller or a test can cancel them
        // together through the single returned Disposable.
        val disposable = CompositeDisposable()

        //region Search Submitted
        events.ofType(SearchSubmittedEvent::class.java)
            .map { it.query }
            .subscribe(
                this::trackSearchSubmitted,
                Timber.Forest::e
            )
            .addTo(disposable)
        //endregion

        // region Teaser List Item Clicked
        events.ofType(SearchTeaserListItemClickEvent::class.java)
            .filter { it.searchPage != null }
            .subscribe(
                { handleTeaserClick(it) },
                Timber.Forest::e
            ).addTo(disposable)
        //endregion

        return disposable
    }

    private fun trackSearchSubmitted(query: String) {
        // The metadata getter asks the provider on every call and may give null, which is passed
        // on as is.
        searchTracker.trackSearchSubmitted(query, metadata)
    }

    private fun handleTeaserClick(
        event: SearchTeaserListItemClickEvent
    ) {
        val searchQuery = event.searchQuery
        // The link's string form is what the tracker receives as the title.
        val teaserTitle = event.model.link.toString()
        // The filter in subscribeToEvents lets through only events whose searchPage is non-null,
        // so this cannot throw.
        val searchPage = event.searchPage!!

        trackTeaserClick(searchQuery, teaserTitle, searchPage)
    }

    private fun trackTeaserClick(
        searchQuery: String,
        teaserTitle: String,
        searchPage: SearchPage
    ) {
        searchTracker.trackResultClick(metadata, searchQuery, teaserTitle, searchPage)
    }

    //endregion
}
