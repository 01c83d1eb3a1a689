package ch.blick.news.widgets.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class TopicFmtOverviewTopicsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView name;

  /**
   * image is a ShapeableImageView and badge is a plain ImageView. Passing the badge view in the
   * image slot fails to compile, but the reverse compiles.
   */
  public TopicFmtOverviewTopicsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull ImageView badge, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.badge = badge;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
