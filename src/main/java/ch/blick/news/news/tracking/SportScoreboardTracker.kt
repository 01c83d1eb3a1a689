/*
 * Sends one Firebase event, scoreboard_link_click, when a link inside a scoreboard widget is
 * tapped. It uses a fixed category and action and the link text as label, and goes through
 * NewsTracker with the page metadata.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class SportScoreboardTracker(private val tracker: NewsTracker) {

    companion object {
        object Keys {
            const val EVENT_CATEGORY = "eventCategory"
            const val EVENT_ACTION = "eventAction"
            const val EVENT_LABEL = "eventLabel"
        }

        object LinkClick {
            const val EVENT = "scoreboard_link_click"
            const val CATEGORY = "scoreboard_widget"
            const val ACTION  = "click"
        }
    }

    fun trackScoreboardLinkClick(linkText: String?, metadata: Metadata?) {
        // linkText is nullable and goes in unchanged, so a link without text produces a null
        // label.
        val params = mutableMapOf<String, Any?>(
            Keys.EVENT_ACTION to LinkClick.ACTION,
            Keys.EVENT_CATEGORY to LinkClick.CATEGORY,
            Keys.EVENT_LABEL to linkText,
        )

        tracker.trackEvent(
            FirebaseTrackingEvent(LinkClick.EVENT, params),
            metadata,
        )
    }
}
