package ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.ui

import ch.blick.news.widgets.databinding.TopicFmtFollowingOnboardingBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class TopicFmtFollowingOnboardingView(private val binding: TopicFmtFollowingOnboardingBinding): WidgetView(binding.root) {

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if any other view model type is bound.
        this.setViewModel(viewModel as TopicFmtFollowingOnboardingViewModel)

        // The lambdas use the bind parameter, smart-cast by the line above, not the field.
        binding.onboardingTwo.setOnCloseClickListenerWithThrottling { viewModel.emitCloseClick() }
        binding.onboardingTwo.setOnMoreInfoClickListenerWithThrottling { viewModel.emitMoreInfoClick() }
    }

    /**
     * getViewModel throws UninitializedPropertyAccessException until bind or setViewModel has run.
     */
    private lateinit var viewModel: TopicFmtFollowingOnboardingViewModel

    override fun getViewModel(): TopicFmtFollowingOnboardingViewModel {
        return viewModel
    }

    fun setViewModel(viewModel: TopicFmtFollowingOnboardingViewModel) {
        this.viewModel = viewModel
    }

}
