/*
 * Forwards recommendation deboost events to the app Tracker, recording them as content tracking
 * for the given offer and content ids.
 */
package ch.blick.news.submodule.recommendations

import ch.blick.news.recommendations.domain.contract.dependency.RecommendationsTracker
import ch.blick.news.tracking.Tracker

class RecommendationsTrackerImpl(
    private val tracker: Tracker,
) : RecommendationsTracker {

    override fun trackDeboost(aureusOfferId: String, contentId: String) {
        tracker.trackAureusContent(aureusOfferId = aureusOfferId, contentId = contentId)
    }
}
