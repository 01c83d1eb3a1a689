/*
 * Builds a CydeVoTracker on top of the app Tracker. Each override turns its CydeVoMetadata into
 * page Metadata with createMetadata and hands it to one Tracker method, while article views also
 * get a bite URL built from the configured base URL. Apart from the captured tracker, neither the
 * mapper nor the returned object keeps state.
 */
package ch.blick.news.submodule.cydevo

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.cydevo.ui.CydeVoMetadata
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoTracker
import ch.blick.news.news.domain.config.NewsDomainConfiguration
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.tracking.Tracker
import ch.blick.news.tracking.livemonitor.LiveMonitorTracker
import okhttp3.HttpUrl

/**
 * Adapts the app-wide Tracker to the CydeVoTracker contract, converting
 * CydeVoMetadata into the shared page Metadata for every tracked call.
 */
internal class CydeVoTrackerMapper {
    /**
     * Arguments are positional, so only context, contextId and path carry CydeVo data. The rest
     * are null, a false flag or a Commenting with null and two false values, and reordering
     * Metadata's constructor could shift these values.
     */
    private fun createMetadata(cydeVoMetadata: CydeVoMetadata): Metadata {
        return Metadata(
            null, null, null, null, null,
            Metadata.Commenting(null, false, false),
            null,
            cydeVoMetadata.context,
            cydeVoMetadata.contextId,
            null, null, null, null, null,
            false,
            null, null, null, null, null, null, null, null, null,
            cydeVoMetadata.path,
            null, null, null, null, null, null, null, null, null, null, null
        )
    }

    fun createTracker(tracker: Tracker) = object : CydeVoTracker {
        // Events sent here use the BITES_CLICK code, whereas trackCustomEvent below sends the same
        // arguments with BITES.
        override fun trackEvent(
            eventValue: String,
            metadata: CydeVoMetadata,
        ) = tracker.sendLiveMonitorEvent(
            eventCode = LiveMonitorTracker.EventCode.BITES_CLICK,
            eventValue = eventValue,
            metadata = createMetadata(metadata),
        )

        // The single id is wrapped in a one-element list.
        override fun trackAureusOffer(aureusOfferId: String) {
            tracker.trackAureusOfferIds(aureusOfferIds = listOf(aureusOfferId))
        }

        override fun trackFirebaseEvent(
            event: FirebaseTrackingEvent,
            metadata: CydeVoMetadata,
        ) = tracker.trackFirebaseEvent(event, createMetadata(metadata))

        override fun trackCustomEvent(
            eventValue: String,
            metadata: CydeVoMetadata,
        ) = tracker.sendLiveMonitorEvent(
            eventCode = LiveMonitorTracker.EventCode.BITES,
            eventValue = eventValue,
            metadata = createMetadata(metadata),
        )

        override fun trackArticleView(articleId: String, aureusOfferId: String?) = tracker.trackAureusOffer(
            aureusOfferId,
            articleId,
            createBiteUrl(articleId),
            articleId
        )

        // Replaces any fragment of the base URL with bid=<id>; for id 42 the result is the base
        // URL followed by #bid=42.
        private fun createBiteUrl(biteId: String): HttpUrl = NewsDomainConfiguration.Url.baseUrl
            .newBuilder()
            .encodedFragment("bid=$biteId")
            .build()
    }
}
