/*
 * Inflates and binds the unfollow prompt layout, whose LinearLayout root holds three TextViews and
 * a progress FrameLayout. The constructor is private, so instances come only from bind, called
 * directly or through inflate, and each stored view is null-checked first. bind looks up the four
 * children in a fixed order and stops at the first absent one, throwing a NullPointerException
 * that names it.
 */
package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout topic_unfollow: the message, the two answers and the progress
 * container shown while loading.
 */
public final class TopicUnfollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicUnfollowAcceptText;

  @NonNull
  public final TextView topicUnfollowCancelText;

  @NonNull
  public final TextView topicUnfollowMessageText;

  @NonNull
  public final FrameLayout topicUnfollowProgressContainer;

  private TopicUnfollowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView topicUnfollowAcceptText,
      @NonNull TextView topicUnfollowCancelText,
      @NonNull TextView topicUnfollowMessageText,
      @NonNull FrameLayout topicUnfollowProgressContainer) {
    this.rootView = rootView;
    this.topicUnfollowAcceptText = topicUnfollowAcceptText;
    this.topicUnfollowCancelText = topicUnfollowCancelText;
    this.topicUnfollowMessageText = topicUnfollowMessageText;
    this.topicUnfollowProgressContainer = topicUnfollowProgressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicUnfollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is @Nullable, but attachToParent true with a null parent fails at addView. With
    // false, the inflated view is only returned and bound.
    View root = inflater.inflate(R.layout.topic_unfollow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicUnfollowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order accept, cancel, message, progress container, and id is updated
    // before each. Example: if accept and cancel exist but the message is missing, id is
    // R.id.topic_unfollow_message_text and the container is never searched.
    missingId: {
      id = R.id.topic_unfollow_accept_text;
      TextView topicUnfollowAcceptText = ViewBindings.findChildViewById(rootView, id);
      if (topicUnfollowAcceptText == null) {
        break missingId;
      }
      id = R.id.topic_unfollow_cancel_text;
      TextView topicUnfollowCancelText = ViewBindings.findChildViewById(rootView, id);
      if (topicUnfollowCancelText == null) {
        break missingId;
      }
      id = R.id.topic_unfollow_message_text;
      TextView topicUnfollowMessageText = ViewBindings.findChildViewById(rootView, id);
      if (topicUnfollowMessageText == null) {
        break missingId;
      }
      id = R.id.topic_unfollow_progress_container;
      FrameLayout topicUnfollowProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicUnfollowProgressContainer == null) {
        break missingId;
      }
      // The LinearLayout cast runs only after all four children are found. A layout with another
      // root type therefore fails here with ClassCastException, not with the missing-ID exception.
      return new TopicUnfollowBinding((LinearLayout) rootView, topicUnfollowAcceptText, topicUnfollowCancelText, topicUnfollowMessageText, topicUnfollowProgressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
