/*
 * Turns redirect events from the starting-lineup widget into navigation calls. The shared event
 * stream is narrowed to this widget's events, then to Redirect, and each link is handed to the
 * navigation controller together with metadata read at that moment. All subscriptions live in one
 * CompositeDisposable: start adds them, reset clears and re-adds them, stop disposes it.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.startingLineup

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class SportHeimspielStartingLineupController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    private val disposables = CompositeDisposable()

    override fun start() = subscribeToEvents()

    /**
     * Unlike clear, dispose leaves the container disposed, so anything added afterwards is
     * disposed at once; reset relies on clear instead.
     */
    override fun stop() = disposables.dispose()

    override fun reset() {
        disposables.clear()

        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Guards against subscribing twice when start is called again without reset; reset empties
        // the container first so this check passes.
        if (disposables.size() > 0) {
            timber.log.Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val startingLineupEvents = events.ofType(SportHeimspielStartingLineupEvent::class.java)

        subscribeToRedirects(startingLineupEvents)
            .addTo(disposables)
    }

    private fun getMetadata() = metadataProvider.getMetadata()

    // Only link and metadata are passed; the other parameters keep their defaults.
    private fun goToLink(link: Link) = navigationController.goToLink(
        link = link,
        metadata = getMetadata()
    )

    @VisibleForTesting
    fun subscribeToRedirects(events: Observable<SportHeimspielStartingLineupEvent>): Disposable {
        return events
            .ofType(SportHeimspielStartingLineupEvent.Redirect::class.java)
            .map(SportHeimspielStartingLineupEvent.Redirect::link)
            .subscribe(::goToLink, timber.log.Timber::e)
    }

}
