/*
 * Recipe widget data giving cook and prep times, portions, nutrition and an ingredient list, plus
 * a nullable subscription-required flag.
 */
package ch.blick.news.widgets.data.dto.recipe

import ch.blick.news.widgets.data.dto.WidgetDto

data class RecipeIngredientsDto(
    val cookTime: String?,
    val ingredientDtos: List<IngredientDto>?,               // ZUTATEN
    val isSubscriptionRequired: Boolean?,
    val nutrition: String?,                                 //NÄHRWERTE
    val portions: String?,                                  //FÜR
    val prepTime: String?,
) : WidgetDto {

    /**
     * Each ingredient pairs an amount with its name, both as nullable strings.
     */
    data class IngredientDto(
        val amount: String?,
        val ingredient: String?
    )
}
