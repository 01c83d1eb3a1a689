/*
 * Binds a layout that consists of a single ImageView, with no child views to look up.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class TopicFmtOverviewTopicsPlusBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public TopicFmtOverviewTopicsPlusBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFmtOverviewTopicsPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the view itself is returned; it is added to
    // parent only when the flag is true.
    View root = inflater.inflate(R.layout.topic_fmt_overview_topics_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicFmtOverviewTopicsPlusBinding bind(@NonNull View rootView) {
    // No id lookups happen here, so there is no missing-child NullPointerException. The only check
    // is the cast, which throws ClassCastException if the view is not an ImageView.
    return new TopicFmtOverviewTopicsPlusBinding((ImageView) rootView);
  }
}
