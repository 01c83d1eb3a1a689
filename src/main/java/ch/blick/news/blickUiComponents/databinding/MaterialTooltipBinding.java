/*
 * Binds a tooltip layout with a ConstraintLayout root and four texts: title, body, action and
 * dismiss. The one-argument inflate delegates to the three-argument form with no parent. That form
 * inflates detached, optionally attaches, and passes the root to bind. bind requires all four
 * texts and throws, naming the first missing id.
 */
package ch.blick.news.blickUiComponents.databinding;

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

public final class MaterialTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView bodyText;

  @NonNull public final TextView actionText;

  @NonNull public final TextView dismissText;

  public MaterialTooltipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView bodyText, @NonNull TextView actionText,
      @NonNull TextView dismissText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.actionText = actionText;
    this.dismissText = dismissText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without layout parameters from any parent
    // and is attached nowhere; the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the ConstraintLayout of the
    // layout itself.
    View root = inflater.inflate(R.layout.material_tooltip, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The texts are checked in the order title, body, action, dismiss; if body and dismiss are
      // both missing, only body is reported.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.dismissText;
      TextView dismissText = ViewBindings.findChildViewById(rootView, id);
      if (dismissText == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // even with all four texts present.
      return new MaterialTooltipBinding((ConstraintLayout) rootView, titleText, bodyText, actionText, dismissText);
    }
    // id holds the lookup that failed, turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
