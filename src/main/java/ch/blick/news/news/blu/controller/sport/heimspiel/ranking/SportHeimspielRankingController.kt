package ch.blick.news.news.blu.controller.sport.heimspiel.ranking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Processes [SportHeimspielRankingEvent]'s and handles their redirects.
 *
 * @property events the [Event]s to subscribe to.
 * @property metadataProvider [MetadataProvider] to provide the metadata passed along with the navigation.
 * @property navigationController [NavigationController] to control the navigation.
 */
class SportHeimspielRankingController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) : WidgetController {

    /**
     * A [CompositeDisposable] to collect all the necessary disposables for the lifecycle of the [SportHeimspielRankingController].
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // Dispose is final: unlike clear, anything added to the composite afterwards is disposed
        // at once.
        disposables.dispose()
    }

    override fun reset() {
        // Clears first, because the guard in subscribeEvents would otherwise see the old
        // subscription and skip resubscribing. Unlike dispose, clear leaves the composite usable.
        disposables.clear()
        subscribeEvents()
    }

    /**
     * Returns early when subscriptions already exist, so calling start() twice cannot subscribe
     * twice and navigate twice for each redirect.
     */
    private fun subscribeEvents() {
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeRedirects(events.ofType(SportHeimspielRankingEvent::class.java))
            .addTo(disposables)

    }


    private fun getMetadata(): Metadata? {
        return metadataProvider.getMetadata()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = getMetadata(),
        )
    }

    @VisibleForTesting
    fun subscribeRedirects(events: Observable<SportHeimspielRankingEvent>): Disposable {
        // An error is logged and ends the stream, so later redirects are ignored until reset()
        // subscribes again.
        return events.ofType(SportHeimspielRankingEvent.Redirect::class.java)
            .map { it.link }
            .subscribe(::goToLink, Timber::e)
    }
}
