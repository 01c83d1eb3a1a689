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
 * View binding for layout teaser_standard_horizontal: holds the views that its callers use.
 */
public final class TeaserStandardHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView teaserStandardHorizontalCommercialLogoImage;

  @NonNull
  public final ImageView teaserStandardHorizontalImage;

  @NonNull
  public final FrameLayout teaserStandardHorizontalSportLiveEventXsmallContainerFrameLayout;

  @NonNull
  public final TextView teaserStandardHorizontalTitleText;

  @NonNull
  public final ConstraintLayout teaserStandardHorizontalContainerConstraintLayout;

  @NonNull
  public final TeaserLabelView teaserStandardHorizontalLabelView;

  @NonNull
  public final View teaserStandardHorizontalTextBackground;

  @NonNull
  public final View teaserStandardHorizontalCommercialBottomBarrierSpace;

  @NonNull
  public final TextView teaserStandardHorizontalCatchwordText;

  @NonNull
  public final TextView teaserStandardHorizontalCommercialText;

  @NonNull
  public final View teaserStandardHorizontalSeparator;

  @NonNull
  public final VideoDurationLabelTextView teaserStandardHorizontalImageVideoDurationLabel;

  private TeaserStandardHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView teaserStandardHorizontalCommercialLogoImage,
      @NonNull ImageView teaserStandardHorizontalImage,
      @NonNull FrameLayout teaserStandardHorizontalSportLiveEventXsmallContainerFrameLayout,
      @NonNull TextView teaserStandardHorizontalTitleText,
      @NonNull ConstraintLayout teaserStandardHorizontalContainerConstraintLayout,
      @NonNull TeaserLabelView teaserStandardHorizontalLabelView,
      @NonNull View teaserStandardHorizontalTextBackground,
      @NonNull View teaserStandardHorizontalCommercialBottomBarrierSpace,
      @NonNull TextView teaserStandardHorizontalCatchwordText,
      @NonNull TextView teaserStandardHorizontalCommercialText,
      @NonNull View teaserStandardHorizontalSeparator,
      @NonNull VideoDurationLabelTextView teaserStandardHorizontalImageVideoDurationLabel) {
    this.rootView = rootView;
    this.teaserStandardHorizontalCommercialLogoImage = teaserStandardHorizontalCommercialLogoImage;
    this.teaserStandardHorizontalImage = teaserStandardHorizontalImage;
    this.teaserStandardHorizontalSportLiveEventXsmallContainerFrameLayout = teaserStandardHorizontalSportLiveEventXsmallContainerFrameLayout;
    this.teaserStandardHorizontalTitleText = teaserStandardHorizontalTitleText;
    this.teaserStandardHorizontalContainerConstraintLayout = teaserStandardHorizontalContainerConstraintLayout;
    this.teaserStandardHorizontalLabelView = teaserStandardHorizontalLabelView;
    this.teaserStandardHorizontalTextBackground = teaserStandardHorizontalTextBackground;
    this.teaserStandardHorizontalCommercialBottomBarrierSpace = teaserStandardHorizontalCommercialBottomBarrierSpace;
    this.teaserStandardHorizontalCatchwordText = teaserStandardHorizontalCatchwordText;
    this.teaserStandardHorizontalCommercialText = teaserStandardHorizontalCommercialText;
    this.teaserStandardHorizontalSeparator = teaserStandardHorizontalSeparator;
    this.teaserStandardHorizontalImageVideoDurationLabel = teaserStandardHorizontalImageVideoDurationLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserStandardHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.teaserStandardHorizontalCommercialLogoImage;
      ImageView teaserStandardHorizontalCommercialLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalCommercialLogoImage == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalImage;
      ImageView teaserStandardHorizontalImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalImage == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalSportLiveEventXsmallContainerFrameLayout;
      FrameLayout teaserStandardHorizontalSportLiveEventXsmallContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalSportLiveEventXsmallContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalTitleText;
      TextView teaserStandardHorizontalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalTitleText == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalContainerConstraintLayout;
      ConstraintLayout teaserStandardHorizontalContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalLabelView;
      TeaserLabelView teaserStandardHorizontalLabelView = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalLabelView == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalTextBackground;
      View teaserStandardHorizontalTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalTextBackground == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalCommercialBottomBarrierSpace;
      View teaserStandardHorizontalCommercialBottomBarrierSpace = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalCommercialBottomBarrierSpace == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalCatchwordText;
      TextView teaserStandardHorizontalCatchwordText = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalCatchwordText == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalCommercialText;
      TextView teaserStandardHorizontalCommercialText = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalCommercialText == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalSeparator;
      View teaserStandardHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalSeparator == null) {
        break missingId;
      }

      id = R.id.teaserStandardHorizontalImageVideoDurationLabel;
      VideoDurationLabelTextView teaserStandardHorizontalImageVideoDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardHorizontalImageVideoDurationLabel == null) {
        break missingId;
      }

      return new TeaserStandardHorizontalBinding((LinearLayout) rootView, teaserStandardHorizontalCommercialLogoImage, teaserStandardHorizontalImage, teaserStandardHorizontalSportLiveEventXsmallContainerFrameLayout, teaserStandardHorizontalTitleText, teaserStandardHorizontalContainerConstraintLayout, teaserStandardHorizontalLabelView, teaserStandardHorizontalTextBackground, teaserStandardHorizontalCommercialBottomBarrierSpace, teaserStandardHorizontalCatchwordText, teaserStandardHorizontalCommercialText, teaserStandardHorizontalSeparator, teaserStandardHorizontalImageVideoDurationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
