/*
 * Turns brand studio ad events from the shared event stream into tracking calls and navigation.
 * Clicks are tracked first, and then followed only when the model has a non-blank click tracking
 * URL. Attach-state changes of brand studio items are debounced per item and tracked as
 * impressions. start subscribes, reset clears and resubscribes, and stop disposes. Both
 * subscriptions share one CompositeDisposable, which also blocks a second subscription while they
 * are active.
 */
package ch.blick.news.news.blu.controller.ad.brandstudio

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.tracking.AdBrandStudioTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.domain.entity.ad.AdBrandStudioModel
import ch.blick.news.widgets.widgets.ads.brandstudio.event.AdBrandStudioClickEvent
import ch.blick.news.widgets.widgets.ads.brandstudio.event.AdBrandStudioEvent
import ch.blick.news.widgets.widgets.ads.brandstudio.ui.AdBrandStudioViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AdBrandStudioController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {
    /**
     * Resolved lazily through Koin, so the tracker is only looked up when the first click or
     * impression is tracked.
     */
    private val tracker: AdBrandStudioTracker by KoinJavaComponent.inject(AdBrandStudioTracker::class.java)
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // Unlike clear in reset, dispose leaves the composite unusable, so later subscriptions
        // added to it are disposed at once.
        disposables.dispose()
    }

    override fun reset() {
        // Clearing must come first, since subscribeToEvents refuses to subscribe while the
        // composite still holds disposables.
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Guards against a repeated start, which would otherwise double every tracking call and
        // navigation.
        if (disposables.size() > 0) {
            Timber.Forest.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToAdEvents(events.ofType(AdBrandStudioEvent::class.java))
            .addTo(disposables)
        subscribeToRecyclerViewEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)
    }

    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()
    private fun goToLink(link: Link) = navigationController.goToLink(
        link = link,
        metadata = getMetadata()
    )

    private fun trackClickEvent(adBrandStudioModel: AdBrandStudioModel) =
        tracker.trackClick(getMetadata(), adBrandStudioModel)

    private fun trackImpressionEvent(adBrandStudioModel: AdBrandStudioModel) =
        tracker.trackImpression(getMetadata(), adBrandStudioModel)

    @VisibleForTesting
    fun subscribeToAdEvents(events: Observable<AdBrandStudioEvent>): Disposable =
        events.ofType(AdBrandStudioClickEvent::class.java)
            .map { it.viewModel.model }
            .doOnNext { trackClickEvent(it) }
            .filter { !it.clickTrackingUrl.isNullOrBlank() }
            .map { it.clickTrackingUrl!!.toLink() }
            .subscribe({
                goToLink(it)
            }, {
                // After an error the subscription terminates, so no later clicks are handled until
                // reset.
                Timber.Forest.e(it)
            })

    // Tracks one impression per ad that stays attached for at least 400 ms.
    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable =
        events.filter { it is AttachStateChangedEvent<*> && it.item is AdBrandStudioViewModel }
            .map { it as AttachStateChangedEvent<AdBrandStudioViewModel> }
            .groupBy { it.item }
            .flatMap {
                // For example, an attach at 0 ms and a detach at 300 ms emit only the detach at
                // 700 ms, which the next filter drops.
                it.debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { event -> event.isAttached }
                    .map { event -> event.item }
            }
            .distinct { it.label }
            .map { it.model }
            .subscribe({
                trackImpressionEvent(it)
            }, {
                Timber.Forest.e(it)
            })

}
