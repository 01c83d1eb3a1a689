/*
 * Recipe widget with a nullable source text and a nullable subscription-required flag.
 */
package ch.blick.news.widgets.data.dto.recipe

import ch.blick.news.widgets.data.dto.WidgetDto

data class RecipeSourceDto(
    val isSubscriptionRequired: Boolean?,
    val text: String?
) : WidgetDto
