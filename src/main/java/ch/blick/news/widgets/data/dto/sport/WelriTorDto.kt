/*
 * Sport widget payload with all fields nullable, so readers must handle missing values; as a
 * WidgetDto it passes wherever widgets do.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.LinkDto

data class WelriTorDto(
    val currentSeasonId: String?,
    val currentSeasonIdOther: String?,
    val customTitles: List<String>?,
    val isSubscriptionRequired: Boolean?,
    val numOfTeams: List<Int>?,
    val sponsor: Sponsor?,
    val typeOfSport: String?
) : WidgetDto {

    /**
     * Sponsor branding with a default and a dark image, a link and text.
     */
    data class Sponsor(
        val imageDarkDto: ImageDto?,
        val imageDto: ImageDto?,
        val linkDto: LinkDto?,
        val text: String?
    )
}
