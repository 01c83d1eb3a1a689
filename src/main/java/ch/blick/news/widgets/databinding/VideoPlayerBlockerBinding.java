package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class VideoPlayerBlockerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public VideoPlayerBlockerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  // This binding keeps no reference to a root view.
  @Override
  public View getRoot() {
    // getRoot yields null, so callers must not add it to a parent.
    return null;
  }

  public static VideoPlayerBlockerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player_blocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPlayerBlockerBinding bind(View rootView) {
    return new VideoPlayerBlockerBinding((FrameLayout) rootView);
  }
}
