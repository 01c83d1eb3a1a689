/*
 * Carries competitor, season, sport type, title, accent colour hex and subscription flag as a
 * WidgetDto, all nullable.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportEntityRelatedMatchesDto(
    val accentColorHex: String?,
    val competitorId: String?,
    val isSubscriptionRequired: Boolean?,
    val seasonId: String?,
    val title: String?,
    val typeOfSport: String?
):WidgetDto
