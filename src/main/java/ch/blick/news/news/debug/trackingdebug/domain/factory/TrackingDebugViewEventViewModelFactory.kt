/*
 * Builds the view model for one row of the tracking event list. create first copies the report's
 * id, name and report time, plus the number the caller passes, into a TrackingDebugViewEventModel.
 * It then wraps that model with the shared DateFormatter and the event subject. The row view model
 * therefore receives this plain snapshot rather than the report itself.
 */
package ch.blick.news.news.debug.trackingdebug.domain.factory

import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.base.tracking.FirebaseTrackingEventReport
import ch.blick.news.news.debug.trackingdebug.domain.model.TrackingDebugViewEventModel
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventViewEvent
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventViewModel
import io.reactivex.subjects.Subject

class TrackingDebugViewEventViewModelFactory(
    private val dateFormatter: DateFormatter
) {

    private fun createModel(number: Int, report: FirebaseTrackingEventReport): TrackingDebugViewEventModel {
        return TrackingDebugViewEventModel(
            id = report.id,
            name = report.name,
            number = number,
            reportTime = report.reportTime
        )
    }

    fun create(
        eventSubject: Subject<in TrackingDebugViewEventViewEvent>,
        number: Int,
        report: FirebaseTrackingEventReport
    ): TrackingDebugViewEventViewModel {
        return TrackingDebugViewEventViewModel(
            eventSubject = eventSubject,
            dateFormatter = dateFormatter,
            model = createModel(
                number = number,
                report = report
            )
        )
    }
}
