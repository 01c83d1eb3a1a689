/*
 * Sends Firebase events for the gift share button, one for impressions and one for clicks. Both
 * events carry the same element and method values, and they put the number of shares still
 * available into element_status. A null count still adds the key, with a null value.
 */
package ch.blick.news.news.subscription.pelneto.tracker

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class ArticleGiftLinkSharingTracker(
    private val tracker: NewsTracker
) {

    fun trackShareClick(availableShares: Int?, metadata: Metadata?) {
        trackElementClick(availableShares, metadata)
    }

    /**
     * Used when no share count is known, so element_status is sent as null.
     */
    fun trackShareClickDefault(metadata: Metadata?) {
        trackElementClick(null, metadata)
    }

    fun trackImpression(availableShares: Int?, metadata: Metadata?) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventName.ELEMENT_IMPRESSION,
                params = mutableMapOf(
                    ParameterName.ELEMENT to ParameterValue.ARTICLE_SHARE_TOP,
                    ParameterName.METHOD to ParameterValue.BLICK_PLUS_GIFT,
                    ParameterName.ELEMENT_STATUS to availableShares?.toString()
                )
            ),
            metadata = metadata
        )
    }

    /**
     * Both public click methods delegate here, and it builds the same parameters as
     * trackImpression except for the event name.
     */
    @VisibleForTesting
    fun trackElementClick(availableShares: Int?, metadata: Metadata?) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventName.ELEMENT_CLICK,
                params = mutableMapOf(
                    ParameterName.ELEMENT to ParameterValue.ARTICLE_SHARE_TOP,
                    ParameterName.METHOD to ParameterValue.BLICK_PLUS_GIFT,
                    ParameterName.ELEMENT_STATUS to availableShares?.toString()
                )
            ),
            metadata = metadata
        )
    }

    /**
     * Event and parameter names shared by all three tracking paths, so impressions and clicks stay
     * consistent in analytics.
     */
    companion object {
        object EventName {
            const val ELEMENT_CLICK = "element_click"
            const val ELEMENT_IMPRESSION = "element_impression"
        }

        object ParameterName {
            const val ELEMENT = "element"
            const val METHOD = "method"
            const val ELEMENT_STATUS = "element_status"
        }

        object ParameterValue {
            const val ARTICLE_SHARE_TOP = "article_share_top"
            const val BLICK_PLUS_GIFT = "blickplus_gift"
        }
    }
}
