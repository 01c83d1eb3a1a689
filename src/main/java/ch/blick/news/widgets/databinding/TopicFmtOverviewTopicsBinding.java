package ch.blick.news.widgets.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TopicFmtOverviewTopicsBinding implements ViewBinding {
  // This binding keeps no reference to a root view.
  @Override
  public View getRoot() {
    // Callers get null from getRoot and need a null check.
    return null;
  }
}
