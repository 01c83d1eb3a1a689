/*
 * Builds the list view model of the tracking debug screen. It passes in the computation and UI
 * schedulers, the report repository and the row factory TrackingDebugViewEventViewModelFactory.
 * Only the event subject varies per call. Everything else is fixed at construction and shared by
 * every list view model this factory creates.
 */
package ch.blick.news.news.debug.trackingdebug.domain.factory

import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListEvent
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListViewModel
import ch.blick.news.news.interfaces.NewsFirebaseTrackingEventReportRepository
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

class TrackingDebugViewListViewModelFactory(
    private val computationScheduler: Scheduler,
    private val newsFirebaseTrackingEventReportRepository: NewsFirebaseTrackingEventReportRepository,
    private val trackingDebugViewEventViewModelFactory: TrackingDebugViewEventViewModelFactory,
    private val uiScheduler: Scheduler
) {

    fun create(eventSubject: Subject<in TrackingDebugViewListEvent>): TrackingDebugViewListViewModel {
        return TrackingDebugViewListViewModel(
            computationScheduler = computationScheduler,
            eventSubject = eventSubject,
            newsFirebaseTrackingEventReportRepository = newsFirebaseTrackingEventReportRepository,
            trackingDebugViewEventViewModelFactory = trackingDebugViewEventViewModelFactory,
            uiScheduler = uiScheduler
        )
    }
}
