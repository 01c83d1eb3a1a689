/*
 * Binds the YouTube video layout: a FrameLayout root with a YouTubePlayerView and an overlay
 * FrameLayout, both resolved by bind.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VideoYoutubeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the child with id playerView.
   */
  @NonNull
  public final YouTubePlayerView videoYoutubePlayer;

  @NonNull
  public final FrameLayout overlay;

  public VideoYoutubeBinding(@NonNull FrameLayout rootView, @NonNull YouTubePlayerView playerView,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.videoYoutubePlayer = playerView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoYoutubeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The player view is required. When it is missing, the overlay lookup is skipped and the
      // message names playerView.
      id = R.id.playerView;
      YouTubePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found.
      return new VideoYoutubeBinding((FrameLayout) rootView, playerView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
