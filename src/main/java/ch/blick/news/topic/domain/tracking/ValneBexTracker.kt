/*
 * Sends a follow_team event to NewsTracker for a new topic subscription. The event carries the
 * subscription id, its channels joined into one comma-separated string, and a topic type value
 * that the caller passes in separately.
 */
package ch.blick.news.topic.domain.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription

class ValneBexTracker(
    private val tracker: NewsTracker
) {

    @VisibleForTesting
    fun formatChannels(topicChannels: Set<String>) = topicChannels.joinToString(",")

    /**
     * The type comes from its own parameter, not from the subscription, so callers must pass the
     * TopicEntity.Type that matches the subscribed topic.
     */
    fun trackFollow(
        metadata: Metadata?,
        subscription: TopicSubscription,
        topicEntityType: TopicEntity.Type,
    ) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventName.FOLLOW_TEAM,
                params = mutableMapOf(
                    Keys.ENTITY_ID to subscription.id,
                    Keys.SUBSCRIPTION_OPTIONS to formatChannels(subscription.channels),
                    Keys.TARGET_CONTENT_SUB_TYPE to topicEntityType.value,
                )
            ),
            metadata
        )
    }

    companion object {
        object EventName {
            const val FOLLOW_TEAM = "follow_team"
        }

        object Keys {
            const val ENTITY_ID = "entity_id"
            const val SUBSCRIPTION_OPTIONS = "subscription_options"
            const val TARGET_CONTENT_SUB_TYPE = "targetContentSubType"
        }
    }
}
