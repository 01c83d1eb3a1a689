/*
 * Has the same fields as SportHeimspielResultDto, yet as a separate data class its instances never
 * equal those.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportHeimspielScheduleDto(
    val isSubscriptionRequired: Boolean?,
    val matchId: String?
):WidgetDto
