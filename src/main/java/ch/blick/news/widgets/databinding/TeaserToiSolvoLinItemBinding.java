/*
 * Binds one TeaserToiSolvoLin list item: a ConstraintLayout root with two plain Views and two
 * TextViews. inflate builds the item and forwards it to bind. bind resolves the ids divider, time,
 * separator and message in that order and stores them in the differently named fields indicator,
 * date, teaserToiSolvoLinLine and title.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class TeaserToiSolvoLinItemBinding implements ViewBinding {
  /**
   * The root is private, so other code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView date;

  @NonNull
  public final View teaserToiSolvoLinLine;

  @NonNull
  public final TextView title;

  /**
   * Arguments arrive in lookup order and are mapped to fields by position, so swapping the two
   * View or the two TextView arguments would compile and bind the wrong views.
   */
  public TeaserToiSolvoLinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView time, @NonNull View separator,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.indicator = divider;
    this.date = time;
    this.teaserToiSolvoLinLine = separator;
    this.title = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserToiSolvoLinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teaser_toi_solvo_lin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserToiSolvoLinItemBinding bind(@NonNull View rootView) {
    int id;
    // On a missing child the block is left with id holding the failed lookup. If time is absent,
    // getResourceName turns R.id.time into its full resource name for the exception message.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      return new TeaserToiSolvoLinItemBinding((ConstraintLayout) rootView, divider, time, separator, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
