/*
 * Turns clicks in the top-themes widget into navigation. start() filters the shared event stream
 * to TopThemenEvent, keeps the item-click events, maps each one to its clicked link and passes it
 * to the navigation controller together with the current page metadata. The live subscription sits
 * in one CompositeDisposable: reset() empties it and subscribes again, while stop() disposes it.
 */
package ch.blick.news.news.blu.controller.topThemen

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.topthemen.event.TopThemenEvent
import ch.blick.news.widgets.widgets.topthemen.event.TopThemenItemClickEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class TopThemenController(
        private val events: Observable<Event>,
        private val metadataProvider: MetadataProvider,
        private val navigationController: NavigationController
) : WidgetController {

    private val subscriptions = CompositeDisposable()

    /**
     * Read from the provider on every access, so each navigation uses the metadata current at
     * click time.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    private fun subscribeToEvents() {
        // Stops a second start() from adding a duplicate subscription, which would navigate twice
        // per click; reset() clears the container first so this check passes.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToClickEvents(events.ofType(TopThemenEvent::class.java))
                .addTo(subscriptions)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
                link = link,
                metadata = metadata
        )
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        subscriptions.dispose()
    }

    @VisibleForTesting
    fun subscribeToClickEvents(events: Observable<TopThemenEvent>): Disposable = events
            .ofType(TopThemenItemClickEvent::class.java)
            .map { it.clickedLink }
            .subscribe(
                    { goToLink(it) },
                    { Timber.e(it) }
            )

    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }
}
