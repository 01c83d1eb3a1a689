package ch.blick.news.news.tracking

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.blu.formatter.PathFormatter
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class TextBoxTracker(private val pathFormatter: PathFormatter, private val tracker: NewsTracker) {

    /**
     * Only a Link.Path is accepted, because the label is built from its path field; other link
     * kinds cannot be passed here.
     */
    fun trackInlineClick(link: Link.Path, metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            Event.INLINE_ARTICLE,
            mutableMapOf(
                Key.ACTION to EventAction.INLINE_ARTICLE,
                Key.CATEGORY to EventCategory.RELATED_CONTENT,
                Key.LABEL to pathFormatter.formatPath(link.path)
            )
        )
        tracker.trackEvent(
            event,
            metadata
        )
    }

    companion object {
        internal object Event {
            const val INLINE_ARTICLE = "click_inlineArticle"
        }

        internal object EventAction {
            const val INLINE_ARTICLE = "inlineArticle"
        }

        internal object EventCategory {
            const val RELATED_CONTENT = "related_content"
        }

        internal object Key {
            const val ACTION = "eventAction"
            const val CATEGORY = "eventCategory"
            const val LABEL = "eventLabel"
        }
    }
}
