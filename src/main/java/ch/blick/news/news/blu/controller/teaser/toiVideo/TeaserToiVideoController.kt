/*
 * Turns the shared event stream into actions for the video teaser widget. Teasers that stay
 * attached are reported as impressions to the tracker, and their offer ids go out as recommended
 * widget impressions on the subject. Clicks open the teaser's link through the navigation
 * controller and are then tracked. start subscribes, reset clears and subscribes again, and stop
 * disposes the composite for good. Metadata is fetched again for every navigation and tracking
 * call.
 */
package ch.blick.news.news.blu.controller.teaser.toiVideo

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.RecommendedWidgetImpressionEvent
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.TeaserToiVideoTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiVideoModel
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoClickEvent
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoEvent
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class TeaserToiVideoController(private val computationScheduler: Scheduler,
                               private val events: Observable<Event>,
                               private val metadataProvider: MetadataProvider,
                               private val navigationController: NavigationController,
                               private val widgetControllerEventSubject: Subject<WidgetControllerEvent>
) : WidgetController {

    /**
     * Resolved lazily through Koin, so the tracker is looked up on first use rather than at
     * construction.
     */
    private val tracker: TeaserToiVideoTracker by KoinJavaComponent.inject(TeaserToiVideoTracker::class.java)
    private val disposables = CompositeDisposable()


    override fun start() {
        subscribe()
    }

    override fun stop() {
        disposables.dispose()
    }

    override fun reset() {
        disposables.clear()
        subscribe()
    }

    private fun subscribe() {

        // Stops a second start, or a subscribe without a clear, from doubling every impression and
        // click. reset clears the composite first, so this check passes there.
        if (this.disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events.ofType(RecyclerViewEvent::class.java)
            .let(::subscribeToRecyclerViewEvents)
            .addTo(disposables)

        events.ofType(TeaserToiVideoEvent::class.java)
            .let(::subscribeToTeaserToiVideoEvents)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {

        // Both pipelines below go into one composite, so the caller gets a single disposable to
        // add.
        val disposable = CompositeDisposable()
        // Teasers that stayed attached for at least 400 ms
        val sharedAttachedEvents = events
            .filter { it is AttachStateChangedEvent<*> && it.item is TeaserToiVideoViewModel }
            .map { it as AttachStateChangedEvent<TeaserToiVideoViewModel> }
            .groupBy { it.item }
            .flatMap {
                // Each view model has its own debounce window. An attach followed by a detach
                // within 400 ms emits only the detach, which the filter drops. An attach with no
                // further event for 400 ms emits the view model. Each of the two subscriptions
                // below builds its own copy of this chain.
                it.debounce(400L, TimeUnit.MILLISECONDS, this.computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }

        // Each label is tracked at most once while this subscription lives, and only when the
        // model's track flag is set. After a reset the seen labels are forgotten.
        sharedAttachedEvents
            .distinct { it.label }
            .map { it.model }
            .filter { it.track }
            .subscribe(::trackImpressionEvent, Timber::e)
            .addTo(disposable)

        // Each distinct offer id is sent once, wrapped in a one-element list. Teasers without an
        // offer id are skipped before the non-null assertion.
        sharedAttachedEvents
            .filter { it.model.aureusOfferId != null }
            .map { it.model.aureusOfferId!! }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(listOf(it)) }
            .subscribe(widgetControllerEventSubject::onNext, Timber::e)
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeToTeaserToiVideoEvents(events: Observable<TeaserToiVideoEvent>): Disposable {

        // Navigation runs in doOnNext, before the track filter, so every click opens the link even
        // when the model's track flag is false.
        return events.ofType(TeaserToiVideoClickEvent::class.java)
            .map { it.viewModel.model }
            .doOnNext { this.openLink(it.aureusOfferId, it.link) }
            .filter { it.track }
            .subscribe(::trackClickEvent, Timber::e)
    }

    /**
     * May return null, and the null is passed on unchanged to navigation and tracking.
     */
    private fun metadata(): Metadata? = metadataProvider.getMetadata()

    private fun openLink(aureusOfferId: String?, link: Link) {
        this.navigationController.goToLink(aureusOfferId = aureusOfferId, link = link, metadata = this.metadata())
    }

    private fun trackClickEvent(model: TeaserToiVideoModel) {
        this.tracker.trackClick(metadata(), model)
    }

    private fun trackImpressionEvent(model: TeaserToiVideoModel) {
        this.tracker.trackImpression(metadata(), model)
    }


}
