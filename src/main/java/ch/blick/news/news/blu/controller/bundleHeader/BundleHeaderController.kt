/*
 * Listens to the shared event stream for call-to-action clicks on bundle headers and passes each
 * click's link to the navigation controller together with the current page metadata. start
 * subscribes, reset clears the subscriptions and subscribes again, and stop disposes the
 * composite.
 */
package ch.blick.news.news.blu.controller.bundleHeader

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class BundleHeaderController(
        private val events: Observable<Event>,
        private val metadataProvider: MetadataProvider,
        private val navigationController: NavigationController
) : WidgetController {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    private fun subscribeToEvents() {
        // Stops a second start from doubling the subscription, which would make one click navigate
        // twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val bundleHeaderEvents = events.ofType(BundleHeaderEvent::class.java)

        subscribeToCtaClicks(bundleHeaderEvents)
                .addTo(disposables)
    }

    /**
     * Read on every access, so navigation gets the metadata current at click time, which may be
     * null.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    @VisibleForTesting
    fun subscribeToCtaClicks(events: Observable<BundleHeaderEvent>): Disposable {
        // Clicks without a link are dropped, and the non-null assertion in map relies on that
        // filter; an error is logged and ends the subscription.
        return events.ofType(BundleHeaderEvent.CtaButtonClicked::class.java)
                .filter { it.viewModel.link != null }
                .map { it.viewModel.link!! }
                .subscribe(
                        ::goToLink,
                        Timber::e)
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun goToLink(ctaLink: Link) {
        navigationController.goToLink(
                link = ctaLink,
                metadata = metadata
        )
    }

    override fun reset() {
        // Unlike dispose in stop, clear leaves the composite usable and empty, so the guard lets
        // subscribeToEvents subscribe again.
        disposables.clear()

        subscribeToEvents()
    }
}
