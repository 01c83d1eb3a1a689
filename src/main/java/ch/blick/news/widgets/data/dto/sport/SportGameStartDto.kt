/*
 * Carries match id, title and subscription flag as a WidgetDto; the sport is named sportType here
 * rather than typeOfSport.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportGameStartDto(
    val isSubscriptionRequired: Boolean?,
    val matchId: String?,
    val sportType: String?,
    val title: String?
):WidgetDto
