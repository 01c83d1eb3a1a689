/*
 * Builds the binding for one sport_related_entities_item row: a ConstraintLayout root with an
 * ImageView and a TextView. inflate creates the row, optionally adds it to parent, and delegates
 * to bind. bind finds image and then text, and throws a NullPointerException naming the first id
 * that is missing. Callers that already have the row view can call bind directly and skip
 * inflation.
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

public final class SportRelatedEntitiesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sportRelatedEntitiesItemImage;

  @NonNull
  public final TextView sportRelatedEntitiesItemTitle;

  public SportRelatedEntitiesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.sportRelatedEntitiesItemImage = image;
    this.sportRelatedEntitiesItemTitle = text;
  }

  // The root view is not kept by this binding.
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SportRelatedEntitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Attaching is done separately below, because inflating with
    // attachToRoot true would return parent, and bind would then search parent instead of the row.
    View root = inflater.inflate(R.layout.sport_related_entities_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportRelatedEntitiesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // After a break, id names the failed lookup, for example text when the image was found.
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
      // The row's top element must be a ConstraintLayout for this cast.
      return new SportRelatedEntitiesItemBinding((ConstraintLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
