package ch.blick.news.blickUiComponents.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.dottedCircle.DottedCircleView;
import ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView;

public final class HighlightableIconViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView
      rootView;

  /**
   * dottedCircle is typed as the app's DottedCircleView, so its own members are usable without a
   * cast.
   */
  @NonNull public final DottedCircleView dottedCircle;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView labelText;

  public HighlightableIconViewBinding(
      @NonNull ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView rootView,
      @NonNull DottedCircleView dottedCircle, @NonNull ImageView iconImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.dottedCircle = dottedCircle;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView getRoot() {
    return rootView;
  }
}
