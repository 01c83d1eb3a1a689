/*
 * Supplies Firebase tracking reports both as a one-off pending snapshot and as a stream of report
 * lists.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.base.tracking.FirebaseTrackingEventReport

import io.reactivex.Observable

interface NewsFirebaseTrackingEventReportRepository {
    fun getPendingReports(): List<FirebaseTrackingEventReport>
    fun observeReports(): Observable<List<FirebaseTrackingEventReport>>
}
