/*
 * Turns one domain model into display strings for a list row and reports clicks on that row. The
 * Layout is built on first read and then cached, so binding the same view model again reuses it.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list.event

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.news.debug.trackingdebug.domain.model.TrackingDebugViewEventModel
import io.reactivex.subjects.Subject
import java.util.Date

class TrackingDebugViewEventViewModel(
    private val eventSubject: Subject<in TrackingDebugViewEventViewEvent>,
    private val dateFormatter: DateFormatter,
    val model: TrackingDebugViewEventModel
) {

    private val lazyLayout: Lazy<TrackingDebugViewEventView.Layout> = lazy {
        toLayout(model)
    }

    val layout: TrackingDebugViewEventView.Layout
        get() = lazyLayout.value

    @VisibleForTesting
    fun toLayout(model: TrackingDebugViewEventModel): TrackingDebugViewEventView.Layout {
        return TrackingDebugViewEventView.Layout(
            name = model.name,
            number = formatNumber(model.number),
            reportTime = formatTime(model.reportTime)
        )
    }

    /**
     * For example, the number 7 becomes "#7".
     */
    private fun formatNumber(n: Int): String = "#$n"

    private fun formatTime(date: Date): String =
        dateFormatter.formatDate(date, "HH:mm:ss.SSS") ?: ""

    fun emitClick() {
        // Because the subject is declared as Subject<in ...>, the caller can pass a subject typed
        // for any supertype, such as all TrackingDebugViewEvent values.
        eventSubject.onNext(TrackingDebugViewEventViewClickEvent(model))
    }

    companion object
}
