/*
 * Routes brand box UI events to navigation and tracking. The shared Event stream is narrowed to
 * BrandBoxEvent, and bindEvents splits it into three subscriptions. Button and image credit clicks
 * navigate only when they carry a link. Link clicks always navigate, but only path links are
 * tracked. start subscribes once, reset drops and rebuilds the subscriptions, and stop disposes
 * them.
 */
package ch.blick.news.news.blu.controller.brandBox

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.util.Optional
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.tracking.BrandBoxTracker
import ch.blick.news.widgets.widgets.brandbox.ui.BrandBoxButtonClickEvent
import ch.blick.news.widgets.widgets.brandbox.ui.BrandBoxEvent
import ch.blick.news.widgets.widgets.brandbox.ui.BrandBoxImageCreditClickEvent
import ch.blick.news.widgets.widgets.brandbox.ui.BrandBoxLinkClickEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.Lazy
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class BrandBoxController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    /**
     * Resolved from Koin on first use, so the tracker is only looked up when a path link click is
     * tracked.
     */
    private val tracker: Lazy<BrandBoxTracker> = inject(BrandBoxTracker::class.java)

    private val subscriptions = CompositeDisposable()

    private fun subscribeEvents() {
        // bindEvents adds one composite entry, so a size above zero means start already ran;
        // subscribing again would navigate twice per click.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events.ofType(BrandBoxEvent::class.java).run(::bindEvents).addTo(subscriptions)
    }

    private fun getTracker() = tracker.value
    /**
     * Read on each navigation or tracking call, so every event gets the metadata current at that
     * moment.
     */
    private fun getMetadata() = metadataProvider.getMetadata()

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }

    private fun trackBrandBoxLinkClickEvent(path: Link.Path) {
        getTracker().trackInlineArticleClick(path, getMetadata())
    }

    @VisibleForTesting
    fun bindEvents(events: Observable<BrandBoxEvent>) = CompositeDisposable().apply {
        events.ofType(BrandBoxButtonClickEvent::class.java)
            .filter { it.viewModel.model.link != null }
            .map { it.viewModel.model.link!! }
            .subscribe(::goToLink, Timber::e)
            .addTo(this)

        // creditLink may be null, so it is wrapped in Optional, filtered and then unwrapped.
        events.ofType(BrandBoxImageCreditClickEvent::class.java)
            .map { Optional(it.viewModel.creditLink) }.filter { it.value != null }
            .map { it.value!! }
            .subscribe(::goToLink, Timber::e)
            .addTo(this)

        // Every link click navigates; only path links are tracked
        events.ofType(BrandBoxLinkClickEvent::class.java)
            .map { it.link }
            .doOnNext(::goToLink)
            .filter { it is Link.Path }
            .map { it as Link.Path }
            .subscribe(::trackBrandBoxLinkClickEvent, Timber::e)
            .addTo(this)
    }

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        subscriptions.dispose()
    }

    override fun reset() {
        // clear empties the composite so the size guard in subscribeEvents passes.
        subscriptions.clear()
        subscribeEvents()
    }

}
