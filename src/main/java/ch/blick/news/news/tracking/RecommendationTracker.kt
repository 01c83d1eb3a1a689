/*
 * Reports recommended content to Firebase. A link that is chosen sends select_content, and a link
 * that is shown sends content_impression. Both events are keyed by the link's text form and the
 * placement string passed in, and both go to NewsTracker with the metadata.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class RecommendationTracker(private val tracker: NewsTracker) {

    companion object {
        object Key {
            const val LINK_ID = "link_id"
            const val PLACEMENT = "placement"
        }

        object Event {
            const val SELECT_CONTENT = "select_content"
            const val CONTENT_IMPRESSION = "content_impression"
        }
    }

    fun trackContentSelect(link: Link, metadata: Metadata?, placement: String) {
        // link_id is whatever Link.toString returns, so the form of the id depends on the Link
        // implementation.
        val params = mutableMapOf<String, Any?>(
            Key.LINK_ID to link.toString(),
            Key.PLACEMENT to placement,
        )
        val event = FirebaseTrackingEvent(Event.SELECT_CONTENT, params)
        tracker.trackEvent(event, metadata = metadata)
    }

    fun trackContentImpression(link: Link?, metadata: Metadata?, placement: String) {
        // Link may be null here. Kotlin's toString on a null reference yields the text "null", so
        // link_id is then that string, not a missing value.
        val params = mutableMapOf<String, Any?>(
            Key.LINK_ID to link.toString(),
            Key.PLACEMENT to placement,
        )
        val event = FirebaseTrackingEvent(Event.CONTENT_IMPRESSION, params)
        tracker.trackEvent(event, metadata = metadata)
    }
}
