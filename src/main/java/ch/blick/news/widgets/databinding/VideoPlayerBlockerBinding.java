package ch.blick.news.widgets.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBlockerBinding implements ViewBinding {
  // This binding keeps no reference to a root view.
  @Override
  public View getRoot() {
    // getRoot yields null, so callers must not add it to a parent.
    return null;
  }
}
