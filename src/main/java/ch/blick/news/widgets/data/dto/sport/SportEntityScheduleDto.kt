/*
 * Carries a competitor id, season id and sport type as a WidgetDto, each possibly null.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportEntityScheduleDto(
    val competitorId: String?,
    val seasonId: String?,
    val typeOfSport: String?
):WidgetDto
