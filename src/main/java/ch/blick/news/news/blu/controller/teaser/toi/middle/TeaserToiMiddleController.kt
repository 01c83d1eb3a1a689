/*
 * Connects a middle teaser widget to the shared event stream. Once started, it tracks impressions
 * of attached teasers and sends recommended-widget impression events for their offer ids. It also
 * loads live sport data for newly inserted teasers, and it navigates and tracks on clicks. All
 * subscriptions go into one CompositeDisposable. The tracker and sport use case are fetched from
 * Koin on first use, and metadata is read again from the provider on every navigation or tracking
 * call.
 */
package ch.blick.news.news.blu.controller.teaser.toi.middle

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
import ch.blick.news.news.tracking.TeaserToiMiddleTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.sport.domain.contract.api.GetSportEventUseCase
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiMiddleModel
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleEvent
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class TeaserToiMiddleController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>
) : WidgetController {

    /**
     * Holds every active subscription, including sport requests; its size is also the
     * double-subscription guard in subscribeToEvents.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily through Koin on the first .value access, so creating the controller does not
     * yet need these dependencies.
     */
    private val sportEventUseCase: Lazy<GetSportEventUseCase> = KoinJavaComponent.inject(GetSportEventUseCase::class.java)
    private val tracker: Lazy<TeaserToiMiddleTracker> = KoinJavaComponent.inject(TeaserToiMiddleTracker::class.java)

    /**
     * Not cached: each access asks the provider again and may yield null, which is passed on
     * unchanged to navigation and tracking.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    /**
     * Start listening to the events
     */
    override fun start() {
        subscribeToEvents()
    }

    /**
     * Stop listening to the events
     */
    override fun stop() {
        disposables.dispose()
    }

    /**
     * Reset state and start listening to the events
     */
    override fun reset() {
        // Unlike dispose in stop, clear leaves the container usable and drops its size to zero, so
        // the guard in subscribeToEvents lets the new subscriptions through.
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Go to teaser link
     */
    private fun goToTeaserLink(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(
            aureusOfferId = aureusOfferId,
            link = link,
            metadata = metadata
        )
    }

    /**
     * Track Click event
     */
    private fun trackClickEvent(model: TeaserToiMiddleModel) {
        tracker.value.trackClick(metadata, model)
    }

    /**
     * Track Impression event
     */
    private fun trackImpressionEvent(model: TeaserToiMiddleModel) {
        tracker.value.trackImpression(metadata, model)
    }

    /**
     * Subscribe to the events
     */
    private fun subscribeToEvents() {
        // Without this, a second start would duplicate every pipeline, doubling navigation and
        // tracking per event.
        if (disposables.size() > 0) {
            Timber.d("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // Each pipeline returns a single Disposable, so a successful subscribe leaves two entries
        // in the container.
        subscribeToRecyclerViewEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)

        subscribeToTeaserClicks(events.ofType(TeaserToiMiddleEvent::class.java))
            .addTo(disposables)
    }

    /**
     * Load sport data into the given view model
     */
    @VisibleForTesting
    fun loadSportData(viewModel: TeaserToiMiddleViewModel) {
        val sport = viewModel.getSport()
        // Only teasers that carry sport info trigger a request; others are skipped with a debug
        // log.
        if (sport == null) {
            Timber.d("Unable to load sport data on a non-sport teaser toi middle")
            return
        }

        // Runs on the computation scheduler and feeds the result into the view model; on error the
        // view model is reset. The subscription joins the shared container, so reset or stop
        // cancels pending requests.
        sportEventUseCase.value.getSportEvent(sport.matchId, sport.sportType)
            .subscribeOn(computationScheduler)
            .subscribe(
                viewModel::updateSport,
                { throwable ->
                    Timber.e(throwable)

                    viewModel.resetAll()
                }
            )
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // All three pipelines share their own CompositeDisposable, returned as one Disposable so
        // the caller can dispose them together.
        return CompositeDisposable().apply {
            // Attach events are grouped per view model and each group is debounced for 400 ms, so
            // only the last state in a burst counts. Attach at 0 ms, detach at 100 and attach at
            // 300 give one attached emission at 700. Attach then detach within 400 ms gives none.
            // distinct by label tracks each label at most once until the pipeline is recreated.
            events
                .filter { it is AttachStateChangedEvent<*> && it.item is TeaserToiMiddleViewModel }
                .map { it as AttachStateChangedEvent<TeaserToiMiddleViewModel>}
                .groupBy { it.item }
                .flatMap { model ->
                    model
                        .debounce(400L, TimeUnit.MILLISECONDS, computationScheduler)
                        .filter { it.isAttached }
                        .map { it.item }
                }
                .distinct { it.label }
                .map { it.model }
                .filter { it.track }
                .subscribe(
                    { trackImpressionEvent(it) },
                    { Timber.e(it) }
                )
                .addTo(this)

            // Uses the same per-view-model debounce. Each distinct non-null offer id is then
            // emitted once, wrapped as a one-element list in a RecommendedWidgetImpressionEvent.
            events
                .filter { it is AttachStateChangedEvent<*> && it.item is TeaserToiMiddleViewModel }
                .map { it as AttachStateChangedEvent<TeaserToiMiddleViewModel>}
                .groupBy { it.item }
                .flatMap { model ->
                    model
                        .debounce(400L, TimeUnit.MILLISECONDS, computationScheduler)
                        .filter { it.isAttached }
                        .map { it.item }
                }
                .filter { it.model.aureusOfferId != null }
                .map { it.model.aureusOfferId!! }
                .distinct()
                .map { RecommendedWidgetImpressionEvent(listOf(it)) }
                .subscribe(
                    { widgetControllerEventSubject.onNext(it) },
                    { Timber.e(it) }
                )
                .addTo(this)

            // Sport data is loaded once per label; a later insertion with an already-seen label
            // does not reload it.
            events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
                .map { it.insertedWidgetViewModels }
                .map { it.filterIsInstance<TeaserToiMiddleViewModel>() }
                .flatMapIterable { it }
                .distinct { it.label }
                .subscribe(
                    { loadSportData(it) },
                    { Timber.e(it) }
                )
                .addTo(this)

        }
    }

    @VisibleForTesting
    fun subscribeToTeaserClicks(events: Observable<TeaserToiMiddleEvent>): Disposable {
        // Navigation happens in doOnNext for every click, before the track filter, so untracked
        // teasers still navigate; only tracked ones record a click.
        return events.ofType(TeaserToiMiddleEvent.Click::class.java)
            .map { it.viewModel.model }
            .doOnNext { goToTeaserLink(it.aureusOfferId, it.link) }
            .filter { it.track }
            .subscribe(
                { trackClickEvent(it) },
                { Timber.e(it) }
            )
    }
}
