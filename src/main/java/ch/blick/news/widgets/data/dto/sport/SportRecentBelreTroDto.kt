/*
 * Widget data with competitor id, match id, title and sport type, each a nullable string.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportRecentBelreTroDto(
    val competitorId: String?,
    val matchId: String?,
    val title: String?,
    val typeOfSport: String?,
) : WidgetDto
