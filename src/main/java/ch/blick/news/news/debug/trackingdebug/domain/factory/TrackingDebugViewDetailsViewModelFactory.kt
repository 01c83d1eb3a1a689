/*
 * Builds a TrackingDebugViewDetailsViewModel for one tracking event report. It hands the view
 * model the shared DateFormatter given at construction together with the caller's event subject.
 * Each create call returns a new view model, and the factory holds no other state.
 */
package ch.blick.news.news.debug.trackingdebug.domain.factory

import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.base.tracking.FirebaseTrackingEventReport
import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsEvent
import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsViewModel
import io.reactivex.subjects.Subject

class TrackingDebugViewDetailsViewModelFactory(
    private val dateFormatter: DateFormatter
) {

    fun create(
        eventSubject: Subject<in TrackingDebugViewDetailsEvent>,
        report: FirebaseTrackingEventReport
    ): TrackingDebugViewDetailsViewModel {
        return TrackingDebugViewDetailsViewModel(
            dateFormatter = dateFormatter,
            eventSubject = eventSubject,
            report = report
        )
    }
}
