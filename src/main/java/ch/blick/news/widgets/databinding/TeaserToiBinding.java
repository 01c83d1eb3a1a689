package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.blickUiComponents.gradient.LinearGradientView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

/**
 * View binding for layout teaser_toi: holds the views that its callers use.
 */
public final class TeaserToiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View teaserToiMediaAspectRatioView;

  @NonNull
  public final ImageView teaserToiImage;

  @NonNull
  public final LinearLayout teaserToiFooterContainerLinearLayout;

  @NonNull
  public final LinearGradientView gradientView;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView teaserTitle;

  @NonNull
  public final TextView teaserSubtitle;

  @NonNull
  public final View teaserToiSubtitlesBarrierSpace;

  @NonNull
  public final TeaserLabelView teaserLabelView;

  @NonNull
  public final TeaserLabelView labelView;

  @NonNull
  public final ImageView teaserToiPictureOverPictureImage;

  @NonNull
  public final VideoDurationLabelTextView videoDurationLabel;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView teaserCatchword;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearGradientView teaserToiGradientTopView;

  @NonNull
  public final TeaserToiPlayerView teaserToiPlayerView;

  @NonNull
  public final LinearLayout teaserToiBulletPointsContainerLinearLayout;

  private TeaserToiBinding(@NonNull LinearLayout rootView,
      @NonNull View teaserToiMediaAspectRatioView,
      @NonNull ImageView teaserToiImage,
      @NonNull LinearLayout teaserToiFooterContainerLinearLayout,
      @NonNull LinearGradientView gradientView,
      @NonNull Guideline guidelineTop,
      @NonNull TextView teaserTitle,
      @NonNull TextView teaserSubtitle,
      @NonNull View teaserToiSubtitlesBarrierSpace,
      @NonNull TeaserLabelView teaserLabelView,
      @NonNull TeaserLabelView labelView,
      @NonNull ImageView teaserToiPictureOverPictureImage,
      @NonNull VideoDurationLabelTextView videoDurationLabel,
      @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart,
      @NonNull TextView teaserCatchword,
      @NonNull FrameLayout contentContainer,
      @NonNull LinearGradientView teaserToiGradientTopView,
      @NonNull TeaserToiPlayerView teaserToiPlayerView,
      @NonNull LinearLayout teaserToiBulletPointsContainerLinearLayout) {
    this.rootView = rootView;
    this.teaserToiMediaAspectRatioView = teaserToiMediaAspectRatioView;
    this.teaserToiImage = teaserToiImage;
    this.teaserToiFooterContainerLinearLayout = teaserToiFooterContainerLinearLayout;
    this.gradientView = gradientView;
    this.guidelineTop = guidelineTop;
    this.teaserTitle = teaserTitle;
    this.teaserSubtitle = teaserSubtitle;
    this.teaserToiSubtitlesBarrierSpace = teaserToiSubtitlesBarrierSpace;
    this.teaserLabelView = teaserLabelView;
    this.labelView = labelView;
    this.teaserToiPictureOverPictureImage = teaserToiPictureOverPictureImage;
    this.videoDurationLabel = videoDurationLabel;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.teaserCatchword = teaserCatchword;
    this.contentContainer = contentContainer;
    this.teaserToiGradientTopView = teaserToiGradientTopView;
    this.teaserToiPlayerView = teaserToiPlayerView;
    this.teaserToiBulletPointsContainerLinearLayout = teaserToiBulletPointsContainerLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserToiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.teaserToiMediaAspectRatioView;
      View teaserToiMediaAspectRatioView = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiMediaAspectRatioView == null) {
        break missingId;
      }

      id = R.id.teaserToiImage;
      ImageView teaserToiImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiImage == null) {
        break missingId;
      }

      id = R.id.teaserToiFooterContainerLinearLayout;
      LinearLayout teaserToiFooterContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiFooterContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.gradientView;
      LinearGradientView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.teaserTitle;
      TextView teaserTitle = ViewBindings.findChildViewById(rootView, id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.id.teaserSubtitle;
      TextView teaserSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (teaserSubtitle == null) {
        break missingId;
      }

      id = R.id.teaserToiSubtitlesBarrierSpace;
      View teaserToiSubtitlesBarrierSpace = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiSubtitlesBarrierSpace == null) {
        break missingId;
      }

      id = R.id.teaserLabelView;
      TeaserLabelView teaserLabelView = ViewBindings.findChildViewById(rootView, id);
      if (teaserLabelView == null) {
        break missingId;
      }

      id = R.id.labelView;
      TeaserLabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.teaserToiPictureOverPictureImage;
      ImageView teaserToiPictureOverPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiPictureOverPictureImage == null) {
        break missingId;
      }

      id = R.id.videoDurationLabel;
      VideoDurationLabelTextView videoDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationLabel == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.teaserCatchword;
      TextView teaserCatchword = ViewBindings.findChildViewById(rootView, id);
      if (teaserCatchword == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.teaserToiGradientTopView;
      LinearGradientView teaserToiGradientTopView = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiGradientTopView == null) {
        break missingId;
      }

      id = R.id.teaserToiPlayerView;
      TeaserToiPlayerView teaserToiPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiPlayerView == null) {
        break missingId;
      }

      id = R.id.teaserToiBulletPointsContainerLinearLayout;
      LinearLayout teaserToiBulletPointsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiBulletPointsContainerLinearLayout == null) {
        break missingId;
      }

      return new TeaserToiBinding((LinearLayout) rootView, teaserToiMediaAspectRatioView, teaserToiImage, teaserToiFooterContainerLinearLayout, gradientView, guidelineTop, teaserTitle, teaserSubtitle, teaserToiSubtitlesBarrierSpace, teaserLabelView, labelView, teaserToiPictureOverPictureImage, videoDurationLabel, guidelineEnd, guidelineStart, teaserCatchword, contentContainer, teaserToiGradientTopView, teaserToiPlayerView, teaserToiBulletPointsContainerLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
