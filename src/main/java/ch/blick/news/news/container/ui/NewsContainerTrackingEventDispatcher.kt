/*
 * Sends navigation events from a shared stream to analytics trackers. Calling observeEvents starts
 * the work: it moves delivery onto the computation scheduler and splits the stream by event type.
 * Every subscription is held in one composite, and disposeSubscriptions releases them all.
 * External-link events go to the outbound URL tracker. Path events first pass a source filter,
 * then go to the news tracker.
 */
package ch.blick.news.news.container.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.extensions.extractId
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.OutboundUrlTracker
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class NewsContainerTrackingEventDispatcher(
    private val computationScheduler: Scheduler,
    private val events: Observable<NewsContainerEvent>,
    private val newsTracker: NewsTracker,
    private val outboundUrlTracker: OutboundUrlTracker
) {

    private val disposables = CompositeDisposable()

    fun observeEvents() =
        subscribeToEvents(
            events
                .observeOn(computationScheduler)
        )

    fun disposeSubscriptions() {
        // Calling clear instead of dispose keeps the composite usable, so observeEvents can
        // subscribe again later.
        disposables.clear()
    }

    /**
     * Path clicks are tracked only for in-app navigation. Initial loads return false, and so do
     * arrivals from deep links, the FMT drawer, push notifications or shared bites.
     */
    @VisibleForTesting
    fun shouldTrackKropkaContentClick(event: NavigatedToPathEvent) =
        !event.isInitialLoad &&
            event.source != PageReference.Source.DEEP_LINK &&
            event.source != PageReference.Source.FMT_DRAWER &&
            event.source != PageReference.Source.PUSH_NOTIFICATION &&
            event.source != PageReference.Source.SHARED_BITE

    /**
     * Errors are logged through Timber, but an error still ends that subscription, so its tracking
     * stops until it is subscribed again.
     */
    fun subscribeToEvents(events: Observable<NewsContainerEvent>) {
        events.ofType(NavigatedToExternalLinkEvent::class.java)
            .subscribe(
                ::trackExternalLink,
                Timber.Forest::e
            )
            .addTo(disposables)

        events.ofType(NavigatedToPathEvent::class.java)
            .filter(::shouldTrackKropkaContentClick)
            .subscribe(
                ::trackPath,
                Timber.Forest::e
            )
            .addTo(disposables)
    }

    private fun trackPath(event: NavigatedToPathEvent) {
        // If no id can be extracted from the path, the click is reported with an empty-string id.
        newsTracker.trackElementClick(
            event.aureusOfferId,
            event.path.extractId().orEmpty(),
            event.httpUrl,
            event.linkText
        )
    }

    private fun trackExternalLink(event: NavigatedToExternalLinkEvent) {
        // The second argument is true only when the link came from the text box widget.
        outboundUrlTracker.trackOutboundClick(
            event.httpUrl,
            event.source == PageReference.Source.TEXT_BOX_WIDGET,
            event.metadata
        )
    }
}
