/*
 * Turns link clicks in expandable text widgets into navigation. The shared event stream is
 * narrowed to expandable-text events, then to link-click events, and each link goes to the
 * navigation controller with the page metadata current at click time. start subscribes, reset
 * clears and resubscribes, and stop disposes for good.
 */
package ch.blick.news.news.blu.controller.expandableText

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.expandabletext.event.ExpandableTextEvent
import ch.blick.news.widgets.widgets.expandabletext.event.ExpandableTextLinkClickEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ExpandableTextController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    /**
     * Disposing, unlike clearing, leaves the composite dead, so any subscription added by a later
     * start or reset is disposed at once.
     */
    override fun stop() {
        disposables.dispose()
    }

    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        when {
            // Prevents a double subscription that would navigate twice per click; a repeated start
            // without reset only logs an error.
            disposables.size() > 0 ->
                Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            else -> {
                events.ofType(ExpandableTextEvent::class.java).run {
                    subscribeToLinkClicks(this).addTo(disposables)
                }
            }
        }
    }

    /**
     * Read on each click, so navigation gets the provider's metadata at that moment, which may be
     * null.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    private fun navigateToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    /**
     * An error is logged and ends the subscription, so later clicks are ignored until reset
     * resubscribes.
     */
    @VisibleForTesting
    fun subscribeToLinkClicks(events: Observable<ExpandableTextEvent>): Disposable =
        events.ofType(ExpandableTextLinkClickEvent::class.java)
            .map(ExpandableTextLinkClickEvent::link)
            .subscribe(
                ::navigateToLink,
                Timber::e
            )
}
