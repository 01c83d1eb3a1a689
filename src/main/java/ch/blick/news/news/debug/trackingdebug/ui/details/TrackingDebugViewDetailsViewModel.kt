/*
 * Turns a tracking report into the details view's Layout and sends back clicks as events on a
 * shared subject. The layout is built on first access and then reused.
 */
package ch.blick.news.news.debug.trackingdebug.ui.details

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.base.tracking.FirebaseTrackingEventReport

import io.reactivex.subjects.Subject

class TrackingDebugViewDetailsViewModel(
    private val dateFormatter: DateFormatter,
    private val eventSubject: Subject<in TrackingDebugViewDetailsEvent>,
    private val report: FirebaseTrackingEventReport
) {

    @VisibleForTesting
    fun toLayout(
        report: FirebaseTrackingEventReport
    ): TrackingDebugViewDetailsView.Layout {
        return TrackingDebugViewDetailsView.Layout(
            name = report.name,
            parameters = report.parameters
                .map { TrackingDebugViewDetailsView.Layout.Parameter(it.key, it.value.toString()) }
                .sortedBy(TrackingDebugViewDetailsView.Layout.Parameter::key),
            reportTime = "Fired at: ${dateFormatter.formatDate(report.reportTime, "HH:mm:ss.SSS").orEmpty()}"
        )
    }

    val layout: TrackingDebugViewDetailsView.Layout by lazy { toLayout(report) }

    fun onBackClicked() {
        // The subject takes any supertype of this event, so a stream of general debug-view events
        // can receive it.
        eventSubject.onNext(TrackingDebugViewDetailsBackClickEvent)
    }
}
