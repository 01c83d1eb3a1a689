/*
 * Turns a recipe ingredients card into widget models. mapToWidgetModels builds ForcedValues with a
 * new Ingredients block and the card's subscription flag, and passes them with the card's widgets
 * to WidgetDtoMapper. If the first resulting model is a gallery or a single image, it then
 * switches that model's info spacing to indented. A card without widgets is logged and yields an
 * empty list instead of an exception.
 */
package ch.blick.news.news.data.widget.dto.recipe.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.recipe.RecipeCardIngredientsDto
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.ImageGalleryModel
import ch.blick.news.widgets.domain.entity.ImageSingleModel
import ch.blick.news.widgets.domain.entity.RecipeBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import timber.log.Timber
import java.util.UUID

class RecipeCardIngredientsDtoMapper(private val widgetDtoMapper: WidgetDtoMapper) {

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun extractWidgetDtos(recipeCardIngredientsDto: RecipeCardIngredientsDto): List<WidgetDto> {
        // Throws for both null and empty lists, so an empty list never reaches widgetDtoMapper and
        // mapToWidgetModels falls back to an empty result.
        return recipeCardIngredientsDto.widgetDtos
            ?.takeIf { it.isNotEmpty() }
            ?: throw MissingDtoParameterException("Unable to extract widget models from RecipeCardIngredientsDto, because widgetDtos is null or empty: $recipeCardIngredientsDto")
    }

    @VisibleForTesting
    fun getSubscriptionRequired(recipeCardIngredientsDto: RecipeCardIngredientsDto) = recipeCardIngredientsDto.isSubscriptionRequired

    fun mapToWidgetModels(
        metadata: Metadata,
        recipeCardIngredientsDto: RecipeCardIngredientsDto,
    ): List<WidgetModel> {
        return try {
            // A new random id is made on each call, so two ingredient cards get separate blocks
            // even when their content is identical.
            val values = ForcedValues(
                block = RecipeBlock.Ingredients(UUID.randomUUID().toString()),
                subscriptionRequired = getSubscriptionRequired(recipeCardIngredientsDto),
            )
            val widgetModels = widgetDtoMapper.map(values, metadata, extractWidgetDtos(recipeCardIngredientsDto))
            indentFirstWidget(widgetModels)
        } catch (exception: MissingDtoParameterException) {
            Timber.e(exception)
            emptyList()
        }
    }

    companion object {
        private fun indentGalleryInfo(imageGalleryModel: ImageGalleryModel) =
            imageGalleryModel.copy(infoSpacing = ImageGalleryModel.InfoSpacing.INDENTED)

        private fun indentSingleInfo(imageSingleModel: ImageSingleModel) =
            imageSingleModel.copy(infoSpacing = ImageSingleModel.InfoSpacing.INDENTED)

        @VisibleForTesting
        fun indentFirstWidget(widgetModels: List<WidgetModel>): List<WidgetModel> {
            // The list is copied only when the first model changes. For example, [gallery, text]
            // becomes a new list with an indented gallery at index 0. [text, gallery] or an empty
            // list is returned as the same instance.
            return when(val firstModel = widgetModels.firstOrNull()) {
                is ImageGalleryModel -> widgetModels.toMutableList().apply {
                    this[0] = indentGalleryInfo(firstModel)
                }
                is ImageSingleModel -> widgetModels.toMutableList().apply {
                    this[0] = indentSingleInfo(firstModel)
                }
                else -> widgetModels
            }
        }
    }
}
