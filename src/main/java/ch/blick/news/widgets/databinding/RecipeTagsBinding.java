/*
 * Inflates the recipe_tags layout, whose root FlexboxLayout is the only view bound; rootView and
 * tagContainer both refer to it.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

import com.google.android.flexbox.FlexboxLayout;

public final class RecipeTagsBinding implements ViewBinding {
  public final FlexboxLayout rootView;

  public final FlexboxLayout tagContainer;

  public RecipeTagsBinding(FlexboxLayout rootView,
      FlexboxLayout tagContainer) {
    this.rootView = rootView;
    this.tagContainer = tagContainer;
  }

  public static RecipeTagsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The root comes back unattached, with parent only supplying layout parameters, so the caller
    // must add getRoot() to a hierarchy.
    View rootView = inflater.inflate(R.layout.recipe_tags, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FlexboxLayout flexboxLayout = (FlexboxLayout) rootView;

    return new RecipeTagsBinding((FlexboxLayout) rootView, flexboxLayout);
  }

  @Override
  public FlexboxLayout getRoot() {
    return rootView;
  }
}
