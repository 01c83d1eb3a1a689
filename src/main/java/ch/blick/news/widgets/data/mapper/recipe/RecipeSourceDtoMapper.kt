/*
 * Maps a RecipeSourceDto to a RecipeSourceModel. The block and subscription flag come from
 * optional ForcedValues, and the HTML text comes from the DTO. getText throws
 * MissingDtoParameterException when the text is null or blank. toRecipeSourceModel catches that
 * exception, logs it at debug level and returns null instead.
 */
package ch.blick.news.widgets.data.mapper.recipe

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.recipe.RecipeSourceDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.recipe.RecipeSourceModel
import timber.log.Timber

class RecipeSourceDtoMapper {
    fun toRecipeSourceModel(
        forcedValues: ForcedValues?,
        recipeSourceDto: RecipeSourceDto
    ) = try {
        RecipeSourceModel(
            block = getBlock(forcedValues),
            htmlText = getText(recipeSourceDto),
            isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, recipeSourceDto)
        )
    } catch (exception: MissingDtoParameterException) {
        Timber.d(exception)
        null
    }

    @VisibleForTesting
    fun getBlock(forcedValues: ForcedValues?) = forcedValues?.block

    @VisibleForTesting
    fun getText(recipeSourceDto: RecipeSourceDto) = recipeSourceDto.text?.takeIf {
        // Blank text such as "  " counts as missing, the same as null.
        it.isNotBlank()
    } ?: throw MissingDtoParameterException("Unable to extract RecipeSourceModel from RecipeSourceDto because text is not presented: $recipeSourceDto")

    @VisibleForTesting
    fun resolveSubscriptionRequired(forcedValues: ForcedValues?, recipeSourceDto: RecipeSourceDto) =
        forcedValues?.subscriptionRequired ?: recipeSourceDto.isSubscriptionRequired
}
