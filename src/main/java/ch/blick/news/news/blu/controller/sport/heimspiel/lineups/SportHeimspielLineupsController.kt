/*
 * Turns redirect events from the Heimspiel lineups widget into navigation. The shared event stream
 * is narrowed to lineups events, then to Redirect events. The link from each Redirect is sent to
 * the navigation controller together with the page metadata from the metadata provider. The single
 * subscription is held in a CompositeDisposable: start subscribes, reset clears and resubscribes,
 * stop disposes it.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.lineups

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SportHeimspielLineupsController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) : WidgetController {

    private val disposables = CompositeDisposable()

    override fun start() = subscribeToEvents()

    override fun stop() = disposables.dispose()

    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Without this check, a second call to start would open a second subscription and navigate
        // twice for each redirect.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events
            .ofType(SportHeimspielLineupsEvent::class.java)
            .let { observeRedirects(it) }
            .addTo(disposables)
    }

    @VisibleForTesting
    fun observeRedirects(events: Observable<SportHeimspielLineupsEvent>): Disposable = events
        .ofType(SportHeimspielLineupsEvent.Redirect::class.java)
        .map(SportHeimspielLineupsEvent.Redirect::link)
        .subscribe(
            { goToLink(it) },
            { throwable -> Timber.e(throwable) }
        )

    // Only the link and the page metadata are passed; all other navigation arguments keep their defaults.
    private fun goToLink(link: Link) =
        navigationController.goToLink(link = link, metadata = getMetadata())

    /**
     * Metadata is read again at each redirect rather than cached, so navigation carries whatever
     * the provider returns at that moment.
     */
    private fun getMetadata() = metadataProvider.getMetadata()

}
