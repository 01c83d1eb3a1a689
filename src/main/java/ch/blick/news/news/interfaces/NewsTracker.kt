/*
 * Declares the tracking calls screens make, such as page and article views, searches, clicks,
 * logins, live monitor events and offer impressions. Most calls take nullable Metadata as context.
 * trackArticleView also takes a keep-alive data source from the Ring Publishing tracking library.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata

import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource

import okhttp3.HttpUrl

interface NewsTracker {

    fun trackSearch(searchTerm: String)
    fun trackPageView(path: String, title: String)
    fun trackStructureChange(
        isPartiallyReloaded: Boolean,
        metadata: Metadata?,
    )

    fun trackMessage(message: String)
    fun trackArticleOpen(articleId: String, articleUrl: String, isPremium: Boolean)
    fun trackLogin()
    fun trackLogout()
    fun trackParams(parameters: Map<String, String>?)
    fun trackEvent(
        event: FirebaseTrackingEvent,
        metadata: Metadata?
    )

    fun trackLiveMonitor(
        eventCode: LiveMonitor.EventCode,
        eventValue: String,
        metadata: Metadata?
    )

    fun trackScreenView()
    /**
     * isPartiallyReloaded appears here and in trackStructureChange to tell partial reloads apart
     * from full loads. The path list is mutable, so the tracker receives a list it is able to
     * change.
     */
    fun trackArticleView(
        articleId: String,
        articleUrl: String,
        currentStructurePathList: MutableList<String>,
        isPartiallyReloaded: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource
    )

    fun trackElementClick(
        aureusOfferId: String?,
        contentId: String,
        publicationUrl: HttpUrl,
        selectedElementName: String?,
    )

    fun trackOfferImpressions(aureusOfferIds: List<String>)

    /**
     * Groups the event codes accepted by trackLiveMonitor.
     */
    object LiveMonitor {
        enum class EventCode {
            BITES,
            BITES_CLICK,
            VIDEO
        }
    }
}
