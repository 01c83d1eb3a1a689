/*
 * Wraps the listicle_title layout, a ConstraintLayout with two required TextViews and a required
 * spacer View. inflate checks them through nested ifs in the order title, preface, spacer. It
 * builds the binding only when all three exist; otherwise a NullPointerException names the last id
 * tried.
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

import ch.blick.news.widgets.R;

public final class ListicleTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView listicleTitle;

  @NonNull
  public final TextView listicleTitlePreface;

  /**
   * Typed as plain View, so the lookup accepts any view class with id listicleTitleSpacer.
   */
  @NonNull
  public final View listicleTitleSpacer;

  public ListicleTitleBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView listicleTitle,
      @NonNull final TextView listicleTitlePreface, @NonNull final View listicleTitleSpacer) {
    this.rootView = rootView;
    this.listicleTitle = listicleTitle;
    this.listicleTitlePreface = listicleTitlePreface;
    this.listicleTitleSpacer = listicleTitleSpacer;
  }

  @NonNull
  public static ListicleTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.listicle_title, parent, false);
    // id follows each lookup. For example, with listicleTitle found and listicleTitlePreface
    // missing, the exception names listicleTitlePreface, and the spacer is never looked up.
    int id = R.id.listicleTitle;
    final TextView listicleTitle = (TextView) ViewBindings.findChildViewById(root, id);
    if (listicleTitle != null) {
      id = R.id.listicleTitlePreface;
      final TextView listicleTitlePreface = (TextView) ViewBindings.findChildViewById(root, id);
      if (listicleTitlePreface != null) {
        id = R.id.listicleTitleSpacer;
        final View listicleTitleSpacer = ViewBindings.findChildViewById(root, id);
        if (listicleTitleSpacer != null) {
          // The root is cast only after all three children are found. A root of another type
          // throws ClassCastException here.
          return new ListicleTitleBinding((ConstraintLayout) root, listicleTitle, listicleTitlePreface, listicleTitleSpacer);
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
