/*
 * Binds a layout whose root is a VideoPreviewView holding two Material buttons found by the ids
 * resumeButton and restartButton. Only bind is offered, so the caller passes a view that is
 * already inflated.
 */
package ch.blick.news.widgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;

import com.google.android.material.button.MaterialButton;

public final class VideoPreviewResumingViewBinding implements ViewBinding {
  /**
   * Private; the root is exposed only through getRoot, typed as VideoPreviewView.
   */
  @NonNull
  private final VideoPreviewView rootView;

  /**
   * Filled from the button with id resumeButton.
   */
  @NonNull
  public final MaterialButton videoPreviewResumingContinueButton;

  @NonNull
  public final MaterialButton videoPreviewResumingRestartButton;

  public VideoPreviewResumingViewBinding(@NonNull VideoPreviewView rootView,
      @NonNull MaterialButton resumeButton, @NonNull MaterialButton restartButton) {
    this.rootView = rootView;
    this.videoPreviewResumingContinueButton = resumeButton;
    this.videoPreviewResumingRestartButton = restartButton;
  }

  @Override
  @NonNull
  public VideoPreviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewResumingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resumeButton;
      MaterialButton resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      // Both lookups share one MaterialButton type, so the constructor keeps them apart only by
      // argument order: resume first, restart second.
      id = R.id.restartButton;
      MaterialButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }
      return new VideoPreviewResumingViewBinding((VideoPreviewView) rootView, resumeButton, restartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
