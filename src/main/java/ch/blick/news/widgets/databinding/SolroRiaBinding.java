/*
 * Inflates the solro_ria layout and binds a SectionHeaderView, a RecyclerView and two plain Views
 * under a ConstraintLayout root. The one- and two-argument inflate forms call the full form with
 * attachToParent false. The full form inflates without attaching, optionally adds the view to
 * parent, and passes the new root to bind. bind finds the four children in order and throws a
 * NullPointerException naming the first missing ID.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

/**
 * View binding for layout solro_ria: holds the views that its callers use.
 */
public final class SolroRiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SectionHeaderView header;

  @NonNull
  public final RecyclerView biteList;

  /**
   * Typed only as View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View solroRiaGradientLeftView;

  @NonNull
  public final View solroRiaGradientRightView;

  public SolroRiaBinding(@NonNull ConstraintLayout rootView, @NonNull SectionHeaderView header, @NonNull RecyclerView biteList, @NonNull View solroRiaGradientLeftView, @NonNull View solroRiaGradientRightView) {
    this.rootView = rootView;
    this.header = header;
    this.biteList = biteList;
    this.solroRiaGradientLeftView = solroRiaGradientLeftView;
    this.solroRiaGradientRightView = solroRiaGradientRightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolroRiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolroRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static SolroRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so root is the new ConstraintLayout. The manual addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.solro_ria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolroRiaBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. Example: with header and bite list present but the left view
    // missing, the break leaves id at R.id.solro_ria_gradient_left_view, and the right view is
    // never searched.
    missingId: {
      id = R.id.header;
      SectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.bite_list;
      RecyclerView biteList = ViewBindings.findChildViewById(rootView, id);
      if (biteList == null) {
        break missingId;
      }

      id = R.id.solro_ria_gradient_left_view;
      View solroRiaGradientLeftView = ViewBindings.findChildViewById(rootView, id);
      if (solroRiaGradientLeftView == null) {
        break missingId;
      }

      id = R.id.solro_ria_gradient_right_view;
      View solroRiaGradientRightView = ViewBindings.findChildViewById(rootView, id);
      if (solroRiaGradientRightView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four children were found.
      return new SolroRiaBinding((ConstraintLayout) rootView, header, biteList, solroRiaGradientLeftView, solroRiaGradientRightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
