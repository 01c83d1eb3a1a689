/*
 * Turns a live-activity state and an onboarding flag into the layout of the live-activity icon.
 * The state supplies a colour resource, an icon resource, whether onboarding may show and whether
 * the icon is available. createLayout combines the four public helpers. Unavailable is the one
 * state that gives a null colour, a null icon and false for both flags.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.blu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting

import ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel

internal class SportScoreboardLiveActivityIconLayoutMapper {

    @VisibleForTesting
    @ColorRes
    fun getColorResource(liveActivityState: SportScoreboardViewModel.LiveActivityState): Int? {
        // Only Disabled gets the disabled colour. Every subscribed or unsubscribed state shares
        // the default colour, and Unavailable has no colour at all.
        return when (liveActivityState) {
            is SportScoreboardViewModel.LiveActivityState.Disabled -> R.color.icon_disabled
            is SportScoreboardViewModel.LiveActivityState.SubscribedByFollowedTopic -> R.color.icon_default
            // Disabled and SubscribedByFollowedTopic are matched with an is type check, while
            // these three are matched by equality.
            SportScoreboardViewModel.LiveActivityState.Subscribed -> R.color.icon_default
            SportScoreboardViewModel.LiveActivityState.Unsubscribed -> R.color.icon_default
            SportScoreboardViewModel.LiveActivityState.Unavailable -> null
        }
    }

    @VisibleForTesting
    @DrawableRes
    fun getIconResource(liveActivityState: SportScoreboardViewModel.LiveActivityState): Int? {
        // The icon follows whether the user is subscribed: Disabled and Unsubscribed show the off
        // icon, while both subscribed states show the on icon. Since the when has no else, a new
        // state must be added to every mapping here.
        return when (liveActivityState) {
            is SportScoreboardViewModel.LiveActivityState.Disabled -> R.drawable.ic_live_activity_off
            SportScoreboardViewModel.LiveActivityState.Unsubscribed -> R.drawable.ic_live_activity_off
            is SportScoreboardViewModel.LiveActivityState.SubscribedByFollowedTopic -> R.drawable.ic_live_activity_on
            SportScoreboardViewModel.LiveActivityState.Subscribed -> R.drawable.ic_live_activity_on
            SportScoreboardViewModel.LiveActivityState.Unavailable -> null
        }
    }

    @VisibleForTesting
    fun shouldShowOnboarding(
        isLiveActivityOnboardingVisible: Boolean,
        liveActivityState: SportScoreboardViewModel.LiveActivityState
    ): Boolean {
        // Onboarding needs both conditions. For example, a visible flag with state Unavailable
        // yields false, and a visible flag with state Unsubscribed yields true.
        return isLiveActivityOnboardingVisible && liveActivityState != SportScoreboardViewModel.LiveActivityState.Unavailable
    }

    @VisibleForTesting
    fun isAvailable(liveActivityState: SportScoreboardViewModel.LiveActivityState): Boolean {
        return liveActivityState != SportScoreboardViewModel.LiveActivityState.Unavailable
    }

    fun createLayout(
        isLiveActivityOnboardingVisible: Boolean,
        liveActivityState: SportScoreboardViewModel.LiveActivityState
    ): HighlightableIconView.Layout {
        // The arguments are positional, so their order must match the parameter order of
        // HighlightableIconView.Layout: colour, icon, onboarding, availability.
        return HighlightableIconView.Layout(
            getColorResource(liveActivityState),
            getIconResource(liveActivityState),
            shouldShowOnboarding(isLiveActivityOnboardingVisible, liveActivityState),
            isAvailable(liveActivityState)
        )
    }
}
