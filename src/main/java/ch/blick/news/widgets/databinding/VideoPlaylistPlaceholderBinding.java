package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout video_playlist_placeholder: holds the views that its callers use.
 */
public final class VideoPlaylistPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VideoPlaylistPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistPlaceholderBinding bind(@NonNull View rootView) {
    return new VideoPlaylistPlaceholderBinding((LinearLayout) rootView);
  }
}
