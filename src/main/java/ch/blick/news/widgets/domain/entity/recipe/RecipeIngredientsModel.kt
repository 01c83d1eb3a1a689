/*
 * Groups a recipe's ingredient entries with optional cook time, prep time, portions and nutrition
 * text, all kept as strings, into one widget model.
 */
package ch.blick.news.widgets.domain.entity.recipe

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class RecipeIngredientsModel(
    override val block: Block?,
    val cookTime: String?,
    override val isSubscriptionRequired: Boolean?,
    val nutrition: String?,
    val portions: String?,
    val prepTime: String?,
    val recipeIngredients: List<RecipeIngredientModel>
) : WidgetModel()
