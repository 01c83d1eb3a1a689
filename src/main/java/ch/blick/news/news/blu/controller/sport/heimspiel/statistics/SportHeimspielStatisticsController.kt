/*
 * Turns redirect events from the statistics widget into navigation. The shared event stream is
 * narrowed to this widget's events, and each Redirect's link goes to the navigation controller
 * with the metadata read at that moment. The single subscription lives in a CompositeDisposable
 * that start, reset and stop manage, and a guard keeps it from being duplicated.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.statistics

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SportHeimspielStatisticsController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {
    /**
     * Holds at most one subscription, and its size is what subscribeToEvents checks. After
     * dispose() it accepts nothing more, because anything added later is disposed at once.
     */
    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        subscriptions.dispose()
    }

    /**
     * clear() disposes the current subscription but leaves the container usable, so the size check
     * then sees zero and subscribes again.
     */
    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }

    /**
     * Only Redirect events reach goToLink. An error is logged and, as in RxJava, ends the stream,
     * so no further redirects are handled until reset.
     */
    @VisibleForTesting
    fun createSubscription(
        events: Observable<ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsEvent>
    ): Disposable =
        events
            .ofType(SportHeimspielStatisticsEvent.Redirect::class.java)
            .map { it.link }
            .subscribe(
                ::goToLink,
                Timber.Forest::e
            )

    private fun subscribeToEvents() {
        // A second subscription would navigate twice for every redirect, so a non-empty container
        // counts as already subscribed.
        if (subscriptions.size() > 0) {
            Timber.Forest.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events
            .ofType(SportHeimspielStatisticsEvent::class.java)
            .run(::createSubscription)
            .addTo(subscriptions)
    }

    private fun getMetadata(): Metadata? =
        metadataProvider.getMetadata()

    /**
     * Metadata is fetched for each redirect, so it reflects the provider's current state and may
     * be null.
     */
    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }
}
