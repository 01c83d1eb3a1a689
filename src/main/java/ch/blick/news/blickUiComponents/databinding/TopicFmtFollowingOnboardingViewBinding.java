package ch.blick.news.blickUiComponents.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding.TopicFmtFollowingOnboarding;

/**
 * The root type is the app's TopicFmtFollowingOnboarding view; references are final, so one
 * binding serves one inflated view.
 */
public final class TopicFmtFollowingOnboardingViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding.TopicFmtFollowingOnboarding
      rootView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView descriptionText;

  public TopicFmtFollowingOnboardingViewBinding(
      @NonNull ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding.TopicFmtFollowingOnboarding rootView,
      @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Narrowed return lets callers skip a cast to the onboarding view.
   */
  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding.TopicFmtFollowingOnboarding getRoot() {
    return rootView;
  }
}
