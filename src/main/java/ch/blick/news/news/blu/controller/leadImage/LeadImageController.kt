/*
 * Turns lead image credit clicks from the shared event stream into navigation. start narrows the
 * events to LeadImageEvent and passes them to observeEvents, whose subscription is kept in
 * subscriptions. Each credit click that has a link navigates with the metadata read at that
 * moment; stop disposes the subscription, and reset replaces it.
 */
package ch.blick.news.news.blu.controller.leadImage

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.util.Optional
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.leadimage.ui.LeadImageCreditClickEvent
import ch.blick.news.widgets.widgets.leadimage.ui.LeadImageEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class LeadImageController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    /**
     * Holds at most the one subscription made by subscribeToEvents; its size is the guard against
     * subscribing twice.
     */
    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        subscriptions.dispose()
    }

    @VisibleForTesting
    fun observeEvents(events: Observable<LeadImageEvent>): Disposable {
        return events
            .ofType(LeadImageCreditClickEvent::class.java)
            .map { Optional(it.viewModel.creditLink) }
            .filter { it.value != null }
            .map { it.value!! }
            .subscribe(::goToLink, Timber::e)
    }

    override fun reset() {
        // clear disposes the old subscription but leaves the container usable and empty, so the
        // size check lets the new one through.
        subscriptions.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Without this, calling start twice would send every click to navigation twice.
        if (subscriptions.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events
            .ofType(LeadImageEvent::class.java)
            .let(::observeEvents)
            .addTo(subscriptions)
    }

    /**
     * Read on each click, not once at start, so navigation gets the metadata of that moment, which
     * may be null.
     */
    private fun currentMetadata(): Metadata? = metadataProvider.getMetadata()

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = currentMetadata(),
        )
    }
}
