/*
 * Carries a season id, sport type and subscription flag as a WidgetDto, each of which may be null.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportCompetitorsListDto(
    val isSubscriptionRequired: Boolean?,
    val seasonId: String?,
    val typeOfSport: String?
):WidgetDto
