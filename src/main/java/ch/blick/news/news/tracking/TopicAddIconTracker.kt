package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class TopicAddIconTracker(private val tracker: NewsTracker) {
    /**
     * The id goes out unchanged; an empty string is sent as it is, with no check.
     */
    fun trackAddTeam(metadata: Metadata?, topicEntityId: String) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventName.ADD_TEAM,
                params = mutableMapOf(Keys.ENTITY_ID to topicEntityId)
            ),
            metadata
        )
    }

    companion object {
        internal object EventName {
            const val ADD_TEAM = "add_team"
        }

        internal object Keys {
            const val ENTITY_ID = "entity_id"
        }
    }
}
