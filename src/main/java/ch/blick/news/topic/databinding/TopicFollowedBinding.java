package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * View binding for layout topic_followed: holds the views that its callers use.
 */
public final class TopicFollowedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TopicFollowedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_followed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicFollowedBinding bind(@NonNull View rootView) {
    return new TopicFollowedBinding((LinearLayout) rootView);
  }
}
