/*
 * Binds a layout whose root is a TopicFmtFollowingOnboarding view containing one more view of that
 * type, looked up by id onboardingOne.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding.TopicFmtFollowingOnboarding;

public final class TopicFmtFollowingOnboardingBinding implements ViewBinding {
  @NonNull
  public final TopicFmtFollowingOnboarding rootView;

  /**
   * Holds the child found under R.id.onboardingOne; this binding reads no other child id.
   */
  @NonNull
  public final TopicFmtFollowingOnboarding onboardingTwo;

  public TopicFmtFollowingOnboardingBinding(@NonNull TopicFmtFollowingOnboarding rootView,
      @NonNull TopicFmtFollowingOnboarding onboardingOne) {
    this.rootView = rootView;
    this.onboardingTwo = onboardingOne;
  }

  @Override
  @NonNull
  public TopicFmtFollowingOnboarding getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFmtFollowingOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing onboardingOne child breaks out to the throw, whose message carries that id's
      // full resource name.
      id = R.id.onboardingOne;
      TopicFmtFollowingOnboarding onboardingOne = ViewBindings.findChildViewById(rootView, id);
      if (onboardingOne == null) {
        break missingId;
      }

      // Two distinct instances of the same type are involved: the cast root and the child found
      // beneath it.
      return new TopicFmtFollowingOnboardingBinding((TopicFmtFollowingOnboarding) rootView, onboardingOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
