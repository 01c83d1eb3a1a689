/*
 * Inflates the recipe_step_name layout and binds its root TextView, which rootView and nameText
 * both refer to.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class RecipeStepNameBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView nameText;

  public RecipeStepNameBinding(TextView rootView, TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  public static RecipeStepNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.recipe_step_name, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the text view is the root. The only failures are the null
    // check above and a ClassCastException here.
    TextView textView = (TextView) rootView;

    return new RecipeStepNameBinding((TextView) rootView, textView);
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
