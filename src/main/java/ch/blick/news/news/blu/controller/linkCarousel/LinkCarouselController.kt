/*
 * Turns link-carousel UI events and recycler-view attach events from one shared event stream into
 * tracking calls and navigation. start subscribes both streams into one composite, stop disposes
 * it, and reset clears it and subscribes again. CTA and tile clicks are tracked first and then
 * open a link through the navigation controller, while impressions are counted per carousel label
 * after a 400 ms attach debounce. Metadata is read from the provider at each use, so every
 * tracking and navigation call gets the current page metadata.
 */
package ch.blick.news.news.blu.controller.linkCarousel

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.tracking.LinkCarouselTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.domain.entity.LinkCarouselModel
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselCtaButtonClickEvent
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselEvent
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselTileClickEvent
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LinkCarouselController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    private val disposables = CompositeDisposable()
    /**
     * Koin resolves this lazily, so the tracker is only looked up when the first event needs
     * tracking.
     */
    private val tracker: LinkCarouselTracker by KoinJavaComponent.inject(LinkCarouselTracker::class.java)

    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    private fun subscribeToEvents() {
        // Guards against double subscription, because a second start without a reset would
        // otherwise track and navigate twice for each event.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToLinkCarouselEvents(events.ofType(LinkCarouselEvent::class.java))
            .addTo(disposables)

        subscribeToRecyclerViewEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    private fun trackCtaButtonClickEvent(model: LinkCarouselModel) {
        tracker.trackCtaButtonClick(metadata, model)
    }

    private fun trackImpressionEvent(model: LinkCarouselModel) {
        tracker.trackImpression(metadata, model)
    }

    private fun trackTileClickEvent(event: LinkCarouselTileClickEvent) {
        tracker.trackTileClick(event.clickedTile, metadata, event.viewModel.model)
    }

    @VisibleForTesting
    fun subscribeToLinkCarouselEvents(events: Observable<LinkCarouselEvent>): Disposable {
        // Both click streams go into this container, so the caller can cancel them through the
        // single returned Disposable.
        val disposable = CompositeDisposable()

        // Tracking runs before the null filter, so a CTA click with no labelLink is still tracked
        // but does not navigate. An error is logged and ends this stream.
        events
            .ofType(LinkCarouselCtaButtonClickEvent::class.java)
            .map { it.viewModel.model }
            .doOnNext(::trackCtaButtonClickEvent)
            .filter { it.labelLink != null }
            .map { it.labelLink!! }
            .subscribe(::goToLink, Timber.Forest::e)
            .addTo(disposable)

        // Each tile click is tracked with the tile and its carousel model before navigating to
        // that tile's link.
        events
            .ofType(LinkCarouselTileClickEvent::class.java)
            .doOnNext(::trackTileClickEvent)
            .map { it.clickedTile.link }
            .subscribe(::goToLink, Timber.Forest::e)
            .addTo(disposable)

        return disposable
    }

    // An impression is tracked once per carousel that stays attached for at least 400 ms
    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable =
        events
            .filter { it is AttachStateChangedEvent<*> && it.item is LinkCarouselViewModel }
            .map { it as AttachStateChangedEvent<LinkCarouselViewModel> }
            .groupBy { it.item }
            .flatMap { group ->
                group.debounce(400L, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }
            .distinct { it.label }
            .map { it.model }
            .subscribe(::trackImpressionEvent, Timber.Forest::e)

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    /**
     * Unlike dispose, clear leaves the container reusable, so subscribing again here works. It
     * also starts a new distinct-by-label history, so each carousel can log one more impression.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }
}
