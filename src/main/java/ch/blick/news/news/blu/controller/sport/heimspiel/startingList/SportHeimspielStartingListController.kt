/*
 * Forwards Redirect events from the starting-list widget to the navigation controller. From the
 * shared event stream only this widget's events are taken, then only Redirect, whose link is
 * navigated with metadata fetched per event. One CompositeDisposable owns the subscription, and
 * its size is what the start guard checks.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.startingList

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class SportHeimspielStartingListController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    private val disposables = CompositeDisposable()

    override fun start() = subscribeToEvents()

    override fun stop() = disposables.dispose()

    override fun reset() {
        disposables.clear()

        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // A non-empty container means a subscription is active, so a second start logs and
        // returns; reset clears first to get past this.
        if (disposables.size() > 0) {
            timber.log.Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToRedirects(events.ofType(SportHeimspielStartingListEvent::class.java))
            .addTo(disposables)
    }

    private fun getMetadata() = metadataProvider.getMetadata()

    // Only link and metadata are passed; the other parameters keep their defaults.
    private fun goToLink(link: Link) = navigationController.goToLink(
        link = link,
        metadata = getMetadata()
    )

    @VisibleForTesting
    fun subscribeToRedirects(events: Observable<SportHeimspielStartingListEvent>): Disposable {
        // The error consumer only logs via Timber, but the stream is finished after any error, so
        // redirects stop until reset resubscribes.
        return events
            .ofType(SportHeimspielStartingListEvent.Redirect::class.java)
            .map(SportHeimspielStartingListEvent.Redirect::link)
            .subscribe(::goToLink, timber.log.Timber::e)
    }

}
