/*
 * Holds only a nullable subscription flag as a WidgetDto, with no match id.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportHeimspielRankingDto(
    val isSubscriptionRequired: Boolean?
):WidgetDto
