package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout teaser_standard_vertical: holds the views that its callers use.
 */
public final class TeaserStandardVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout teaserStandardVerticalContainerConstraintLayout;

  @NonNull
  public final TextView catchword;

  @NonNull
  public final ImageView image;

  @NonNull
  public final VideoDurationLabelTextView imageVideoDurationLabel;

  @NonNull
  public final TeaserLabelView teaserStandardVerticalLabelText;

  @NonNull
  public final TextView commercialText;

  @NonNull
  public final ImageView commercialLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public final View teaserStandardVerticalSeparator;

  @NonNull
  public final FrameLayout liveEventContainer;

  private TeaserStandardVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout teaserStandardVerticalContainerConstraintLayout,
      @NonNull TextView catchword,
      @NonNull ImageView image,
      @NonNull VideoDurationLabelTextView imageVideoDurationLabel,
      @NonNull TeaserLabelView teaserStandardVerticalLabelText,
      @NonNull TextView commercialText,
      @NonNull ImageView commercialLogo,
      @NonNull TextView title,
      @NonNull View teaserStandardVerticalSeparator,
      @NonNull FrameLayout liveEventContainer) {
    this.rootView = rootView;
    this.teaserStandardVerticalContainerConstraintLayout = teaserStandardVerticalContainerConstraintLayout;
    this.catchword = catchword;
    this.image = image;
    this.imageVideoDurationLabel = imageVideoDurationLabel;
    this.teaserStandardVerticalLabelText = teaserStandardVerticalLabelText;
    this.commercialText = commercialText;
    this.commercialLogo = commercialLogo;
    this.title = title;
    this.teaserStandardVerticalSeparator = teaserStandardVerticalSeparator;
    this.liveEventContainer = liveEventContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserStandardVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.teaserStandardVerticalContainerConstraintLayout;
      ConstraintLayout teaserStandardVerticalContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardVerticalContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.catchword;
      TextView catchword = ViewBindings.findChildViewById(rootView, id);
      if (catchword == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageVideoDurationLabel;
      VideoDurationLabelTextView imageVideoDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoDurationLabel == null) {
        break missingId;
      }

      id = R.id.teaserStandardVerticalLabelText;
      TeaserLabelView teaserStandardVerticalLabelText = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardVerticalLabelText == null) {
        break missingId;
      }

      id = R.id.commercialText;
      TextView commercialText = ViewBindings.findChildViewById(rootView, id);
      if (commercialText == null) {
        break missingId;
      }

      id = R.id.commercialLogo;
      ImageView commercialLogo = ViewBindings.findChildViewById(rootView, id);
      if (commercialLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.teaserStandardVerticalSeparator;
      View teaserStandardVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardVerticalSeparator == null) {
        break missingId;
      }

      id = R.id.liveEventContainer;
      FrameLayout liveEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveEventContainer == null) {
        break missingId;
      }

      return new TeaserStandardVerticalBinding((LinearLayout) rootView, teaserStandardVerticalContainerConstraintLayout, catchword, image, imageVideoDurationLabel, teaserStandardVerticalLabelText, commercialText, commercialLogo, title, teaserStandardVerticalSeparator, liveEventContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
