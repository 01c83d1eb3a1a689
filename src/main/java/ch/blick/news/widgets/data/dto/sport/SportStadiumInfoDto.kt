/*
 * Widget data with nullable match id, title and sport type strings.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportStadiumInfoDto(
    val matchId: String?,
    val title: String?,
    val typeOfSport: String?,
) : WidgetDto
