/*
 * Tracks taps on inline article links in a brand box. It turns the link's path into the eventLabel
 * through PathFormatter and sends a click_inlineArticle event under the related_content category
 * with the given metadata.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.blu.formatter.PathFormatter
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class BrandBoxTracker(
    private val pathFormatter: PathFormatter,
    private val tracker: NewsTracker
) {

    /**
     * The parameter type is Link.Path, so the label always comes from a path string.
     */
    fun trackInlineArticleClick(link: Link.Path, metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.InlineArticle,
            params = mutableMapOf(
                Key.EventAction to EventAction.InlineArticle,
                Key.EventCategory to EventCategory.RelatedContent,
                Key.EventLabel to pathFormatter.formatPath(link.path)
            )
        )
        tracker.trackEvent(event, metadata)
    }

    /**
     * Event name, keys and values match those in HtmlTextBodyTracker, so apart from the metadata
     * these clicks look the same in analytics as inline article clicks there.
     */
    companion object {
        object Event {
            const val InlineArticle = "click_inlineArticle"
        }

        object EventAction {
            const val InlineArticle = "inlineArticle"
        }

        object EventCategory {
            const val RelatedContent = "related_content"
        }

        object Key {
            const val EventAction = "eventAction"
            const val EventCategory = "eventCategory"
            const val EventLabel = "eventLabel"
        }
    }

}
