/*
 * Sends Firebase events for an AI article summary: an impression, and clicks labelled expand or
 * collapse, each tagged with the ressort from the optional metadata. trackExpand and trackCollapse
 * are thin wrappers over trackButtonClick with no link. trackButtonClick is public, so other
 * labels or a link can also be passed.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class AiArticleSummaryTracker(
    private val tracker: NewsTracker
) {

    fun trackExpand(metadata: Metadata?) {
        trackButtonClick(buttonLabel = Value.Expand, link = null, metadata = metadata)
    }

    fun trackCollapse(metadata: Metadata?) {
        trackButtonClick(buttonLabel = Value.Collapse, link = null, metadata = metadata)
    }

    /**
     * buttonLabel and link may be null. The keys are still added, with null values, so every click
     * event has the same three keys.
     */
    fun trackButtonClick(buttonLabel: String?, link: Link?, metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.Click,
            params = mutableMapOf(
                Key.AnalyticsRessort to metadata?.ressort,
                Key.ButtonLabel to buttonLabel,
                Key.LinkUrl to link?.toString(),
            )
        )
        tracker.trackEvent(event, metadata)
    }

    /**
     * The impression carries only the ressort, with no label or link key.
     */
    fun trackImpression(metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.Impression,
            params = mutableMapOf(
                Key.AnalyticsRessort to metadata?.ressort,
            )
        )
        tracker.trackEvent(event, metadata)
    }

    companion object {
        object Event {
            const val Impression = "article_summary_impression"
            const val Click = "article_summary_click"
        }

        object Key {
            const val ButtonLabel = "button_label"
            const val LinkUrl = "link_url"
            const val AnalyticsRessort = "analyticsRessort"
        }

        object Value {
            const val Collapse = "collapse"
            const val Expand = "expand"
        }
    }

}
