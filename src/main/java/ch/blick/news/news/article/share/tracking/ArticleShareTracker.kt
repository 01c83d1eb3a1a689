/*
 * Reports article share actions as Firebase tracking events. Each public entry point passes a
 * medium and optional metadata into trackShare, which builds the parameter map and forwards the
 * event, together with the metadata, to NewsTracker.
 */
package ch.blick.news.news.article.share.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class ArticleShareTracker(private val tracker: NewsTracker) {

    companion object {
        private const val ACTION = "article_share"
        private const val EVENT_ACTION = "eventAction"
        private const val EVENT_CATEGORY = "eventCategory"
        private const val EVENT_LABEL = "eventLabel"
        private const val CATEGORY = "article"
        private const val DEFAULT_EVENT_LABEL = ""
    }

    /**
     * The application name becomes the medium, so it ends up as the suffix of the event action.
     */
    fun trackShareTo(applicationName: String, metadata: Metadata?) {
        trackShare(applicationName, metadata)
    }

    /**
     * A copy is tracked under the medium "copy", which gives the action "article_share_copy".
     */
    fun trackCopy(metadata: Metadata?) {
        trackShare("copy", metadata)
    }

    @VisibleForTesting
    fun trackShare(medium: String, metadata: Metadata?) {
        val trackingParams = buildTrackingParams(ACTION, medium, metadata)
        val event = FirebaseTrackingEvent(ACTION, trackingParams)
        tracker.trackEvent(event, metadata)
    }

    @VisibleForTesting
    fun buildTrackingParams(
        action: String,
        medium: String,
        metadata: Metadata?
    ): Map<String, Any> {
        // For example, action "article_share", medium "mail" and metadata with id 5 and title "Hi"
        // give eventAction "article_share_mail", eventCategory "article" and eventLabel "5:Hi".
        // Null metadata gives the default label.
        return mutableMapOf(
            EVENT_ACTION to "${action}_$medium",
            EVENT_CATEGORY to CATEGORY,
            EVENT_LABEL to (metadata?.run { "$id:$title" } ?: DEFAULT_EVENT_LABEL)
        )
    }

}
