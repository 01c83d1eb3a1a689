/*
 * Holds an ingredients card's widgets and its optional subscription flag.
 */
package ch.blick.news.news.data.widget.dto.recipe

import ch.blick.news.widgets.data.dto.WidgetDto

data class RecipeCardIngredientsDto(
    val isSubscriptionRequired: Boolean?,
    val widgetDtos: List<WidgetDto>?,
) : WidgetDto
