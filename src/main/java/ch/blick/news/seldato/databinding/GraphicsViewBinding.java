package ch.blick.news.seldato.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout graphics_view: holds the views that its callers use.
 */
public final class GraphicsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captions;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView function;

  @NonNull
  public final TextView name;

  @NonNull
  public final Group nameAndFunctionGroup;

  @NonNull
  public final TextView source;

  private GraphicsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView captions,
      @NonNull TextView headline,
      @NonNull TextView function,
      @NonNull TextView name,
      @NonNull Group nameAndFunctionGroup,
      @NonNull TextView source) {
    this.rootView = rootView;
    this.captions = captions;
    this.headline = headline;
    this.function = function;
    this.name = name;
    this.nameAndFunctionGroup = nameAndFunctionGroup;
    this.source = source;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.captions;
      TextView captions = ViewBindings.findChildViewById(rootView, id);
      if (captions == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.function;
      TextView function = ViewBindings.findChildViewById(rootView, id);
      if (function == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameAndFunctionGroup;
      Group nameAndFunctionGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameAndFunctionGroup == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      return new GraphicsViewBinding((ConstraintLayout) rootView, captions, headline, function, name, nameAndFunctionGroup, source);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
