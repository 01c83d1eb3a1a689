/*
 * Inflates the recipe_ingredients layout and looks up fifteen required child views by id, keeping
 * thirteen of them in public fields beside the root ConstraintLayout. Lookups run in a fixed
 * order, and the first one that finds nothing sends control to a NullPointerException naming that
 * id, so a returned binding has no null fields. Several fields are named differently from the ids
 * and constructor parameters that feed them; the constructor is the mapping to follow.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.flexbox.FlexboxLayout;

public final class RecipeIngredientsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under recipe_ingredients_header, passed in as ingredientsHeader.
   */
  public final LinearLayout recipeCookTimeContainerLinearLayout;

  public final TextView titleText;

  public final TextView servingsText;

  public final LinearLayout ingredientList;

  /**
   * Holds the row found under recipe_ingredients_amount_row, passed in as amountRow.
   */
  public final LinearLayout recipeNutritionContainerLinearLayout;

  public final TextView amountText;

  public final TextView unitText;

  /**
   * Holds the row found under recipe_ingredients_name_row, passed in as nameRow.
   */
  public final LinearLayout recipePortionsContainerLinearLayout;

  public final TextView nameText;

  public final TextView noteText;

  /**
   * Holds the row found under recipe_ingredients_extra_row, passed in as extraRow.
   */
  public final LinearLayout recipePrepTimeContainerLinearLayout;

  public final TextView extraText;

  public final TextView priceText;

  /**
   * Parameters are positional, and many share a type: eight TextViews and five LinearLayouts.
   * Swapping two arguments of the same type compiles and binds the wrong view to a field.
   */
  public RecipeIngredientsBinding(ConstraintLayout rootView,
      LinearLayout ingredientsHeader, TextView titleText,
      TextView servingsText, LinearLayout ingredientList,
      LinearLayout amountRow, TextView amountText, TextView unitText,
      LinearLayout nameRow, TextView nameText, TextView noteText,
      LinearLayout extraRow, TextView extraText, TextView priceText) {
    this.rootView = rootView;
    this.recipeCookTimeContainerLinearLayout = ingredientsHeader;
    this.titleText = titleText;
    this.servingsText = servingsText;
    this.ingredientList = ingredientList;
    this.recipeNutritionContainerLinearLayout = amountRow;
    this.amountText = amountText;
    this.unitText = unitText;
    this.recipePortionsContainerLinearLayout = nameRow;
    this.nameText = nameText;
    this.noteText = noteText;
    this.recipePrepTimeContainerLinearLayout = extraRow;
    this.extraText = extraText;
    this.priceText = priceText;
  }

  public static RecipeIngredientsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.recipe_ingredients, parent, false);
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.recipe_ingredients_header;
      LinearLayout ingredientsHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ingredientsHeader == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_servings_text;
      TextView servingsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (servingsText == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_list;
      LinearLayout ingredientList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ingredientList == null) {
        break missingId;
      }

      // These two ids must exist in the layout or inflate throws, even though the binding keeps no
      // field for either of them.
      id = R.id.recipe_ingredients_empty_row;
      // The FlexboxLayout cast means a view of another type under this id throws
      // ClassCastException rather than reporting a missing id.
      FlexboxLayout flexbox = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_amount_row;
      LinearLayout amountRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountRow == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_amount_text;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_unit_text;
      TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_name_row;
      LinearLayout nameRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_note_text;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_extra_row;
      LinearLayout extraRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_extra_text;
      TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.recipe_ingredients_price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. For example, once all fifteen checks pass, the
      // view under recipe_ingredients_extra_row reaches recipePrepTimeContainerLinearLayout
      // through extraRow.
      return new RecipeIngredientsBinding((ConstraintLayout) rootView, ingredientsHeader, titleText,
          servingsText, ingredientList, amountRow, amountText, unitText, nameRow, nameText,
          noteText, extraRow, extraText, priceText);
    }
    // Reached only through a break, so id holds the last id tried. If the name text were the first
    // missing view, the message would carry the resource name of
    // R.id.recipe_ingredients_name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
