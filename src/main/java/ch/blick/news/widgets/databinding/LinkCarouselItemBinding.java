/*
 * Binds the link_carousel_item layout, a LinearLayout with a required ImageView and TextView.
 * inflate builds the tree without attaching, adds it to parent when asked, and passes it to bind.
 * bind resolves both children and builds the binding or throws a NullPointerException naming the
 * missing id.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class LinkCarouselItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView linkCarouselItemImage;

  /**
   * Filled from the view with id textView.
   */
  @NonNull
  public final TextView title;

  public LinkCarouselItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView imageView, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.linkCarouselItemImage = imageView;
    this.title = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_carousel_item, parent, false);
    // Attaching after a non-attaching inflate keeps root the LinearLayout that bind casts. parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id just looked up. If imageView is present but textView is not, the break
    // leaves id at textView, and the message names it.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new LinkCarouselItemBinding((LinearLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
