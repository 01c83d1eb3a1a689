/*
 * Sends impression and click events for a sport banner, with the banner name under the element
 * key, through NewsTracker. Other trackers in this package use the same event names, element_click
 * and element_impression, so the element value is what identifies the banner.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class SportBannerTracker(private val tracker: NewsTracker) {

    companion object {
        object Keys {
            const val ELEMENT = "element"
        }

        object EventNames {
            const val BANNER_CLICK = "element_click"
            const val BANNER_IMPRESSION = "element_impression"
        }
    }

    fun trackBannerImpression(metadata: Metadata?, sportBannerName: String?) {
        // A null banner name is kept as a null value in the map, not dropped.
        val params = mutableMapOf<String, Any?>(
            Keys.ELEMENT to sportBannerName,
        )

        tracker.trackEvent(
            FirebaseTrackingEvent(EventNames.BANNER_IMPRESSION, params),
            metadata,
        )
    }

    fun trackBannerClick(metadata: Metadata?, sportBannerName: String?) {
        val params = mutableMapOf<String, Any?>(
            Keys.ELEMENT to sportBannerName,
        )

        tracker.trackEvent(
            FirebaseTrackingEvent(EventNames.BANNER_CLICK, params),
            metadata,
        )
    }
}
