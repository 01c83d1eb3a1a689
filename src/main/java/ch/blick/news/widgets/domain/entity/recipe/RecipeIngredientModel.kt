/*
 * Holds one ingredient line: a required name with an optional amount.
 */
package ch.blick.news.widgets.domain.entity.recipe

data class RecipeIngredientModel(
    val amount: String?,
    val name: String
)
