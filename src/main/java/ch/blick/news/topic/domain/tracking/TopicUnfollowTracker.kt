/*
 * Sends an unfollow_team event to NewsTracker. Its parameters are the topic's id and its type
 * value, and the caller's metadata goes with it.
 */
package ch.blick.news.topic.domain.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.topicDomain.entity.TopicEntity

class TopicUnfollowTracker(
    private val tracker: NewsTracker
) {

    /**
     * Unlike the follow event in ValneBexTracker, no subscription options are sent here, only the
     * id and the type.
     */
    fun trackUnfollow(metadata: Metadata?, topicEntity: TopicEntity) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventName.UNFOLLOW_TEAM,
                params = mutableMapOf(
                    Keys.ENTITY_ID to topicEntity.id,
                    Keys.TARGET_CONTENT_SUB_TYPE to topicEntity.type.value,
                )
            ),
            metadata
        )
    }

    companion object {
        object EventName {
            const val UNFOLLOW_TEAM = "unfollow_team"
        }

        object Keys {
            /**
             * This is the same key string that ValneBexTracker uses, so follow and unfollow events
             * share the id parameter name.
             */
            const val ENTITY_ID = "entity_id"
            /**
             * Camel case, unlike ENTITY_ID; same string as the key in ValneBexTracker.
             */
            const val TARGET_CONTENT_SUB_TYPE = "targetContentSubType"
        }
    }
}
