/*
 * Builds a binding for the recipe_ingredient layout in one of two ways: by inflating the layout,
 * which ends in bind, or by calling bind directly on an existing view. bind looks up the amount
 * text and the name text by id and throws a NullPointerException naming the first one missing.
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

/**
 * View binding for layout recipe_ingredient: holds the views that its callers use.
 */
public final class RecipeIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recipeIngredientAmountText;

  @NonNull
  public final TextView nameText;

  public RecipeIngredientBinding(@NonNull ConstraintLayout rootView, @NonNull TextView recipeIngredientAmountText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.recipeIngredientAmountText = recipeIngredientAmountText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeIngredientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recipe_ingredient, parent, false);
    // Attaching is done by addView after inflating rather than by the inflater. parent must
    // therefore be non-null whenever attachToParent is true, or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeIngredientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recipe_ingredient_amount_text;
      TextView recipeIngredientAmountText = ViewBindings.findChildViewById(rootView, id);
      if (recipeIngredientAmountText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new RecipeIngredientBinding((ConstraintLayout) rootView, recipeIngredientAmountText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
