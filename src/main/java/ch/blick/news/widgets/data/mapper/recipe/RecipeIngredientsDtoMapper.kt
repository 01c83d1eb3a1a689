/*
 * Builds a RecipeIngredientsModel from a RecipeIngredientsDto and lets optional ForcedValues
 * override parts of it. The block comes only from ForcedValues. The subscription flag prefers the
 * forced value and falls back to the DTO's own flag. Nothing here throws, so a model is produced
 * for every DTO.
 */
package ch.blick.news.widgets.data.mapper.recipe

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.data.dto.recipe.RecipeIngredientsDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.recipe.RecipeIngredientModel
import ch.blick.news.widgets.domain.entity.recipe.RecipeIngredientsModel

class RecipeIngredientsDtoMapper {
    fun toRecipeIngredientsModel(
        forcedValues: ForcedValues? = null,
        recipeIngredientsDto: RecipeIngredientsDto
    ) = RecipeIngredientsModel(
        block = getBlock(forcedValues),
        cookTime = recipeIngredientsDto.cookTime,
        isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, recipeIngredientsDto),
        nutrition = recipeIngredientsDto.nutrition,
        portions = recipeIngredientsDto.portions,
        prepTime = recipeIngredientsDto.prepTime,
        recipeIngredients = recipeIngredientsDto.ingredientDtos?.map(::toIngredientModel).orEmpty()
    )

    @VisibleForTesting
    fun getBlock(forcedValues: ForcedValues?) = forcedValues?.block

    @VisibleForTesting
    fun resolveSubscriptionRequired(
        forcedValues: ForcedValues?,
        recipeIngredientsDto: RecipeIngredientsDto
    ) = forcedValues?.subscriptionRequired ?: recipeIngredientsDto.isSubscriptionRequired

    @VisibleForTesting
    fun toIngredientModel(ingredientDto: RecipeIngredientsDto.IngredientDto) = RecipeIngredientModel(
        amount = ingredientDto.amount,
        name = ingredientDto.ingredient.orEmpty()
    )
}
