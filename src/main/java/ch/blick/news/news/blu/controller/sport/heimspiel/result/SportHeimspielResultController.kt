package ch.blick.news.news.blu.controller.sport.heimspiel.result

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Processes [SportHeimspielResultEvent]'s and handles their redirects.
 *
 * @property events the [Event]s to subscribe to.
 * @property metadataProvider [MetadataProvider] to provide the metadata passed along with the navigation.
 * @property navigationController [NavigationController] to control the navigation.
 */
class SportHeimspielResultController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) : WidgetController {

    /**
     * A [CompositeDisposable] to collect all the necessary disposables for the lifecycle of the [SportHeimspielResultController].
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // Disposing is permanent for this composite; later additions are disposed immediately.
        disposables.dispose()
    }

    override fun reset() {
        // Clearing empties the composite so the size check below lets the new subscription
        // through.
        disposables.clear()
        subscribeEvents()
    }

    /**
     * Skips when a subscription is already active, so repeated start() calls never handle each
     * redirect twice.
     */
    private fun subscribeEvents() {
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeRedirects(events.ofType(SportHeimspielResultEvent::class.java))
            .addTo(disposables)

    }


    private fun getMetadata(): Metadata? {
        return metadataProvider.getMetadata()
    }

    /**
     * Metadata is read at each navigation, not captured when subscribing.
     */
    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = getMetadata(),
        )
    }

    @VisibleForTesting
    fun subscribeRedirects(events: Observable<SportHeimspielResultEvent>): Disposable {
        // After an error is logged the stream is terminated, so no further redirects arrive until
        // reset().
        return events.ofType(SportHeimspielResultEvent.Redirect::class.java)
            .map { it.link }
            .subscribe(::goToLink, Timber::e)
    }
}
