/*
 * Collects tracking event reports into a growing list that callers can read once or observe.
 * publishReport pushes each report into a PublishSubject. The Disposable from subscribeToReports
 * zips each report with the latest list held in a BehaviorSubject, appends it, and feeds the list
 * back into that subject. subscribeToReports must run before reports are published, because the
 * PublishSubject does not replay earlier reports.
 */
package ch.blick.news.tracking.firebase.report

import ch.blick.news.base.tracking.FirebaseTrackingEventReport
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class FirebaseTrackingEventReportRepository(
    private val computationScheduler: Scheduler,
) {
    private val reportSubject: Subject<FirebaseTrackingEventReport> = PublishSubject.create()
    /**
     * Starts with an empty list, so the first published report has a list to zip with.
     */
    private val reportsSubject = BehaviorSubject.createDefault<MutableList<FirebaseTrackingEventReport>>(ArrayList())

    /**
     * Set only when the zip chain is subscribed and never reset, even after the Disposable is
     * disposed.
     */
    private var subscribed: Boolean = false

    fun publishReport(report: FirebaseTrackingEventReport) {
        reportSubject.onNext(report)
    }

    fun getReports(): List<FirebaseTrackingEventReport> = reportsSubject.value ?: emptyList()

    /**
     * hide() keeps callers from pushing into the subject. The cast only widens the element type
     * from MutableList to List.
     */
    fun observeReports(): Observable<List<FirebaseTrackingEventReport>> =
        reportsSubject.hide() as Observable<List<FirebaseTrackingEventReport>>

    fun isSubscribed(): Boolean = subscribed

    fun subscribeToReports(): Disposable {
        // Each new report is paired with the latest list, appended to it and the list is emitted again
        return Observable
            .zip(reportSubject, reportsSubject) { newReport: FirebaseTrackingEventReport, reports: MutableList<FirebaseTrackingEventReport> ->
                reports.add(newReport)
                // The same list instance is mutated and re-emitted. For example, [a] plus new
                // report b becomes [a, b]. That emission supplies the pairing for the next report,
                // which keeps the zip in step.
                reports
            }
            .subscribeOn(computationScheduler)
            .doOnSubscribe {
                subscribed = true
            }
            .subscribe(
                { reports ->
                    reportsSubject.onNext(reports)
                },
                { e ->
                    Timber.e(e)
                },
            )
    }

    companion object
}
