package ch.blick.news.news.blu.controller.teaser.standard.verticalVideo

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
import ch.blick.news.news.tracking.TeaserStandardVerticalVideoTracker
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoClickEvent
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoEvent
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Turns attach-state and click events of vertical video teasers into impression tracking,
 * widget-controller notifications, navigation and click tracking.
 */
class TeaserStandardVerticalVideoController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>
) : WidgetController {

    private val disposables = CompositeDisposable()
    /**
     * The tracker is resolved from Koin on the first access of tracker, not at construction.
     */
    private val trackerLazy = KoinJavaComponent.inject<TeaserStandardVerticalVideoTracker>(TeaserStandardVerticalVideoTracker::class.java)
    /**
     * Metadata is read on every access, so navigation and tracking use the metadata that is
     * current at that moment.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()
    private val tracker: TeaserStandardVerticalVideoTracker
        get() = trackerLazy.value

    override fun start() {
        subscribeToEvents()
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it afterwards, so subscriptions
     * made after stop do not stay active.
     */
    override fun stop() {
        disposables.dispose()
    }

    /**
     * Unlike dispose(), clear() keeps the container usable. It also empties it, so the guard in
     * subscribeToEvents lets the new subscriptions through.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    //region Events

    private fun subscribeToEvents() {
        // This guard stops a second set of subscriptions when start is called twice. Without it,
        // every event would be tracked twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // Recycler View Events
        events
            .ofType(RecyclerViewEvent::class.java)
            .let(::subscribeToRecyclerViewEvents)
            .addTo(disposables)

        // Widget Events
        events
            .ofType(TeaserStandardVerticalVideoEvent::class.java)
            .let(::subscribeToClickEvents)
            .addTo(disposables)
    }

    /**
     * Each view model id is tracked at most once, and each offer id is reported at most once, for
     * the lifetime of these subscriptions. reset clears that memory by resubscribing. An error is
     * logged and ends that stream.
     */
    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // visibleViewModelEvents is subscribed twice, so grouping and debouncing run twice,
        // independently. Both subscriptions are held here so the caller disposes them as one.
        val disposable = CompositeDisposable()

        // Subscribe to the Recycler View Events and only process them if they're `AttachStateChangedEvent`s.
        // Group the events by their related view models and debounce them to determine if the view model is
        // currently visible and should be tracked.
        // Only track the view model and notify the widget controller if the widget view model is attached
        val visibleViewModelEvents = events
            // Only process `RecyclerViewEvents` that are of type `AttachStateChangedEvent`
            .filter(VisibleViewModelFilter)
            // Cast every item of the stream back to a `AttachStateChangedEvent`
            .map(AttachStateCastMapper)
            // Group the events by their related view models
            .groupBy(AttachStateModelExtractor)
            // Debounce the events of each view model and keep the ones that are still attached
            .flatMap(DebouncedViewModelFlattener(VISIBLE_DEBOUNCE_TIME_MS, computationScheduler))

        // Track Widget View if it is visible
        visibleViewModelEvents
            .distinct { it.model.widgetId }
            .map(TeaserStandardVerticalVideoViewModel::model)
            .filter(TeaserStandardVerticalVideoModel::track)
            .subscribe(::trackImpressionEvent, Timber::e)
            .addTo(disposable)

        // Notify the widget controller about every offer id seen for the first time
        visibleViewModelEvents
            .filter { it.model.aureusOfferId != null }
            .map { it.model.aureusOfferId!! }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(listOf(it)) }
            .subscribe(widgetControllerEventSubject::onNext, Timber::e)
            .addTo(disposable)

        return disposable
    }


    /**
     * Navigation runs for every click before the track filter. Models with track false still open
     * their link but are not tracked.
     */
    @VisibleForTesting
    fun subscribeToClickEvents(events: Observable<TeaserStandardVerticalVideoEvent>): Disposable =
        events.ofType(TeaserStandardVerticalVideoClickEvent::class.java)
            .map(TeaserStandardVerticalVideoClickEvent::viewModel)
            .map(TeaserStandardVerticalVideoViewModel::model)
            .doOnNext { openLink(it.aureusOfferId, it.link) }
            .filter(TeaserStandardVerticalVideoModel::track)
            .subscribe(::trackClickEvent, Timber::e)

    //endregion

    //region Actions

    private fun openLink(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(aureusOfferId, link, metadata = metadata)
    }

    private fun trackImpressionEvent(model: TeaserStandardVerticalVideoModel) {
        tracker.trackImpression(metadata, model)
    }

    private fun trackClickEvent(model: TeaserStandardVerticalVideoModel) {
        tracker.trackClick(metadata, model)
    }

    //endregion
    private companion object {
        //region Constants

        /**
         * The delay in milliseconds between an item becoming visible and tracking the impression.
         */
        private const val VISIBLE_DEBOUNCE_TIME_MS = 400L

        //endregion
    }

}
