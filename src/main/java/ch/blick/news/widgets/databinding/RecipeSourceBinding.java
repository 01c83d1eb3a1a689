/*
 * Inflates the recipe_source layout, whose root is a single TextView exposed as both rootView and
 * sourceText.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class RecipeSourceBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView sourceText;

  public RecipeSourceBinding(TextView rootView, TextView sourceText) {
    this.rootView = rootView;
    this.sourceText = sourceText;
  }

  public static RecipeSourceBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.recipe_source, parent, false);
    // A null inflate result throws a NullPointerException labelled rootView instead of producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView.
    TextView textView = (TextView) rootView;

    return new RecipeSourceBinding((TextView) rootView, textView);
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
