/*
 * Adapts the tracking report repository to the news-side interface without holding state.
 */
package ch.blick.news.submodule.news.blu.mapper

import ch.blick.news.base.tracking.FirebaseTrackingEventReport
import ch.blick.news.news.interfaces.NewsFirebaseTrackingEventReportRepository
import ch.blick.news.tracking.firebase.report.FirebaseTrackingEventReportRepository
import io.reactivex.Observable

internal class NewsFirebaseTrackingEventReportRepositoryMapper {
    fun mapToNewsFirebaseTrackingEventReportRepository(firebaseTrackingEventReportRepository: FirebaseTrackingEventReportRepository): NewsFirebaseTrackingEventReportRepository =
        object : NewsFirebaseTrackingEventReportRepository {
            // Returns the list from getReports directly as a one-off read, whereas observeReports
            // hands back the repository's stream for callers that need later changes.
            override fun getPendingReports(): List<FirebaseTrackingEventReport> = firebaseTrackingEventReportRepository.getReports()
            override fun observeReports(): Observable<List<FirebaseTrackingEventReport>> = firebaseTrackingEventReportRepository.observeReports()
        }
}
