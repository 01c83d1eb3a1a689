/*
 * Recipe widget with a nullable list of tag strings and a nullable subscription-required flag.
 */
package ch.blick.news.widgets.data.dto.recipe

import ch.blick.news.widgets.data.dto.WidgetDto

data class RecipeTagsDto(

    val isSubscriptionRequired: Boolean?,
    val tags: List<String>?

):  WidgetDto
