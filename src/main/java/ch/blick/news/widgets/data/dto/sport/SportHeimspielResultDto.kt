/*
 * Pairs a nullable match id with a nullable subscription flag as a WidgetDto.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportHeimspielResultDto(
    val isSubscriptionRequired: Boolean?,
    val matchId: String?
):WidgetDto
