package ch.blick.news.blickUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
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

  @NonNull
  public static HighlightableIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.highlightable_icon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HighlightableIconViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dottedCircle;
      DottedCircleView dottedCircle = ViewBindings.findChildViewById(rootView, id);
      if (dottedCircle == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      return new HighlightableIconViewBinding((ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView) rootView, dottedCircle, iconImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
