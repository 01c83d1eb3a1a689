/*
 * Widget data with nullable match id, sport type and title strings.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportRefereeInfoDto(
    val matchId: String?,
    val sportType: String?,
    val title: String?,
) : WidgetDto
