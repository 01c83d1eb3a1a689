/*
 * Reports commenting actions on an article to the news tracker. Each public method builds the same
 * three-entry parameter map through buildEventParams, wraps it in a FirebaseTrackingEvent with an
 * action-specific event name and also passes the article metadata to the tracker.
 */
package ch.blick.news.news.commenting.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class CommentingTracker(private val tracker: NewsTracker) {

    fun trackAddCommentAnswer(metadata: Metadata) {
        val params = buildEventParams("add_comment_answer", metadata)
        tracker.trackEvent(FirebaseTrackingEvent("article_add_comment_answer", params), metadata)
    }

    fun trackAddComment(metadata: Metadata) {
        val params = buildEventParams("add_comment", metadata)
        tracker.trackEvent(FirebaseTrackingEvent("article_add_comment", params), metadata)
    }

    /**
     * For reaction events the action parameter is the reaction's value rather than a fixed string,
     * so adding and removing the same reaction differ only by event name.
     */
    fun trackAddReactionComment(metadata: Metadata, reaction: Reaction) {
        val params = buildEventParams(reaction.value, metadata)
        tracker.trackEvent(FirebaseTrackingEvent("article_add_reaction_comment", params), metadata)
    }

    fun trackImpressionComment(metadata: Metadata) {
        val params = buildEventParams("impression_comment", metadata)
        tracker.trackEvent(FirebaseTrackingEvent("article_impression_comment", params), metadata)
    }

    fun trackRemoveReactionComment(metadata: Metadata, reaction: Reaction) {
        val params = buildEventParams(reaction.value, metadata)
        tracker.trackEvent(FirebaseTrackingEvent("article_remove_reaction_comment", params), metadata)
    }

    @VisibleForTesting
    fun buildEventParams(action: String, metadata: Metadata): Map<String, Any> =
        mutableMapOf<String, Any>().apply {
            put("eventAction", action)
            put("eventCategory", "article")
            // The label joins id and title with a colon, so id 42 and title "Foo" give "42:Foo".
            put("eventLabel", "${metadata.id}:${metadata.title}")
        }

    companion object
}
