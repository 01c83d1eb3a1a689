/*
 * Turns tracking reports from the repository into numbered row view models for the UI, and turns
 * row clicks back into list events. Reports are sorted newest first, numbered in reverse, built
 * into rows on the computation scheduler, and pushed into a behavior subject that
 * observeViewModels exposes on the UI scheduler. Each row gets the private view-event subject, so
 * its clicks come back through observeViewEvents, are matched by id against the pending reports,
 * and go out on the injected event subject. Nothing flows until start runs, and stop tears down
 * both subscriptions.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.tracking.FirebaseTrackingEventReport
import ch.blick.news.news.debug.trackingdebug.domain.factory.TrackingDebugViewEventViewModelFactory
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventViewClickEvent
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventViewEvent
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventViewModel
import ch.blick.news.news.interfaces.NewsFirebaseTrackingEventReportRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class TrackingDebugViewListViewModel(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<in TrackingDebugViewListEvent>,
    private val newsFirebaseTrackingEventReportRepository: NewsFirebaseTrackingEventReportRepository,
    private val trackingDebugViewEventViewModelFactory: TrackingDebugViewEventViewModelFactory,
    private val uiScheduler: Scheduler
) {

    private val disposables = CompositeDisposable()

    private val actionSubject: Subject<TrackingDebugViewListViewModelAction> by lazy { createActionSubject<TrackingDebugViewListViewModelAction>() }
    private val viewEventSubject: Subject<TrackingDebugViewEventViewEvent> by lazy { createEventSubject<TrackingDebugViewEventViewEvent>() }
    /**
     * A BehaviorSubject replays the latest list, so a UI that subscribes after start still gets
     * the current rows at once.
     */
    private val viewModelsSubject: Subject<List<TrackingDebugViewEventViewModel>> by lazy { createBehaviorSubject<List<TrackingDebugViewEventViewModel>>() }

    private fun observeReports(): Observable<List<FirebaseTrackingEventReport>> =
        newsFirebaseTrackingEventReportRepository.observeReports()
            .observeOn(computationScheduler)

    fun onCloseClicked() {
        eventSubject.onNext(TrackingDebugViewListCloseClickEvent)
    }

    fun start() {
        // Both subscriptions are added to the same composite, so a single clear in stop ends them
        // together.
        subscribeToReportsObservable(observeReports())
            .addTo(disposables)
        subscribeViewEvents(observeViewEvents())
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeViewEvents(events: Observable<TrackingDebugViewEventViewEvent>): Disposable =
        events
            .ofType(TrackingDebugViewEventViewClickEvent::class.java)
            .map { getClickedId(it) }
            .map { findReport(it)!! }
            .map { report -> createClickEvent(report) }
            .subscribe({ event ->
                eventSubject.onNext(event)
            }, { error ->
                Timber.e(error)
            })

    fun stop() {
        // clear disposes the subscriptions but keeps the composite usable, so start can be called
        // again after stop.
        disposables.clear()
        // Emitted after the subscriptions are gone, and delivered on the UI scheduler to anyone
        // observing observeActions.
        actionSubject.onNext(ReleaseResourcesAction)
    }

    @VisibleForTesting
    fun subscribeToReportsObservable(reportsObservable: Observable<List<FirebaseTrackingEventReport>>): Disposable =
        reportsObservable
            .map { sortReports(it) }
            .map { createViewModels(this, it) }
            .subscribe({ viewModels ->
                viewModelsSubject.onNext(viewModels)
            }, { error ->
                Timber.e(error)
            })

    fun observeViewModels(): Observable<List<TrackingDebugViewEventViewModel>> =
        viewModelsSubject.hide()
            .observeOn(uiScheduler)

    fun observeActions(): Observable<TrackingDebugViewListViewModelAction> =
        actionSubject.hide()
            .observeOn(uiScheduler)

    private fun observeViewEvents(): Observable<TrackingDebugViewEventViewEvent> =
        viewEventSubject.hide()
            .observeOn(computationScheduler)

    private fun findReport(id: String): FirebaseTrackingEventReport? =
        newsFirebaseTrackingEventReportRepository.getPendingReports().firstOrNull { report -> report.id == id }

    @VisibleForTesting
    fun reverseIndex(index: Int, totalSize: Int): Int =
        totalSize - index

    companion object {

        private fun getClickedId(event: TrackingDebugViewEventViewClickEvent): String =
            event.model
                .id

        private fun createClickEvent(report: FirebaseTrackingEventReport): TrackingDebugViewListEventClickEvent =
            TrackingDebugViewListEventClickEvent(report)

        /**
         * The sort is stable, so reports with equal reportTime keep the order the repository gave
         * them.
         */
        private fun sortReports(reports: List<FirebaseTrackingEventReport>): List<FirebaseTrackingEventReport> =
            reports.sortedByDescending { report -> report.reportTime }

        /**
         * The instance is passed explicitly because companion functions have no access to the
         * outer this.
         */
        private fun createViewModels(
            viewModel: TrackingDebugViewListViewModel,
            reports: List<FirebaseTrackingEventReport>
        ): List<TrackingDebugViewEventViewModel> =
            reports.mapIndexed { index, report ->
                viewModel.createViewModel(viewModel.reverseIndex(index, reports.size), report)
            }

        private fun <T> createBehaviorSubject(): BehaviorSubject<T> = BehaviorSubject.create()
        private fun <T> createEventSubject(): PublishSubject<T> = PublishSubject.create()
        private fun <T> createActionSubject(): PublishSubject<T> = PublishSubject.create()
    }

    private fun createViewModel(number: Int, report: FirebaseTrackingEventReport): TrackingDebugViewEventViewModel =
        trackingDebugViewEventViewModelFactory.create(viewEventSubject, number, report)

}
