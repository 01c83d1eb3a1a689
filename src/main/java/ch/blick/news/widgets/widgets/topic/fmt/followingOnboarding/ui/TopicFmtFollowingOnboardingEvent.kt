/*
 * Click events from the following-onboarding widget; each carries its source view model, so
 * receivers know which instance was clicked.
 */
package ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface TopicFmtFollowingOnboardingEvent : WidgetEvent {

    data class CloseClick(val viewModel: TopicFmtFollowingOnboardingViewModel) : TopicFmtFollowingOnboardingEvent
    data class MoreInfoClick(val viewModel: TopicFmtFollowingOnboardingViewModel): TopicFmtFollowingOnboardingEvent

}
