/*
 * Inflates the recipe_steps_title layout and keeps its root TextView as the sole bound view, with
 * no child field.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class RecipeStepsTitleBinding implements ViewBinding {
  public final TextView rootView;

  public RecipeStepsTitleBinding(TextView rootView) {
    this.rootView = rootView;
  }

  public static RecipeStepsTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.recipe_steps_title, parent, false);
    // A null inflate result raises a NullPointerException labelled rootView; a root that is not a
    // TextView instead fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecipeStepsTitleBinding((TextView) rootView);
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
