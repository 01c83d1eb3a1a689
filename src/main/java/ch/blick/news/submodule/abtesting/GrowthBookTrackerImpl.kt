/*
 * Reports that an experiment was shown by sending a Firebase event named experiment_viewed through
 * Tracker. The event carries the experiment id and the variant number.
 */
package ch.blick.news.submodule.abtesting

import androidx.annotation.VisibleForTesting
import ch.blick.news.abtesting.data.contract.dependency.GrowthBookTracker
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.tracking.Tracker

class GrowthBookTrackerImpl(
    private val tracker: Tracker
) : GrowthBookTracker {

    override fun trackExperiment(experimentId: String, variantId: Int) {
        // The params map mixes a String and an Int value under the keys experiment_id and
        // variation_id; null is passed as the tracker's second argument.
        tracker.trackFirebaseEvent(
            FirebaseTrackingEvent(
                name = EventName.EXPERIMENT_VIEWED,
                params = mutableMapOf(
                    Keys.EXPERIMENT_ID to experimentId,
                    Keys.VARIANTS_ID to variantId
                )
            ),
            null
        )
    }

    /**
     * The event name and keys are visible to tests, so tests can check the exact event sent.
     */
    @VisibleForTesting
    companion object {

        internal object Keys {
            const val EXPERIMENT_ID = "experiment_id"
            const val VARIANTS_ID = "variation_id"
        }

        internal object EventName {
            const val EXPERIMENT_VIEWED = "experiment_viewed"
        }
    }

}
