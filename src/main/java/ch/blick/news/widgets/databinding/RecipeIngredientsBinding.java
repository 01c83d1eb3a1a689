package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Thirteen child views plus the ConstraintLayout root. inflate leaves none of them null.
 */
public final class RecipeIngredientsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout recipeCookTimeContainerLinearLayout;

  public final TextView titleText;

  public final TextView servingsText;

  public final LinearLayout ingredientList;

  public final LinearLayout recipeNutritionContainerLinearLayout;

  public final TextView amountText;

  public final TextView unitText;

  public final LinearLayout recipePortionsContainerLinearLayout;

  public final TextView nameText;

  public final TextView noteText;

  public final LinearLayout recipePrepTimeContainerLinearLayout;

  public final TextView extraText;

  public final TextView priceText;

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
    View rootView = inflater.inflate(2131624409, parent, false);
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Sixteen lookups in sequence. Any null result ends the block, and that view's id goes into
    // the exception message.
    missingId: {
      id = 2131429138;
      LinearLayout ingredientsHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ingredientsHeader == null) {
        break missingId;
      }

      id = 2131429139;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131429140;
      TextView servingsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (servingsText == null) {
        break missingId;
      }

      id = 2131429144;
      LinearLayout ingredientList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ingredientList == null) {
        break missingId;
      }

      id = 2131429145;
      // This view and the text view after it must be present for inflate to succeed, yet neither
      // is handed to the constructor. Removing either from the layout makes inflate throw.
      FlexboxLayout flexbox = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = 2131429146;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131429147;
      LinearLayout amountRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountRow == null) {
        break missingId;
      }

      id = 2131429148;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131429149;
      TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = 2131429150;
      LinearLayout nameRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = 2131429151;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131429152;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131429153;
      LinearLayout extraRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = 2131429154;
      TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131429155;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Arguments are matched by position, and many share the TextView or LinearLayout type. A
      // swapped pair still compiles and binds the wrong views.
      return new RecipeIngredientsBinding((ConstraintLayout) rootView, ingredientsHeader, titleText,
          servingsText, ingredientList, amountRow, amountText, unitText, nameRow, nameText,
          noteText, extraRow, extraText, priceText);
    }
    // Reached only through a break, with id set to the first view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
