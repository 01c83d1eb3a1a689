package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.blickUiComponents.gradient.LinearGradientView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout teaser_toi_video: holds the views that its callers use.
 */
public final class TeaserToiVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catchword;

  @NonNull
  public final LinearGradientView gradientView;

  @NonNull
  public final ImageView teaserToiVideoImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoDurationLabelTextView videoDurationLabel;

  private TeaserToiVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catchword,
      @NonNull LinearGradientView gradientView,
      @NonNull ImageView teaserToiVideoImage,
      @NonNull TextView title,
      @NonNull VideoDurationLabelTextView videoDurationLabel) {
    this.rootView = rootView;
    this.catchword = catchword;
    this.gradientView = gradientView;
    this.teaserToiVideoImage = teaserToiVideoImage;
    this.title = title;
    this.videoDurationLabel = videoDurationLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserToiVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.catchword;
      TextView catchword = ViewBindings.findChildViewById(rootView, id);
      if (catchword == null) {
        break missingId;
      }

      id = R.id.gradientView;
      LinearGradientView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.teaserToiVideoImage;
      ImageView teaserToiVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserToiVideoImage == null) {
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

      return new TeaserToiVideoBinding((LinearLayout) rootView, catchword, gradientView, teaserToiVideoImage, title, videoDurationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
