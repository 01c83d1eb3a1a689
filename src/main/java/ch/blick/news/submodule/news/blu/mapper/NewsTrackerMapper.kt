/*
 * Adapts the app-wide Tracker to the NewsTracker interface that the news module depends on.
 * mapToNewsTracker returns an anonymous object that captures the given tracker. Each override
 * passes its arguments straight to one Tracker method, often under a different name. The only
 * conversion is the live monitor event code, which a private extension translates between the two
 * enum types before it is forwarded.
 */
package ch.blick.news.submodule.news.blu.mapper

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.tracking.Tracker
import ch.blick.news.tracking.livemonitor.LiveMonitorTracker
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import okhttp3.HttpUrl

class NewsTrackerMapper {
    /**
     * Holds no state of its own: each call builds a new adapter bound to the tracker passed in.
     */
    fun mapToNewsTracker(tracker: Tracker): NewsTracker {
        return object : NewsTracker {

            override fun trackEvent(event: FirebaseTrackingEvent, metadata: Metadata?) {
                tracker.trackFirebaseEvent(event, metadata)
            }

            /**
             * The Tracker method names here do not match the interface names, so this class is the
             * only place that pairs them.
             */
            override fun trackScreenView() {
                tracker.trackKropkaView()
            }

            override fun trackArticleView(
                articleId: String,
                articleUrl: String,
                currentStructurePathList: MutableList<String>,
                isPartiallyReloaded: Boolean,
                keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
            ) {

                tracker.trackArticleView(
                    articleId,
                    articleUrl,
                    currentStructurePathList,
                    isPartiallyReloaded,
                    keepAliveDataSource
                )
            }

            override fun trackSearch(searchQuery: String) {
                tracker.trackSearch(searchQuery)
            }

            override fun trackOfferImpressions(aureusOfferIds: List<String>) {
                tracker.trackAureusOfferIds(aureusOfferIds)
            }

            override fun trackPageView(path: String, title: String) {
                tracker.trackPageView(path, title)
            }

            /**
             * A structure change is reported to the tracker as a partial reload, with the flag and
             * metadata unchanged.
             */
            override fun trackStructureChange(isPartiallyReloaded: Boolean, metadata: Metadata?) {
                tracker.trackPartialReload(isPartiallyReloaded, metadata)
            }

            /**
             * Messages are not tracked as events; they go to the tracker's crash log.
             */
            override fun trackMessage(message: String) {
                tracker.logCrashMessage(message)
            }

            override fun trackArticleOpen(articleId: String, articleUrl: String, isPremium: Boolean) {
                tracker.trackProlitterisArticle(articleId, articleUrl, isPremium)
            }

            override fun trackLogin() {
                tracker.trackKropkaHit()
            }

            override fun trackLogout() {
                tracker.trackKropkaPing()
            }

            override fun trackParams(param: Map<String, String>?) {
                tracker.trackComScoreEvent(param)
            }

            /**
             * Only the event code needs converting; the value and metadata pass through by name.
             */
            override fun trackLiveMonitor(eventCode: NewsTracker.LiveMonitor.EventCode, eventValue: String, metadata: Metadata?) {
                tracker.sendLiveMonitorEvent(
                    eventCode = eventCode.toLiveMonitorEventCode(),
                    eventValue = eventValue,
                    metadata = metadata
                )
            }

            override fun trackElementClick(aureusOfferId: String?, contentId: String, publicationUrl: HttpUrl, selectedElementName: String?) {
                tracker.trackAureusOffer(aureusOfferId, contentId, publicationUrl, selectedElementName)
            }

            /**
             * Because this when is an expression with no else branch, adding a constant to
             * NewsTracker.LiveMonitor.EventCode stops compilation here until it is given a
             * LiveMonitorTracker code. For example, VIDEO maps to VIDEO.
             */
            private fun NewsTracker.LiveMonitor.EventCode.toLiveMonitorEventCode(): LiveMonitorTracker.EventCode = when(this) {
                NewsTracker.LiveMonitor.EventCode.BITES -> LiveMonitorTracker.EventCode.BITES
                NewsTracker.LiveMonitor.EventCode.BITES_CLICK -> LiveMonitorTracker.EventCode.BITES_CLICK
                NewsTracker.LiveMonitor.EventCode.VIDEO -> LiveMonitorTracker.EventCode.VIDEO
            }
        }
    }
}
