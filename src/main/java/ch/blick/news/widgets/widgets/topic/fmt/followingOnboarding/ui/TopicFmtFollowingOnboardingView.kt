/*
 * Binds a following-onboarding layout to its view model. bind stores the model, then wires the
 * close and more-info clicks of onboardingTwo to the view model's emit methods, which publish the
 * events.
 */
package ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.ui

import ch.blick.news.widgets.databinding.TopicFmtFollowingOnboardingBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class TopicFmtFollowingOnboardingView(private val binding: TopicFmtFollowingOnboardingBinding): WidgetView(binding.root) {

    override fun bind(viewModel: WidgetViewModel) {
        // Passing any other view model type makes this cast throw ClassCastException.
        this.viewModel = viewModel as TopicFmtFollowingOnboardingViewModel

        binding.onboardingTwo.setOnCloseClickListenerWithThrottling { viewModel.emitCloseClick() }
        binding.onboardingTwo.setOnMoreInfoClickListenerWithThrottling { viewModel.emitMoreInfoClick() }
    }

    /**
     * viewModel throws UninitializedPropertyAccessException until bind has run.
     */
    override lateinit var viewModel: TopicFmtFollowingOnboardingViewModel



}
