/*
 * Reports impressions and clicks of a streaming partner element. Each method builds the same two
 * parameters, element=streaming_partner and link_url from Link.toString. Each then sends them
 * under the shared element_impression or element_click name through NewsTracker with the page
 * metadata, so the two methods differ only in event name.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class StreamingPartnerTracker(private val tracker: NewsTracker) {

    companion object {
        object Keys {
            const val ELEMENT = "element"
            const val LINK_URL = "link_url"
        }

        object Values {
            const val ELEMENT_STREAMING_PARTNER = "streaming_partner"
        }

        object EventNames {
            const val STREAMING_PARTNER_CLICK = "element_click"
            const val STREAMING_PARTNER_IMPRESSION = "element_impression"
        }
    }

    fun trackStreamingPartnerImpression(link: Link, metadata: Metadata?) {
        // The element value is what separates these events from the other element_* events that
        // this package sends under the same names.
        val params = mutableMapOf<String, Any?>(
            Keys.ELEMENT to Values.ELEMENT_STREAMING_PARTNER,
            Keys.LINK_URL to link.toString(),
        )

        tracker.trackEvent(
            FirebaseTrackingEvent(EventNames.STREAMING_PARTNER_IMPRESSION, params),
            metadata,
        )
    }

    fun trackStreamingPartnerClick(link: Link, metadata: Metadata?) {
        // link_url is the Link's toString text, so its exact form depends on the Link
        // implementation.
        val params = mutableMapOf<String, Any?>(
            Keys.ELEMENT to Values.ELEMENT_STREAMING_PARTNER,
            Keys.LINK_URL to link.toString(),
        )

        tracker.trackEvent(
            FirebaseTrackingEvent(EventNames.STREAMING_PARTNER_CLICK, params),
            metadata,
        )
    }
}
