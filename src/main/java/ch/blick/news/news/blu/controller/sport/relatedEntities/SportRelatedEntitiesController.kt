/*
 * Listens to the shared event stream for related-entities item clicks and forwards each clicked
 * link, with the page metadata current at that moment, to the navigation controller. start and
 * reset open the single click subscription, and reset clears the old one first. A guard refuses to
 * subscribe while a subscription is held, and stop disposes it.
 */
package ch.blick.news.news.blu.controller.sport.relatedEntities

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.sport.relatedEntities.event.SportRelatedEntitiesEvent

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * Controller for the sport related entities widget.
 * It is responsible for propagating content click events to navigation controller.
 */
internal class SportRelatedEntitiesController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    private val disposables = CompositeDisposable()
    /**
     * Read from the provider on each click rather than cached, so navigation gets the metadata
     * current at click time, possibly null.
     */
    private val metadata: Metadata? get() = metadataProvider.getMetadata()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // Once disposed, the composite disposes anything added later at once, so subscribing again
        // after stop has no lasting effect.
        disposables.dispose()
    }

    @VisibleForTesting
    fun subscribeToItemClicks(events: Observable<SportRelatedEntitiesEvent>): Disposable {
        // Other event types are filtered out. handleError only logs, and because an error ends the
        // stream, later clicks are not forwarded until reset resubscribes.
        return events.ofType(SportRelatedEntitiesEvent.ItemClick::class.java)
            .map(::getLinkFromItemClick)
            .subscribe(::goToLink, ::handleError)
    }

    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // A held subscription turns a repeated start into a logged no-op; reset clears first so
        // this check passes.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToItemClicks(events.ofType(SportRelatedEntitiesEvent::class.java))
            .addTo(disposables)
    }

    private fun getLinkFromItemClick(itemClick: SportRelatedEntitiesEvent.ItemClick) = itemClick.clickedLink

    private fun handleError(error: Throwable) {
        Timber.e(error)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata
        )
    }
}
