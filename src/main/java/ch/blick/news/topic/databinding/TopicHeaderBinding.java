package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.topic.ui.header.TopicHeaderView;

/**
 * View binding for layout topic_header: holds the views that its callers use.
 */
public final class TopicHeaderBinding implements ViewBinding {
  @NonNull
  private final TopicHeaderView rootView;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Toolbar toolbar;

  private TopicHeaderBinding(@NonNull TopicHeaderView rootView,
      @NonNull Guideline guidelineTop,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull ImageView backgroundImage,
      @NonNull ImageView logoImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.guidelineTop = guidelineTop;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.backgroundImage = backgroundImage;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public TopicHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.topic_header, parent);
    return bind(parent);
  }

  @NonNull
  public static TopicHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TopicHeaderBinding((TopicHeaderView) rootView, guidelineTop, titleText, subtitleText, backgroundImage, logoImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
