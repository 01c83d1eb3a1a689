/*
 * Binds a text box layout with an image, body text and an image credit under a ConstraintLayout
 * root. inflate creates the view tree and delegates to bind. bind finds the children by the ids
 * image, text and imageCredit and builds the binding, or throws if any of them is absent.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.image.ImageCreditTextView;

public final class TextBoxImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the child with id image.
   */
  @NonNull
  public final ImageView textBoxImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageCreditTextView imageCredit;

  public TextBoxImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView text, @NonNull ImageCreditTextView imageCredit) {
    this.rootView = rootView;
    this.textBoxImage = image;
    this.text = text;
    this.imageCredit = imageCredit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBoxImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root for that parent
    // without attaching it. The separate addView below attaches it only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.text_box_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBoxImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.imageCredit;
      // The lookup is generic, so the child is assigned as ImageCreditTextView without an explicit
      // cast. A different view class at that id surfaces as ClassCastException at this assignment.
      ImageCreditTextView imageCredit = ViewBindings.findChildViewById(rootView, id);
      if (imageCredit == null) {
        break missingId;
      }
      return new TextBoxImageBinding((ConstraintLayout) rootView, image, text, imageCredit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
