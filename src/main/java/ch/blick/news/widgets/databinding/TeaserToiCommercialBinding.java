package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.blickUiComponents.gradient.LinearGradientView;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout teaser_toi_commercial: holds the views that its callers use.
 */
public final class TeaserToiCommercialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout teaserToiCommercialBulletPointsContainerLinearLayout;

  @NonNull
  public final TeaserToiPlayerView teaserToiCommercialPlayerView;

  @NonNull
  public final LinearGradientView gradient;

  @NonNull
  public final ImageView teaserToiCommercialImage;

  @NonNull
  public final TeaserLabelView label;

  @NonNull
  public final ConstraintLayout teaserToiCommercialContainerConstraintLayout;

  @NonNull
  public final TextView badge;

  @NonNull
  public final View teaserToiCommercialBorderView;

  @NonNull
  public final TextView catchword;

  @NonNull
  public final View teaserToiCommercialSubtitlesBarrierSpace;

  @NonNull
  public final TextView sponsoredText;

  @NonNull
  public final ImageView sponsoredLogo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final VideoDurationLabelTextView videoDurationLabel;

  @NonNull
  public final TextView title;

  private TeaserToiCommercialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout teaserToiCommercialBulletPointsContainerLinearLayout,
      @NonNull TeaserToiPlayerView teaserToiCommercialPlayerView,
      @NonNull LinearGradientView gradient,
      @NonNull ImageView teaserToiCommercialImage,
      @NonNull TeaserLabelView label,
      @NonNull ConstraintLayout teaserToiCommercialContainerConstraintLayout,
      @NonNull TextView badge,
      @NonNull View teaserToiCommercialBorderView,
      @NonNull TextView catchword,
      @NonNull View teaserToiCommercialSubtitlesBarrierSpace,
      @NonNull TextView sponsoredText,
      @NonNull ImageView sponsoredLogo,
      @NonNull TextView subtitle,
      @NonNull VideoDurationLabelTextView videoDurationLabel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.teaserToiCommercialBulletPointsContainerLinearLayout = teaserToiCommercialBulletPointsContainerLinearLayout;
    this.teaserToiCommercialPlayerView = teaserToiCommercialPlayerView;
    this.gradient = gradient;
    this.teaserToiCommercialImage = teaserToiCommercialImage;
    this.label = label;
    this.teaserToiCommercialContainerConstraintLayout = teaserToiCommercialContainerConstraintLayout;
    this.badge = badge;
    this.teaserToiCommercialBorderView = teaserToiCommercialBorderView;
    this.catchword = catchword;
    this.teaserToiCommercialSubtitlesBarrierSpace = teaserToiCommercialSubtitlesBarrierSpace;
    this.sponsoredText = sponsoredText;
    this.sponsoredLogo = sponsoredLogo;
    this.subtitle = subtitle;
    this.videoDurationLabel = videoDurationLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserToiCommercialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.teaserToiCommercialBulletPointsContainerLinearLayout;
      LinearLayout teaserToiCommercialBulletPointsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiCommercialBulletPointsContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.teaserToiCommercialPlayerView;
      TeaserToiPlayerView teaserToiCommercialPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiCommercialPlayerView == null) {
        break missingId;
      }

      id = R.id.gradient;
      LinearGradientView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.teaserToiCommercialImage;
      ImageView teaserToiCommercialImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiCommercialImage == null) {
        break missingId;
      }

      id = R.id.label;
      TeaserLabelView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.teaserToiCommercialContainerConstraintLayout;
      ConstraintLayout teaserToiCommercialContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiCommercialContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.teaserToiCommercialBorderView;
      View teaserToiCommercialBorderView = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiCommercialBorderView == null) {
        break missingId;
      }

      id = R.id.catchword;
      TextView catchword = ViewBindings.findChildViewById(rootView, id);
      if (catchword == null) {
        break missingId;
      }

      id = R.id.teaserToiCommercialSubtitlesBarrierSpace;
      View teaserToiCommercialSubtitlesBarrierSpace = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiCommercialSubtitlesBarrierSpace == null) {
        break missingId;
      }

      id = R.id.sponsoredText;
      TextView sponsoredText = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredText == null) {
        break missingId;
      }

      id = R.id.sponsoredLogo;
      ImageView sponsoredLogo = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLogo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.videoDurationLabel;
      VideoDurationLabelTextView videoDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TeaserToiCommercialBinding((LinearLayout) rootView, teaserToiCommercialBulletPointsContainerLinearLayout, teaserToiCommercialPlayerView, gradient, teaserToiCommercialImage, label, teaserToiCommercialContainerConstraintLayout, badge, teaserToiCommercialBorderView, catchword, teaserToiCommercialSubtitlesBarrierSpace, sponsoredText, sponsoredLogo, subtitle, videoDurationLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
