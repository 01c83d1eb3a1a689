/*
 * Turns a recipe-ingredients widget JSON object into a RecipeIngredientsDto by reading each field
 * under a fixed key from the Keys companion. parse reads the top-level fields and hands each
 * element of the ingredient array to parseIngredient, which reads that element's own keys from the
 * nested RecipeIngredientKeys object. The "isPlusContent" flag is stored as
 * isSubscriptionRequired.
 */
package ch.blick.news.widgets.data.parser.recipe

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.widgets.data.dto.recipe.RecipeIngredientsDto
import ch.blick.news.widgets.data.dto.recipe.RecipeIngredientsDto.IngredientDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class RecipeIngredientsDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): RecipeIngredientsDto = RecipeIngredientsDto(
        cookTime = jsonObject.getString(Keys.COOK_TIME),
        ingredientDtos = jsonObject.getArray(Keys.INGREDIENTS)?.toJsonObjects()
            ?.map(::parseIngredient) ?: emptyList(),
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT),
        nutrition = jsonObject.getString(Keys.NUTRITION),
        portions = jsonObject.getString(Keys.PORTIONS),
        prepTime = jsonObject.getString(Keys.PREP_TIME),
    )

    @VisibleForTesting
    fun parseIngredient(jsonObject: JsonObject): IngredientDto = IngredientDto(
        amount = jsonObject.getString(Keys.RecipeIngredientKeys.AMOUNT),
        ingredient = jsonObject.getString(Keys.RecipeIngredientKeys.INGREDIENT),
    )

    companion object Keys {
        const val COOK_TIME = "cookTime"
        const val INGREDIENTS = "recipeIngredient"
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val NUTRITION = "nutrition"
        const val PORTIONS = "portions"
        const val PREP_TIME = "prepTime"

        object RecipeIngredientKeys {
            const val AMOUNT = "amount"
            const val INGREDIENT = "ingredient"
        }
    }
}
