/*
 * Carries the data of one vertical standard teaser as a WidgetDto, bundling text fields with
 * nested image, link, video and commercial DTOs.
 */
package ch.blick.news.widgets.data.dto.teaser

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.CommercialDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto

/**
 * Every property is nullable with no default, so each must be passed explicitly, and any of them
 * may be null.
 */
data class TeaserStandardVerticalDto(
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val commentsCount: Int?,
    val commercialDto: CommercialDto?,
    val commercialType: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val label: String?,
    val layoutTemplate: String?,
    val linkDto: LinkDto?,
    val matchId: String?,
    val sportType: String?,
    val targetContentType: String?,
    val title: String?,
    val track: Boolean?,
    val videoDto: VideoDto?
) : WidgetDto
