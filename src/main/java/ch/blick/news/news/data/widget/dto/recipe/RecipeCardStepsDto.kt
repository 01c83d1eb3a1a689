/*
 * Holds a steps card's widgets, which may include RecipeStepDto entries.
 */
package ch.blick.news.news.data.widget.dto.recipe

import ch.blick.news.widgets.data.dto.WidgetDto

data class RecipeCardStepsDto(
    val isSubscriptionRequired: Boolean?,
    val widgetDtos: List<WidgetDto>?,
) : WidgetDto
