package ch.blick.news.news.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter

class TeaserTracker(
    private val htmlTextFormatter: HtmlTextFormatter,
    private val tracker: NewsTracker
) {

    companion object {
        internal object EventCategory {
            const val ARTICLE_TEASER = "article_teaser"
            const val VIDEO_TEASER = "video_teaser"
        }

        internal object Event {
            const val IMPRESSION = "teaser_impression"
            const val CLICK = "teaser_click"
        }

        internal object EventAction {
            const val IMPRESSION = "impression"
            const val CLICK = "click"
        }

        /**
         * These are the parameter keys sent with every click and impression event.
         */
        internal object Key {
            const val ACTION = "eventAction"
            const val CATEGORY = "eventCategory"
            const val LABEL = "eventLabel"
            const val LINK_URL = "link_url"
        }
    }

    fun trackClick(
        articleId: String?,
        metadata: Metadata?,
        link: Link,
        title: String
    ) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                Event.CLICK,
                buildParams(
                    articleId = articleId,
                    eventAction = EventAction.CLICK,
                    metadata = metadata,
                    link = link,
                    title = title
                )
            ), metadata
        )
    }

    fun trackImpression(
        articleId: String?,
        metadata: Metadata?,
        link: Link,
        title: String
    ) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                Event.IMPRESSION,
                buildParams(
                    articleId = articleId,
                    eventAction = EventAction.IMPRESSION,
                    metadata = metadata,
                    link = link,
                    title = title
                )
            ), metadata
        )
    }

    @VisibleForTesting
    fun cleanTitle(title: String): String {
        // Newlines left after the formatter runs are removed with no space inserted, so plain text
        // "Foo\nBar" becomes "FooBar" and the label stays on one line.
        return htmlTextFormatter.toPlainText(title).replace("\n", "")
    }

    @VisibleForTesting
    fun contentType(metadata: Metadata?): String {
        // Only a VIDEO target type yields video_teaser; null metadata, a null type or any other
        // type falls back to article_teaser.
        return when (metadata?.targetContentType) {
            Metadata.TargetContentType.VIDEO -> EventCategory.VIDEO_TEASER
            else -> EventCategory.ARTICLE_TEASER
        }
    }

    @VisibleForTesting
    fun buildLabel(articleId: String?, title: String): String {
        // A null id becomes an empty string, so the label still starts with a colon: id "123" and
        // title "Hello" give "123:Hello", while a null id gives ":Hello".
        return "${articleId.orEmpty()}:${cleanTitle(title)}"
    }

    private fun buildParams(
        articleId: String?,
        eventAction: String,
        metadata: Metadata?,
        link: Link,
        title: String
    ): MutableMap<String, Any> {
        // A new mutable map is built for each event; the URL comes from link.toString(), so its
        // format depends on Link.
        return mutableMapOf(
            Key.ACTION to eventAction,
            Key.CATEGORY to contentType(metadata),
            Key.LABEL to buildLabel(articleId, title),
            Key.LINK_URL to link.toString()
        )
    }
}
