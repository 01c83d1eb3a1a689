package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout video_zattoo: holds the views that its callers use.
 */
public final class VideoZattooBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout videoZattooContainerConstraintLayout;

  @NonNull
  public final ImageView videoZattooImage;

  @NonNull
  public final Group videoZattooPlayerGroup;

  @NonNull
  public final ImageView videoZattooPlayImage;

  private VideoZattooBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout videoZattooContainerConstraintLayout,
      @NonNull ImageView videoZattooImage,
      @NonNull Group videoZattooPlayerGroup,
      @NonNull ImageView videoZattooPlayImage) {
    this.rootView = rootView;
    this.videoZattooContainerConstraintLayout = videoZattooContainerConstraintLayout;
    this.videoZattooImage = videoZattooImage;
    this.videoZattooPlayerGroup = videoZattooPlayerGroup;
    this.videoZattooPlayImage = videoZattooPlayImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoZattooBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videoZattooContainerConstraintLayout;
      ConstraintLayout videoZattooContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoZattooContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.videoZattooImage;
      ImageView videoZattooImage = ViewBindings.findChildViewById(rootView, id);
      if (videoZattooImage == null) {
        break missingId;
      }

      id = R.id.videoZattooPlayerGroup;
      Group videoZattooPlayerGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoZattooPlayerGroup == null) {
        break missingId;
      }

      id = R.id.videoZattooPlayImage;
      ImageView videoZattooPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (videoZattooPlayImage == null) {
        break missingId;
      }

      return new VideoZattooBinding((LinearLayout) rootView, videoZattooContainerConstraintLayout, videoZattooImage, videoZattooPlayerGroup, videoZattooPlayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
