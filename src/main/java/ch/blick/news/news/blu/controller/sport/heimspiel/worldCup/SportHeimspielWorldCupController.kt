/*
 * Forwards redirect events from the world cup widget to navigation. The shared Event stream is
 * filtered to this widget's event type, each Redirect is mapped to its link, and the link is
 * opened with metadata fetched at that moment. start, reset and stop drive a CompositeDisposable
 * that is meant to hold one subscription.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.worldCup

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SportHeimspielWorldCupController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {
    /**
     * A non-empty container means a subscription is active. Once stop() disposes it, additions are
     * disposed immediately.
     */
    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        subscriptions.dispose()
    }

    /**
     * Unlike dispose(), clear() keeps the container reusable, which lets the fresh subscription
     * below pass the size check.
     */
    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }

    /**
     * Non-Redirect world cup events are dropped. The error handler only logs, and the stream
     * terminates after any error.
     */
    @VisibleForTesting
    fun createSubscription(
        events: Observable<SportHeimspielWorldCupEvent>
    ): Disposable =
        events
            .ofType(SportHeimspielWorldCupEvent.Redirect::class.java)
            .map { it.link }
            .subscribe(
                ::goToLink,
                Timber.Forest::e
            )

    private fun subscribeToEvents() {
        // Prevents duplicate subscriptions, each of which would trigger its own navigation per
        // redirect.
        if (subscriptions.size() > 0) {
            Timber.Forest.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events
            .ofType(SportHeimspielWorldCupEvent::class.java)
            .run(::createSubscription)
            .addTo(subscriptions)
    }

    private fun getMetadata(): Metadata? =
        metadataProvider.getMetadata()

    /**
     * Metadata is read at navigation time and can be null.
     */
    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }
}
