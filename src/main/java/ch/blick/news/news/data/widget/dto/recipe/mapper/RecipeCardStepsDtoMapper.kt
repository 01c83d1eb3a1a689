/*
 * Turns a recipe steps card into a flat list of widget models: a steps title, then each widget in
 * order. Every RecipeStepDto expands to a step name model followed by its own converted content.
 * mapRecipeSteps creates ForcedValues with a new Steps block and the card's subscription flag, and
 * passes them through every helper. Steps are numbered by a zero-based counter that advances only
 * on RecipeStepDto entries, while stepsCount is counted beforehand so each name model carries the
 * total. Null or empty widget lists are logged as warnings and contribute nothing.
 */
package ch.blick.news.news.data.widget.dto.recipe.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.orZero
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.recipe.RecipeCardStepsDto
import ch.blick.news.news.data.widget.dto.recipe.RecipeStepDto
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.RecipeBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.recipe.RecipeStepNameModel
import ch.blick.news.widgets.domain.entity.recipe.RecipeStepsTitleModel
import timber.log.Timber
import java.util.UUID

class RecipeCardStepsDtoMapper(private val widgetDtoMapper: WidgetDtoMapper) {

    /**
     * index is the zero-based position among step entries only, and stepsCount is the number of
     * RecipeStepDto entries in the card.
     */
    @VisibleForTesting
    fun createStepNameModel(
        forcedValues: ForcedValues,
        index: Int,
        recipeStepDto: RecipeStepDto,
        stepsCount: Int,
    ) = RecipeStepNameModel(
        block = forcedValues.block,
        index = index,
        isSubscriptionRequired = resolveSubscriptionRequired(
            forcedValues,
            recipeStepDto,
        ),
        stepsCount = stepsCount
    )

    @VisibleForTesting
    fun createStepsTitleModel(forcedValues: ForcedValues) = RecipeStepsTitleModel(
        block = forcedValues.block,
        isSubscriptionRequired = forcedValues.subscriptionRequired,
    )

    @VisibleForTesting
    fun mapSteps(
        forcedValues: ForcedValues,
        metadata: Metadata,
        recipeCardStepsDto: RecipeCardStepsDto,
    ): List<WidgetModel> {
        val widgetDtos = recipeCardStepsDto.widgetDtos
        if (widgetDtos.isNullOrEmpty()) {
            Timber.w("Unable to extract widget models from RecipeCardStepsDto, because widgetDtos is null or empty: $recipeCardStepsDto")
            return emptyList()
        }
        // The total is counted before the loop, so even the first step name already knows how many
        // steps follow.
        val stepsCount = countSteps(recipeCardStepsDto)
        val widgetModels = mutableListOf<WidgetModel>()
        // For widgets [text, step A, image, step B], stepsCount is 2 and the step names get
        // indexes 0 and 1. The text and image do not advance the counter.
        var stepIndex = 0
        for (widgetDto in widgetDtos) {
            val models = if (widgetDto is RecipeStepDto) {
                val stepModels = mapStep(
                    currentStepIndex = stepIndex,
                    forcedValues = forcedValues,
                    metadata = metadata,
                    recipeStepDto = widgetDto,
                    stepsCount = stepsCount,
                )
                stepIndex++
                stepModels
            } else {
                // Other widgets are mapped one at a time, so their output stays in place between
                // the steps.
                widgetDtoMapper.map(forcedValues, metadata, listOf(widgetDto))
            }

            widgetModels.addAll(models)
        }
        return widgetModels
    }

    @VisibleForTesting
    fun mapStep(
        currentStepIndex: Int,
        forcedValues: ForcedValues,
        metadata: Metadata,
        recipeStepDto: RecipeStepDto,
        stepsCount: Int,
    ): List<WidgetModel> {
        val content = recipeStepDto.widgetDtos
        // A step without content yields no name model, yet the loop still advances stepIndex and
        // countSteps still counts it. That leaves a gap in the visible numbering.
        if (content.isNullOrEmpty()) {
            Timber.w("Unable to extract widget models from RecipeStepDto, because widgetDtos is null or empty: $recipeStepDto")
            return emptyList()
        }
        val stepModels = mutableListOf<WidgetModel>()
        stepModels.add(
            createStepNameModel(
                forcedValues = forcedValues,
                index = currentStepIndex,
                recipeStepDto = recipeStepDto,
                stepsCount = stepsCount,
            )
        )

        val widgetModels = widgetDtoMapper.map(forcedValues, metadata, content)
        stepModels.addAll(widgetModels)
        return stepModels
    }

    @VisibleForTesting
    fun countSteps(recipeCardStepsDto: RecipeCardStepsDto): Int {
        return recipeCardStepsDto.widgetDtos
            ?.count { it is RecipeStepDto }
            .orZero()
    }

    @VisibleForTesting
    fun getIsSubscriptionRequired(recipeCardStepsDto: RecipeCardStepsDto) =
        recipeCardStepsDto.isSubscriptionRequired

    @VisibleForTesting
    fun resolveSubscriptionRequired(
        forcedValues: ForcedValues,
        recipeStepDto: RecipeStepDto,
    ): Boolean? {
        // The card's flag wins whenever it is non-null, including false. The step's own flag is
        // used only when the card's flag is null, so a card set to false and a step set to true
        // gives false.
        return forcedValues.subscriptionRequired ?: recipeStepDto.isSubscriptionRequired
    }

    fun mapRecipeSteps(
        metadata: Metadata,
        recipeCardStepsDto: RecipeCardStepsDto
    ): List<WidgetModel> {
        val values = ForcedValues(
            block = RecipeBlock.Steps(UUID.randomUUID().toString()),
            subscriptionRequired = getIsSubscriptionRequired(recipeCardStepsDto),
        )
        val widgetModels = mutableListOf<WidgetModel>()
        // The title is added before mapSteps runs, so it appears even when mapSteps returns
        // nothing.
        widgetModels.add(createStepsTitleModel(values))
        widgetModels.addAll(mapSteps(values, metadata, recipeCardStepsDto))
        return widgetModels
    }
}
