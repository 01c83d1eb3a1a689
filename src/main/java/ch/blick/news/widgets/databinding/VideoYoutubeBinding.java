package ch.blick.news.widgets.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VideoYoutubeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final YouTubePlayerView playerView;

  @NonNull
  public final FrameLayout overlay;

  /**
   * rootView and overlay are both FrameLayouts. The first is what getRoot returns, so keep the
   * order root, player, overlay.
   */
  public VideoYoutubeBinding(@NonNull FrameLayout rootView, @NonNull YouTubePlayerView playerView,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
