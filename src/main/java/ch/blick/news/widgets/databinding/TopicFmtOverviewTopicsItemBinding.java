/*
 * Binds one topic item in the topic overview: a ConstraintLayout root with a ShapeableImageView,
 * an ImageView and a TextView. inflate creates the item from its layout and hands it to bind. bind
 * resolves the ids image, badge and name and stores them as backgroundImage, logoImage and text.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class TopicFmtOverviewTopicsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView text;

  /**
   * Parameters follow the lookup order image, badge, name and map to the fields by position.
   */
  public TopicFmtOverviewTopicsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull ImageView badge, @NonNull TextView name) {
    this.rootView = rootView;
    this.backgroundImage = image;
    this.logoImage = badge;
    this.text = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFmtOverviewTopicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens below when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.topic_fmt_overview_topics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicFmtOverviewTopicsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup types differ per id: image must be a ShapeableImageView, while badge may be any
      // ImageView.
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      return new TopicFmtOverviewTopicsItemBinding((ConstraintLayout) rootView, image, badge, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
