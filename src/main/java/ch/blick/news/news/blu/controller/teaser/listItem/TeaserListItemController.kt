package ch.blick.news.news.blu.controller.teaser.listItem

import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.RecommendedWidgetImpressionEvent
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.TeaserListItemTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel
import ch.blick.news.widgets.widgets.teaser.listitem.event.TeaserListItemClickEvent
import ch.blick.news.widgets.widgets.teaser.listitem.event.TeaserListItemEvent
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Turns attach-state and click events of list item teasers into impression tracking, widget-controller
 * notifications, navigation and click tracking.
 */
class TeaserListItemController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>
) : WidgetController {

    private val disposables = CompositeDisposable()
    private val trackerLazy = KoinJavaComponent.inject<TeaserListItemTracker>(TeaserListItemTracker::class.java)
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()
    private val tracker: TeaserListItemTracker
        get() = trackerLazy.value

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // A second start would track every event twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        events
            .ofType(RecyclerViewEvent::class.java)
            .let(::subscribeToRecyclerViewEvents)
            .addTo(disposables)
        events
            .ofType(TeaserListItemEvent::class.java)
            .let(::subscribeToClickEvents)
            .addTo(disposables)
    }

    /**
     * A view model counts as visible once its attach events have been quiet for the debounce time
     * and it is still attached. Each widget is tracked once, and each offer id reported once.
     */
    private fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
        val disposable = CompositeDisposable()
        @Suppress("UNCHECKED_CAST")
        val visibleViewModels = events
            .filter { it is AttachStateChangedEvent<*> && it.item is TeaserListItemViewModel }
            .map { it as AttachStateChangedEvent<TeaserListItemViewModel> }
            .groupBy { it.item }
            .flatMap { group ->
                group.debounce(VISIBLE_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }

        visibleViewModels
            .distinct { it.label }
            .map(TeaserListItemViewModel::model)
            .filter { it.track == true }
            .subscribe(::trackImpressionEvent, Timber::e)
            .addTo(disposable)

        visibleViewModels
            .filter { it.model.aureusOfferId != null }
            .map { it.model.aureusOfferId!! }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(listOf(it)) }
            .subscribe(widgetControllerEventSubject::onNext, Timber::e)
            .addTo(disposable)

        return disposable
    }

    /**
     * Every click opens its link; only models with track set are tracked.
     */
    private fun subscribeToClickEvents(events: Observable<TeaserListItemEvent>): Disposable =
        events.ofType(TeaserListItemClickEvent::class.java)
            .map { it.viewModel.model }
            .doOnNext { openLink(it.aureusOfferId, it.link) }
            .filter { it.track == true }
            .subscribe(::trackClickEvent, Timber::e)

    private fun openLink(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(aureusOfferId, link, metadata = metadata)
    }

    private fun trackImpressionEvent(model: TeaserListItemModel) {
        tracker.trackImpression(metadata, model)
    }

    private fun trackClickEvent(model: TeaserListItemModel) {
        tracker.trackClick(metadata, model)
    }

    private companion object {
        /**
         * The delay in milliseconds between an item becoming visible and tracking the impression.
         */
        private const val VISIBLE_DEBOUNCE_TIME_MS = 400L
    }
}
