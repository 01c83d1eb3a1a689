/*
 * Holds one recipe step's content widgets and its own subscription flag.
 */
package ch.blick.news.news.data.widget.dto.recipe

import ch.blick.news.widgets.data.dto.WidgetDto

data class RecipeStepDto(
    val isSubscriptionRequired: Boolean?,
    val widgetDtos: List<WidgetDto>?,
) : WidgetDto
