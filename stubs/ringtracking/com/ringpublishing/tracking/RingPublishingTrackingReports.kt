// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): the page view, click,
// impression, user data and keep-alive reports, as events for the queue of RingPublishingTracking.
package com.ringpublishing.tracking

import com.ringpublishing.tracking.data.ContentMetadata
import com.ringpublishing.tracking.data.ContentPageViewSource
import com.ringpublishing.tracking.data.Event
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import java.net.URL

private const val SYSTEM = "RingPublishingTracking"

fun RingPublishingTracking.reportContentClick(
    selectedElementName: String,
    publicationUrl: URL,
    contentIdentifier: String,
    aureusOfferId: String? = null,
) {
    reportEvent(
        Event(
            SYSTEM,
            "Click",
            mapOf(
                "selectedElementName" to selectedElementName,
                "publicationUrl" to publicationUrl.toString(),
                "contentId" to contentIdentifier,
                "aureusOfferId" to aureusOfferId,
            ),
        )
    )
}

fun RingPublishingTracking.reportAureusOffersImpressions(offerIds: List<String>) {
    reportEvent(Event(SYSTEM, "AureusOffersImpressions", mapOf("offerIds" to offerIds)))
}

fun RingPublishingTracking.reportPageView(currentStructurePath: List<String>, partiallyReloaded: Boolean) {
    reportEvent(
        Event(
            SYSTEM,
            "PageView",
            mapOf("structurePath" to currentStructurePath.joinToString("/"), "partiallyReloaded" to partiallyReloaded),
        )
    )
}

/** Reports the page view and starts the keep-alive reports of that content page. */
fun RingPublishingTracking.reportContentPageView(
    contentMetadata: ContentMetadata,
    pageViewSource: ContentPageViewSource,
    currentStructurePath: List<String>,
    partiallyReloaded: Boolean,
    keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
) {
    reportEvent(
        Event(
            SYSTEM,
            "ContentPageView",
            mapOf(
                "publicationId" to contentMetadata.publicationId,
                "publicationUrl" to contentMetadata.publicationUrl.toString(),
                "sourceSystemName" to contentMetadata.sourceSystemName,
                "contentWasPaidFor" to contentMetadata.contentWasPaidFor,
                "contentId" to contentMetadata.contentId,
                "source" to pageViewSource.value,
                "structurePath" to currentStructurePath.joinToString("/"),
                "partiallyReloaded" to partiallyReloaded,
            ),
        )
    )
    startKeepAlive(contentMetadata, keepAliveDataSource)
}

fun RingPublishingTracking.updateUserData(ssoSystemName: String, userId: String?, userEmail: String?) {
    reportEvent(
        Event(SYSTEM, "UserData", mapOf("sso" to ssoSystemName, "userId" to userId, "email" to userEmail))
    )
}

fun RingPublishingTracking.pauseContentKeepAliveTracking() {
    pauseKeepAlive()
}

fun RingPublishingTracking.resumeContentKeepAliveTracking() {
    resumeKeepAlive()
}

fun RingPublishingTracking.stopContentKeepAliveTracking() {
    stopKeepAlive()
}
