/*
 * Sends one my_teams_impression event with no parameters to the NewsTracker, passing along the
 * caller's metadata, which may be null.
 */
package ch.blick.news.topic.domain.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class TopicFollowedTracker(
    private val tracker: NewsTracker
) {

    /**
     * Each call builds a new empty mutable params map, so no map is shared between events.
     */
    fun trackImpression(metadata: Metadata?) =
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventName.MY_TEAMS_IMPRESSION,
                params = mutableMapOf()
            ),
            metadata
        )

    companion object {
        object EventName {
            const val MY_TEAMS_IMPRESSION = "my_teams_impression"
        }
    }
}
