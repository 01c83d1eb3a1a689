package ch.blick.news.widgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding.TopicFmtFollowingOnboarding;

public final class TopicFmtFollowingOnboardingBinding implements ViewBinding {
  @NonNull
  public final TopicFmtFollowingOnboarding rootView;

  @NonNull
  public final TopicFmtFollowingOnboarding onboardingOne;

  /**
   * Both parameters are TopicFmtFollowingOnboarding. The first becomes the root from getRoot and
   * the second becomes onboardingOne.
   */
  public TopicFmtFollowingOnboardingBinding(@NonNull TopicFmtFollowingOnboarding rootView,
      @NonNull TopicFmtFollowingOnboarding onboardingOne) {
    this.rootView = rootView;
    this.onboardingOne = onboardingOne;
  }

  @Override
  @NonNull
  public TopicFmtFollowingOnboarding getRoot() {
    return rootView;
  }
}
