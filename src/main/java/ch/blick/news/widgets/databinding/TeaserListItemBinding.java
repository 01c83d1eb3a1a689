package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

/**
 * View binding for layout teaser_list_item: holds the views that its callers use.
 */
public final class TeaserListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout teaserListItemContainerConstraintLayout;

  @NonNull
  public final FrameLayout sportsEvent;

  @NonNull
  public final VideoDurationLabelTextView imageVideoDurationLabel;

  @NonNull
  public final TextView dMetadataData;

  @NonNull
  public final TextView dTitle;

  @NonNull
  public final ImageView dImage;

  @NonNull
  public final TextView dCatchword;

  @NonNull
  public final TextView dCommercialLabel;

  @NonNull
  public final ImageView dCommercialLogo;

  @NonNull
  public final View teaserListItemCommercialBottomBarrierSpace;

  @NonNull
  public final TeaserLabelView videoTimeLabel;

  private TeaserListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout teaserListItemContainerConstraintLayout,
      @NonNull FrameLayout sportsEvent,
      @NonNull VideoDurationLabelTextView imageVideoDurationLabel,
      @NonNull TextView dMetadataData,
      @NonNull TextView dTitle,
      @NonNull ImageView dImage,
      @NonNull TextView dCatchword,
      @NonNull TextView dCommercialLabel,
      @NonNull ImageView dCommercialLogo,
      @NonNull View teaserListItemCommercialBottomBarrierSpace,
      @NonNull TeaserLabelView videoTimeLabel) {
    this.rootView = rootView;
    this.teaserListItemContainerConstraintLayout = teaserListItemContainerConstraintLayout;
    this.sportsEvent = sportsEvent;
    this.imageVideoDurationLabel = imageVideoDurationLabel;
    this.dMetadataData = dMetadataData;
    this.dTitle = dTitle;
    this.dImage = dImage;
    this.dCatchword = dCatchword;
    this.dCommercialLabel = dCommercialLabel;
    this.dCommercialLogo = dCommercialLogo;
    this.teaserListItemCommercialBottomBarrierSpace = teaserListItemCommercialBottomBarrierSpace;
    this.videoTimeLabel = videoTimeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.teaserListItemContainerConstraintLayout;
      ConstraintLayout teaserListItemContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserListItemContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.sportsEvent;
      FrameLayout sportsEvent = ViewBindings.findChildViewById(rootView, id);
      if (sportsEvent == null) {
        break missingId;
      }

      id = R.id.imageVideoDurationLabel;
      VideoDurationLabelTextView imageVideoDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoDurationLabel == null) {
        break missingId;
      }

      id = R.id.dMetadataData;
      TextView dMetadataData = ViewBindings.findChildViewById(rootView, id);
      if (dMetadataData == null) {
        break missingId;
      }

      id = R.id.dTitle;
      TextView dTitle = ViewBindings.findChildViewById(rootView, id);
      if (dTitle == null) {
        break missingId;
      }

      id = R.id.dImage;
      ImageView dImage = ViewBindings.findChildViewById(rootView, id);
      if (dImage == null) {
        break missingId;
      }

      id = R.id.dCatchword;
      TextView dCatchword = ViewBindings.findChildViewById(rootView, id);
      if (dCatchword == null) {
        break missingId;
      }

      id = R.id.dCommercialLabel;
      TextView dCommercialLabel = ViewBindings.findChildViewById(rootView, id);
      if (dCommercialLabel == null) {
        break missingId;
      }

      id = R.id.dCommercialLogo;
      ImageView dCommercialLogo = ViewBindings.findChildViewById(rootView, id);
      if (dCommercialLogo == null) {
        break missingId;
      }

      id = R.id.teaserListItemCommercialBottomBarrierSpace;
      View teaserListItemCommercialBottomBarrierSpace = ViewBindings.findChildViewById(rootView, id);
      if (teaserListItemCommercialBottomBarrierSpace == null) {
        break missingId;
      }

      id = R.id.videoTimeLabel;
      TeaserLabelView videoTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeLabel == null) {
        break missingId;
      }

      return new TeaserListItemBinding((LinearLayout) rootView, teaserListItemContainerConstraintLayout, sportsEvent, imageVideoDurationLabel, dMetadataData, dTitle, dImage, dCatchword, dCommercialLabel, dCommercialLogo, teaserListItemCommercialBottomBarrierSpace, videoTimeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
