/*
 * Tracks impressions and clicks of a table sponsoring element. It sends element=table_sponsoring
 * and the sponsor link's text as link_url under the shared element_impression or element_click
 * event names. Both methods build the same map and pass it with the page metadata to NewsTracker,
 * and only the event name differs.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class WelriTorSponsorTracker(private val tracker: NewsTracker) {

    companion object {
        object Keys {
            const val ELEMENT = "element"
            const val LINK_URL = "link_url"
        }

        object Values {
            const val ELEMENT_TABLE_SPONSORING = "table_sponsoring"
        }

        object EventNames {
            const val TABLE_SPONSORING_CLICK = "element_click"
            const val TABLE_SPONSORING_IMPRESSION = "element_impression"
        }
    }

    fun trackTableSponsorImpression(link: Link, metadata: Metadata?) {
        // link_url comes from Link.toString, so its exact form depends on the Link implementation.
        val params = mutableMapOf<String, Any?>(
            Keys.ELEMENT to Values.ELEMENT_TABLE_SPONSORING,
            Keys.LINK_URL to link.toString(),
        )

        tracker.trackEvent(
            FirebaseTrackingEvent(EventNames.TABLE_SPONSORING_IMPRESSION, params),
            metadata,
        )
    }

    fun trackTableSponsorClick(link: Link, metadata: Metadata?) {
        // The element value table_sponsoring is what separates these clicks from the other
        // element_click events in this package.
        val params = mutableMapOf<String, Any?>(
            Keys.ELEMENT to Values.ELEMENT_TABLE_SPONSORING,
            Keys.LINK_URL to link.toString(),
        )

        tracker.trackEvent(
            FirebaseTrackingEvent(EventNames.TABLE_SPONSORING_CLICK, params),
            metadata,
        )
    }
}
