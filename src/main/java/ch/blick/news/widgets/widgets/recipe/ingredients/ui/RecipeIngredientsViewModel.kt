/*
 * Maps a RecipeIngredientsModel to RecipeIngredientsView.Layout, computed once on the first read
 * of layout. Each nullable info field becomes an empty string, and buildInfo marks a row visible
 * only when its value is non-blank. So a null or whitespace-only value hides that row. Ingredients
 * keep their order, and a null amount becomes an empty string.
 */
package ch.blick.news.widgets.widgets.recipe.ingredients.ui

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.recipe.RecipeIngredientModel
import ch.blick.news.widgets.domain.entity.recipe.RecipeIngredientsModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.recipe.ingredients.ui.RecipeIngredientsView.Layout

class RecipeIngredientsViewModel(override val model: RecipeIngredientsModel) : WidgetViewModel {

    @VisibleForTesting
    fun buildLayout(): Layout = Layout(
        cookTime = buildCookTime(),
        nutrition = buildNutrition(),
        portions = buildPortions(),
        prepTime = buildPrepTime(),
        recipeIngredients = buildIngredients()
    )

    val layout: Layout by lazy { buildLayout() }

    @VisibleForTesting
    fun buildIngredient(recipeIngredient: RecipeIngredientModel) = RecipeIngredientsView.Layout.RecipeIngredient(
        recipeIngredient.amount ?: "",
        recipeIngredient.name
    )

    /**
     * cookTime uses recipe_info_preparation_title, while prepTime uses
     * recipe_info_preparation_time_title.
     */
    private fun buildCookTime(): Layout.RecipeInfo = buildInfo(
        R.string.recipe_info_preparation_title,
        model.cookTime ?: ""
    )

    private fun buildNutrition(): Layout.RecipeInfo = buildInfo(
        R.string.recipe_info_nutrition_title,
        model.nutrition ?: ""
    )

    private fun buildPortions(): Layout.RecipeInfo = buildInfo(
        R.string.recipe_info_portions_title,
        model.portions ?: ""
    )

    private fun buildPrepTime(): Layout.RecipeInfo = buildInfo(
        R.string.recipe_info_preparation_time_title,
        model.prepTime ?: ""
    )

    /**
     * A value of "  " gives isVisible false, while "4" gives true. The value itself is kept
     * unchanged either way.
     */
    private fun buildInfo(@StringRes titleResId: Int, value: String) = Layout.RecipeInfo(
        value.isNotBlank(),
        titleResId,
        value
    )

    /**
     * An empty model list gives an empty list, and the view then adds no rows or dividers.
     */
    private fun buildIngredients(): List<Layout.RecipeIngredient> = model.recipeIngredients.map(::buildIngredient)
}
