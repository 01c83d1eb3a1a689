/*
 * Wraps the lead_image layout, a ConstraintLayout with four required descendants: an ImageView,
 * two TextViews and an ImageCreditTextView. inflate looks them up through nested ifs and builds
 * the binding only when all four exist. Otherwise the last id tried goes into a
 * NullPointerException. The fields are named differently from the ids they are filled from.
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

import ch.blick.news.blickUiComponents.image.ImageCreditTextView;
import ch.blick.news.widgets.R;

public final class LeadImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Filled from the view with id leadImageDescription.
   */
  @NonNull
  public final TextView title;

  /**
   * Filled from the view with id leadImageText.
   */
  @NonNull
  public final ImageCreditTextView leadImageTextCredit;

  /**
   * Filled from the view with id leadImageTitle, not from the one bound to title.
   */
  @NonNull
  public final TextView caption;

  public LeadImageBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView imageView,
      @NonNull final TextView leadImageDescription, @NonNull final ImageCreditTextView leadImageText,
      @NonNull final TextView leadImageTitle) {
    this.rootView = rootView;
    this.image = imageView;
    this.title = leadImageDescription;
    this.leadImageTextCredit = leadImageText;
    this.caption = leadImageTitle;
  }

  @NonNull
  public static LeadImageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.lead_image, parent, false);
    // id moves with each lookup. For example, if imageView and leadImageDescription are found but
    // leadImageText is missing, the exception names leadImageText, and leadImageTitle is never
    // looked up.
    int id = R.id.imageView;
    final ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
    if (imageView != null) {
      id = R.id.leadImageDescription;
      final TextView leadImageDescription = (TextView) ViewBindings.findChildViewById(root, id);
      if (leadImageDescription != null) {
        id = R.id.leadImageText;
        final ImageCreditTextView leadImageText = (ImageCreditTextView) ViewBindings.findChildViewById(root, id);
        if (leadImageText != null) {
          id = R.id.leadImageTitle;
          final TextView leadImageTitle = (TextView) ViewBindings.findChildViewById(root, id);
          if (leadImageTitle != null) {
            // The root is cast only after all four children are found. A root of another type
            // throws ClassCastException here.
            return new LeadImageBinding((ConstraintLayout) root, imageView, leadImageDescription, leadImageText, leadImageTitle);
          }
        }
      }
    }
    final String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
