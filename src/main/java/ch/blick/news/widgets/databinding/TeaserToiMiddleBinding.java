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
 * View binding for layout teaser_toi_middle: holds the views that its callers use.
 */
public final class TeaserToiMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout teaserToiMiddleContainerConstraintLayout;

  @NonNull
  public final TextView catchword;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoDurationLabelTextView videoDurationLabel;

  @NonNull
  public final TeaserLabelView teaserLabel;

  @NonNull
  public final FrameLayout teaserToiMiddleSportLiveEventContainer;

  private TeaserToiMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout teaserToiMiddleContainerConstraintLayout,
      @NonNull TextView catchword,
      @NonNull ImageView image,
      @NonNull TextView title,
      @NonNull VideoDurationLabelTextView videoDurationLabel,
      @NonNull TeaserLabelView teaserLabel,
      @NonNull FrameLayout teaserToiMiddleSportLiveEventContainer) {
    this.rootView = rootView;
    this.teaserToiMiddleContainerConstraintLayout = teaserToiMiddleContainerConstraintLayout;
    this.catchword = catchword;
    this.image = image;
    this.title = title;
    this.videoDurationLabel = videoDurationLabel;
    this.teaserLabel = teaserLabel;
    this.teaserToiMiddleSportLiveEventContainer = teaserToiMiddleSportLiveEventContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserToiMiddleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.teaserToiMiddleContainerConstraintLayout;
      ConstraintLayout teaserToiMiddleContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiMiddleContainerConstraintLayout == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoDurationLabel;
      VideoDurationLabelTextView videoDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationLabel == null) {
        break missingId;
      }

      id = R.id.teaserLabel;
      TeaserLabelView teaserLabel = ViewBindings.findChildViewById(rootView, id);
      if (teaserLabel == null) {
        break missingId;
      }

      id = R.id.teaserToiMiddleSportLiveEventContainer;
      FrameLayout teaserToiMiddleSportLiveEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiMiddleSportLiveEventContainer == null) {
        break missingId;
      }

      return new TeaserToiMiddleBinding((LinearLayout) rootView, teaserToiMiddleContainerConstraintLayout, catchword, image, title, videoDurationLabel, teaserLabel, teaserToiMiddleSportLiveEventContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
