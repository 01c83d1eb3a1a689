/*
 * Binds a HighlightableIconView to its dotted circle, icon image and text. inflate places the
 * highlightable_icon_view layout's children inside the given parent and binds that parent as the
 * root. bind finds the three children in order, dotted circle first, and throws a
 * NullPointerException naming the first id it cannot resolve.
 */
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
  /**
   * Kept private and returned by getRoot with its concrete HighlightableIconView type.
   */
  @NonNull
  private final ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView
      rootView;

  /**
   * highlightableIconDottedCircle is typed as the app's DottedCircleView, so its own members are usable without a
   * cast.
   */
  @NonNull public final DottedCircleView highlightableIconDottedCircle;

  @NonNull public final ImageView highlightableIconImage;

  @NonNull public final TextView highlightableIconText;

  public HighlightableIconViewBinding(
      @NonNull ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView rootView,
      @NonNull DottedCircleView highlightableIconDottedCircle, @NonNull ImageView highlightableIconImage,
      @NonNull TextView highlightableIconText) {
    this.rootView = rootView;
    this.highlightableIconDottedCircle = highlightableIconDottedCircle;
    this.highlightableIconImage = highlightableIconImage;
    this.highlightableIconText = highlightableIconText;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightableIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children are attached to parent directly, so parent itself becomes the root passed to
    // bind.
    inflater.inflate(R.layout.highlightable_icon_view, parent);
    // parent must be a HighlightableIconView, or the cast in bind throws ClassCastException once
    // all three children are found.
    return bind(parent);
  }

  @NonNull
  public static HighlightableIconViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here are snake_case, such as highlightable_icon_dotted_circle, while the fields
      // are camel case, so searching for a field name will not find its layout id.
      id = R.id.highlightable_icon_dotted_circle;
      // findChildViewById is generic, so its result is assigned without an explicit cast; a view
      // with this id but another type throws ClassCastException at this assignment.
      DottedCircleView highlightableIconDottedCircle = ViewBindings.findChildViewById(rootView, id);
      if (highlightableIconDottedCircle == null) {
        break missingId;
      }

      id = R.id.highlightable_icon_image;
      ImageView highlightableIconImage = ViewBindings.findChildViewById(rootView, id);
      if (highlightableIconImage == null) {
        break missingId;
      }

      // Checked last, so its id is reported only when the circle and the image both exist.
      id = R.id.highlightable_icon_text;
      TextView highlightableIconText = ViewBindings.findChildViewById(rootView, id);
      if (highlightableIconText == null) {
        break missingId;
      }
      // Constructed only when every lookup succeeded, so all three public fields are non-null.
      return new HighlightableIconViewBinding((ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView) rootView, highlightableIconDottedCircle, highlightableIconImage, highlightableIconText);
    }
    // id still holds the failed lookup, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
