package ch.blick.news.widgets.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields and no inflate, so it binds no views of its own.
 */
public final class RecipeIngredientBinding implements ViewBinding {
}
