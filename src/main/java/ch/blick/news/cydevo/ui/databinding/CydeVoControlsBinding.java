package ch.blick.news.cydevo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding for layout cyde_vo_controls: holds the views that its callers use.
 */
public final class CydeVoControlsBinding implements ViewBinding {
  @NonNull
  private final CydeVoControlsView rootView;

  @NonNull
  public final ImageView cydeVoControlsCloseImage;

  @NonNull
  public final ImageView cydeVoControlsPlayImage;

  @NonNull
  public final TextView cydeVoReadMoreText;

  @NonNull
  public final ImageView cydeVoControlsShareImage;

  @NonNull
  public final ImageView cydeVoControlsSubtitlesImage;

  @NonNull
  public final ImageView cydeVoControlsVolumeImage;

  @NonNull
  public final TextView cydeVoControlsHeadlineText;

  @NonNull
  public final TextView cydeVoControlsSubtitlesText;

  @NonNull
  public final LinearProgressIndicator cydeVoControlsProgressIndicator;

  private CydeVoControlsBinding(@NonNull CydeVoControlsView rootView,
      @NonNull ImageView cydeVoControlsCloseImage,
      @NonNull ImageView cydeVoControlsPlayImage,
      @NonNull TextView cydeVoReadMoreText,
      @NonNull ImageView cydeVoControlsShareImage,
      @NonNull ImageView cydeVoControlsSubtitlesImage,
      @NonNull ImageView cydeVoControlsVolumeImage,
      @NonNull TextView cydeVoControlsHeadlineText,
      @NonNull TextView cydeVoControlsSubtitlesText,
      @NonNull LinearProgressIndicator cydeVoControlsProgressIndicator) {
    this.rootView = rootView;
    this.cydeVoControlsCloseImage = cydeVoControlsCloseImage;
    this.cydeVoControlsPlayImage = cydeVoControlsPlayImage;
    this.cydeVoReadMoreText = cydeVoReadMoreText;
    this.cydeVoControlsShareImage = cydeVoControlsShareImage;
    this.cydeVoControlsSubtitlesImage = cydeVoControlsSubtitlesImage;
    this.cydeVoControlsVolumeImage = cydeVoControlsVolumeImage;
    this.cydeVoControlsHeadlineText = cydeVoControlsHeadlineText;
    this.cydeVoControlsSubtitlesText = cydeVoControlsSubtitlesText;
    this.cydeVoControlsProgressIndicator = cydeVoControlsProgressIndicator;
  }

  @Override
  @NonNull
  public CydeVoControlsView getRoot() {
    return rootView;
  }

  @NonNull
  public static CydeVoControlsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.cyde_vo_controls, parent);
    return bind(parent);
  }

  @NonNull
  public static CydeVoControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cydeVoControlsCloseImage;
      ImageView cydeVoControlsCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsCloseImage == null) {
        break missingId;
      }

      id = R.id.cydeVoControlsPlayImage;
      ImageView cydeVoControlsPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsPlayImage == null) {
        break missingId;
      }

      id = R.id.cydeVoReadMoreText;
      TextView cydeVoReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoReadMoreText == null) {
        break missingId;
      }

      id = R.id.cydeVoControlsShareImage;
      ImageView cydeVoControlsShareImage = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsShareImage == null) {
        break missingId;
      }

      id = R.id.cydeVoControlsSubtitlesImage;
      ImageView cydeVoControlsSubtitlesImage = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsSubtitlesImage == null) {
        break missingId;
      }

      id = R.id.cydeVoControlsVolumeImage;
      ImageView cydeVoControlsVolumeImage = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsVolumeImage == null) {
        break missingId;
      }

      id = R.id.cydeVoControlsHeadlineText;
      TextView cydeVoControlsHeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsHeadlineText == null) {
        break missingId;
      }

      id = R.id.cydeVoControlsSubtitlesText;
      TextView cydeVoControlsSubtitlesText = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsSubtitlesText == null) {
        break missingId;
      }

      id = R.id.cydeVoControlsProgressIndicator;
      LinearProgressIndicator cydeVoControlsProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsProgressIndicator == null) {
        break missingId;
      }

      return new CydeVoControlsBinding((CydeVoControlsView) rootView, cydeVoControlsCloseImage, cydeVoControlsPlayImage, cydeVoReadMoreText, cydeVoControlsShareImage, cydeVoControlsSubtitlesImage, cydeVoControlsVolumeImage, cydeVoControlsHeadlineText, cydeVoControlsSubtitlesText, cydeVoControlsProgressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
