/*
 * Maps a RecipeTagsDto to a RecipeTagsModel. The block and subscription flag come from optional
 * ForcedValues, and a non-empty tag list is required. A missing or empty list makes getTags throw
 * MissingDtoParameterException. toRecipeTagsModel turns that exception into a debug log and a null
 * result.
 */
package ch.blick.news.widgets.data.mapper.recipe

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.recipe.RecipeTagsDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.recipe.RecipeTagsModel
import timber.log.Timber

class RecipeTagsDtoMapper {
    fun toRecipeTagsModel(
        forcedValues: ForcedValues?,
        recipeTagsDto: RecipeTagsDto
    ) = try {
        RecipeTagsModel(
            block = getBlock(forcedValues),
            isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, recipeTagsDto),
            tags = getTags(recipeTagsDto)
        )
    } catch(exception: MissingDtoParameterException) {
        Timber.d(exception)
        null
    }

    @VisibleForTesting
    fun getBlock(forcedValues: ForcedValues?) = forcedValues?.block

    @VisibleForTesting
    fun getTags(recipeTagsDto: RecipeTagsDto) = (recipeTagsDto.tags ?: emptyList()).takeIf {
        it.isNotEmpty()
    } ?: throw MissingDtoParameterException("Unable to extract RecipeTagsModel from RecipeTagsDto because tags are null or empty: $recipeTagsDto")

    @VisibleForTesting
    fun resolveSubscriptionRequired(
        forcedValues: ForcedValues?,
        recipeTagsDto: RecipeTagsDto
    ) = forcedValues?.subscriptionRequired ?: recipeTagsDto.isSubscriptionRequired
}
