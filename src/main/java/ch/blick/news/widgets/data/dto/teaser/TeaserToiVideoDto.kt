/*
 * Holds one video teaser widget as a data class implementing WidgetDto, with every property
 * nullable. It nests image, link and video DTOs and holds no logic, so any default for a missing
 * field must be applied by whatever reads it.
 */
package ch.blick.news.widgets.data.dto.teaser

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto

data class TeaserToiVideoDto(
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val linkDto: LinkDto?,
    val targetContentType: String?,
    val title: String?,
    val track: Boolean?,
    val videoDto: VideoDto?
) : WidgetDto
