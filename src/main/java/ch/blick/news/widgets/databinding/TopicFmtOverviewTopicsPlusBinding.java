package ch.blick.news.widgets.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This single ImageView is the whole layout. getRoot returns it and there are no child fields.
 */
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
}
