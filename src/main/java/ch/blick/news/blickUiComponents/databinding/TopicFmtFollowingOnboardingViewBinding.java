/*
 * Holds typed references to the close and more-info texts of a TopicFmtFollowingOnboarding view.
 * It has neither inflate nor bind, so instances come only from calling the constructor with views
 * that were already found. getRoot returns the onboarding view that was passed in.
 */
package ch.blick.news.blickUiComponents.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding.TopicFmtFollowingOnboarding;

public final class TopicFmtFollowingOnboardingViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding.TopicFmtFollowingOnboarding
      rootView;

  @NonNull public final TextView topicFmtFollowingOnboardingCloseText;

  @NonNull public final TextView topicFmtFollowingOnboardingMoreInfoText;

  /**
   * The constructor performs no lookup or null check; the NonNull annotations are the only guard
   * on its arguments.
   */
  public TopicFmtFollowingOnboardingViewBinding(
      @NonNull ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding.TopicFmtFollowingOnboarding rootView,
      @NonNull TextView topicFmtFollowingOnboardingCloseText, @NonNull TextView topicFmtFollowingOnboardingMoreInfoText) {
    this.rootView = rootView;
    this.topicFmtFollowingOnboardingCloseText = topicFmtFollowingOnboardingCloseText;
    this.topicFmtFollowingOnboardingMoreInfoText = topicFmtFollowingOnboardingMoreInfoText;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding.TopicFmtFollowingOnboarding getRoot() {
    return rootView;
  }
}
