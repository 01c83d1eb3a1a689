/*
 * Holds nullable data for another teaser widget as a WidgetDto, sharing most field names with
 * TeaserToiDto. It has no badge, bullet points, commercial, subtitle or second image, and adds a
 * hasSpecialLabel flag.
 */
package ch.blick.news.widgets.data.dto.teaser

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto

/**
 * None of the sixteen parameters has a default, so every constructor call must pass each one, even
 * when the value is null.
 */
data class TeaserToiMiddleDto(
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val hasSpecialLabel: Boolean?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val label: String?,
    val linkDto: LinkDto?,
    val matchId: String?,
    val targetContentType: String?,
    val title: String?,
    val track: Boolean?,
    val sportType: String?,
    val videoDto: VideoDto?
): WidgetDto
