/*
 * Tracks impressions and taps on the live activity control of a sport scoreboard. Both public
 * methods first reduce the onboarding flag and the LiveActivityState to a short state label with
 * liveActivityStateLabel. They then send element=live_activity plus that label as element_state,
 * under the shared element_impression or element_click event name. Because the mapping lives in
 * one method, both events always report the same state for the same inputs.
 */
package ch.blick.news.news.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel

class SportLiveActivityTracker(private val tracker: NewsTracker) {

    companion object {
        object Keys {
            const val ELEMENT = "element"
            const val ELEMENT_STATE = "element_state"
        }

        object Values {
            const val ELEMENT_LIVE_ACTIVITY = "live_activity"
        }

        object EventNames {
            const val LIVE_ACTIVITY_CLICK = "element_click"
            const val LIVE_ACTIVITY_IMPRESSION = "element_impression"
        }
    }

    fun trackRiveAnimationImpression(
        isOnboardingVisible: Boolean,
        liveActivityState: SportScoreboardViewModel.LiveActivityState,
        metadata: Metadata?,
    ) {
        val elementState = liveActivityStateLabel(
            isOnboardingVisible = isOnboardingVisible,
            liveActivityState = liveActivityState,
        )

        val params = mutableMapOf<String, Any?>(
            Keys.ELEMENT to Values.ELEMENT_LIVE_ACTIVITY,
            Keys.ELEMENT_STATE to elementState,
        )
        tracker.trackEvent(FirebaseTrackingEvent(EventNames.LIVE_ACTIVITY_IMPRESSION, params), metadata)
    }

    fun trackLiveActivityClick(
        isOnboardingVisible: Boolean,
        liveActivityState: SportScoreboardViewModel.LiveActivityState,
        metadata: Metadata?,
    ) {
        val elementState = liveActivityStateLabel(
            isOnboardingVisible = isOnboardingVisible,
            liveActivityState = liveActivityState,
        )

        val params = mutableMapOf<String, Any?>(
            Keys.ELEMENT to Values.ELEMENT_LIVE_ACTIVITY,
            Keys.ELEMENT_STATE to elementState,
        )
        tracker.trackEvent(FirebaseTrackingEvent(EventNames.LIVE_ACTIVITY_CLICK, params), metadata)
    }

    /**
     * Onboarding wins over any state: with isOnboardingVisible true the result is "onboarding",
     * even when the state is Subscribed. Otherwise the state maps to a label.
     */
    @VisibleForTesting
    fun liveActivityStateLabel(
        isOnboardingVisible: Boolean,
            liveActivityState: SportScoreboardViewModel.LiveActivityState,
    ): String? =
        if (isOnboardingVisible) {
            "onboarding"
        } else {
            // This when is an expression with no else branch, so it must cover every case. A new
            // state or disabled reason has to be given a label here before the code compiles.
            when (liveActivityState) {
                is SportScoreboardViewModel.LiveActivityState.Disabled -> when (liveActivityState.reason) {
                    // Disabled is split by its reason: a missing permission gives
                    // "disabled_system", and being too early gives "disabled_time".
                    SportScoreboardViewModel.LiveActivityState.Disabled.Reason.MISSING_PERMISSION -> {
                        "disabled_system"
                    }

                    SportScoreboardViewModel.LiveActivityState.Disabled.Reason.TOO_EARLY -> {
                        "disabled_time"
                    }
                }

                is SportScoreboardViewModel.LiveActivityState.SubscribedByFollowedTopic -> {
                    "active"
                }

                // Subscribed and SubscribedByFollowedTopic both report "active", so this label
                // cannot tell the two apart.
                SportScoreboardViewModel.LiveActivityState.Subscribed -> {
                    "active"
                }

                SportScoreboardViewModel.LiveActivityState.Unavailable -> {
                    // Unavailable gives null, which the callers store as a null element_state in
                    // the event map.
                    null
                }

                SportScoreboardViewModel.LiveActivityState.Unsubscribed -> {
                    "inactive"
                }
            }
        }
}
