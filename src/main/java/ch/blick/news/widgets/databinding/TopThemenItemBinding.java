package ch.blick.news.widgets.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TopThemenItemBinding implements ViewBinding {
  // This binding keeps no reference to a root view.
  @Override
  public View getRoot() {
    // Null is returned, so any caller using the root must check first.
    return null;
  }
}
