/*
 * Binds the video player layout: a ConstraintLayout root with a FrameLayout player container, a
 * TextView and a VideoPreviewView. bind works on an already inflated view, resolves
 * playerContainer, title and previewView in that order, and throws naming the first id that is
 * missing.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the child with id playerContainer.
   */
  @NonNull
  public final FrameLayout frameLayoutPlayerContainer;

  /**
   * Filled from the TextView with id title, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView videoPlayerInfo;

  @NonNull
  public final VideoPreviewView previewView;

  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playerContainer, @NonNull TextView title,
      @NonNull VideoPreviewView previewView) {
    this.rootView = rootView;
    this.frameLayoutPlayerContainer = playerContainer;
    this.videoPlayerInfo = title;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Checked last. When only previewView is absent, the message names previewView and the two
      // views already found are discarded.
      id = R.id.previewView;
      VideoPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      return new VideoPlayerBinding((ConstraintLayout) rootView, playerContainer, title, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
