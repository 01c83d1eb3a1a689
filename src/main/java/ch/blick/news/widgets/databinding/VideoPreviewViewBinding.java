package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;

/**
 * View binding for layout video_preview_view: holds the views that its callers use.
 */
public final class VideoPreviewViewBinding implements ViewBinding {
  @NonNull
  private final VideoPreviewView rootView;

  @NonNull
  public final ImageView videoPreviewImage;

  @NonNull
  public final ImageView videoPreviewPlayButtonImage;

  @NonNull
  public final FrameLayout videoPreviewSurfaceContainer;

  @NonNull
  public final VideoDurationLabelTextView durationLabel;

  @NonNull
  public final View videoPreviewTrailerBackground;

  @NonNull
  public final FrameLayout videoPreviewResumingContainer;

  @NonNull
  public final TextView videoPreviewPlayLabelText;

  private VideoPreviewViewBinding(@NonNull VideoPreviewView rootView,
      @NonNull ImageView videoPreviewImage,
      @NonNull ImageView videoPreviewPlayButtonImage,
      @NonNull FrameLayout videoPreviewSurfaceContainer,
      @NonNull VideoDurationLabelTextView durationLabel,
      @NonNull View videoPreviewTrailerBackground,
      @NonNull FrameLayout videoPreviewResumingContainer,
      @NonNull TextView videoPreviewPlayLabelText) {
    this.rootView = rootView;
    this.videoPreviewImage = videoPreviewImage;
    this.videoPreviewPlayButtonImage = videoPreviewPlayButtonImage;
    this.videoPreviewSurfaceContainer = videoPreviewSurfaceContainer;
    this.durationLabel = durationLabel;
    this.videoPreviewTrailerBackground = videoPreviewTrailerBackground;
    this.videoPreviewResumingContainer = videoPreviewResumingContainer;
    this.videoPreviewPlayLabelText = videoPreviewPlayLabelText;
  }

  @Override
  @NonNull
  public VideoPreviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.video_preview_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoPreviewViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videoPreviewImage;
      ImageView videoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImage == null) {
        break missingId;
      }

      id = R.id.videoPreviewPlayButtonImage;
      ImageView videoPreviewPlayButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewPlayButtonImage == null) {
        break missingId;
      }

      id = R.id.videoPreviewSurfaceContainer;
      FrameLayout videoPreviewSurfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewSurfaceContainer == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      VideoDurationLabelTextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.videoPreviewTrailerBackground;
      View videoPreviewTrailerBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewTrailerBackground == null) {
        break missingId;
      }

      id = R.id.videoPreviewResumingContainer;
      FrameLayout videoPreviewResumingContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewResumingContainer == null) {
        break missingId;
      }

      id = R.id.videoPreviewPlayLabelText;
      TextView videoPreviewPlayLabelText = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewPlayLabelText == null) {
        break missingId;
      }

      return new VideoPreviewViewBinding((VideoPreviewView) rootView, videoPreviewImage, videoPreviewPlayButtonImage, videoPreviewSurfaceContainer, durationLabel, videoPreviewTrailerBackground, videoPreviewResumingContainer, videoPreviewPlayLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
