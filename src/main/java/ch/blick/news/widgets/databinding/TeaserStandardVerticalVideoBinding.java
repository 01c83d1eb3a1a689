package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout teaser_standard_vertical_video: holds the views that its callers use.
 */
public final class TeaserStandardVerticalVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teaserStandardVerticalVideoTitle;

  @NonNull
  public final TextView teaserStandardVerticalVideoCatchword;

  @NonNull
  public final ImageView teaserStandardVerticalVideoImage;

  @NonNull
  public final VideoDurationLabelTextView teaserStandardVerticalVideoDurationLabel;

  private TeaserStandardVerticalVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView teaserStandardVerticalVideoTitle,
      @NonNull TextView teaserStandardVerticalVideoCatchword,
      @NonNull ImageView teaserStandardVerticalVideoImage,
      @NonNull VideoDurationLabelTextView teaserStandardVerticalVideoDurationLabel) {
    this.rootView = rootView;
    this.teaserStandardVerticalVideoTitle = teaserStandardVerticalVideoTitle;
    this.teaserStandardVerticalVideoCatchword = teaserStandardVerticalVideoCatchword;
    this.teaserStandardVerticalVideoImage = teaserStandardVerticalVideoImage;
    this.teaserStandardVerticalVideoDurationLabel = teaserStandardVerticalVideoDurationLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserStandardVerticalVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.teaserStandardVerticalVideoTitle;
      TextView teaserStandardVerticalVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardVerticalVideoTitle == null) {
        break missingId;
      }

      id = R.id.teaserStandardVerticalVideoCatchword;
      TextView teaserStandardVerticalVideoCatchword = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardVerticalVideoCatchword == null) {
        break missingId;
      }

      id = R.id.teaserStandardVerticalVideoImage;
      ImageView teaserStandardVerticalVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardVerticalVideoImage == null) {
        break missingId;
      }

      id = R.id.teaserStandardVerticalVideoDurationLabel;
      VideoDurationLabelTextView teaserStandardVerticalVideoDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (teaserStandardVerticalVideoDurationLabel == null) {
        break missingId;
      }

      return new TeaserStandardVerticalVideoBinding((LinearLayout) rootView, teaserStandardVerticalVideoTitle, teaserStandardVerticalVideoCatchword, teaserStandardVerticalVideoImage, teaserStandardVerticalVideoDurationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
