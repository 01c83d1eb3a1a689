/*
 * Sends a click_inlineArticle event when an inline article link in an HTML text body is tapped.
 * The event has the fixed inlineArticle action, the related_content category, and the formatted
 * link path as its label.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.blu.formatter.PathFormatter
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class HtmlTextBodyTracker(
    private val pathFormatter: PathFormatter,
    private val tracker: NewsTracker
) {

    /**
     * The path is formatted by PathFormatter before it becomes eventLabel. The metadata is passed
     * on unchanged and may be null.
     */
    fun trackInlineArticleClick(link: Link.Path, metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.InlineArticle,
            params = mutableMapOf(
                Key.EventAction to Value.InlineArticle,
                Key.EventCategory to Value.RelatedContent,
                Key.EventLabel to pathFormatter.formatPath(link.path)
            )
        )
        tracker.trackEvent(event, metadata)
    }

    companion object {
        object Event {
            const val InlineArticle = "click_inlineArticle"
        }

        object Key {
            const val EventAction = "eventAction"
            const val EventCategory = "eventCategory"
            const val EventLabel = "eventLabel"
        }

        /**
         * Both values sit in one object here, while BrandBoxTracker splits them; the strings are
         * identical.
         */
        object Value {
            const val InlineArticle = "inlineArticle"
            const val RelatedContent = "related_content"
        }
    }

}
