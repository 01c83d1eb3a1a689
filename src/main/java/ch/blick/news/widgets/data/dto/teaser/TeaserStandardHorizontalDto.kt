/*
 * Carries the data of a horizontal standard teaser, including commercial, video and image-position
 * fields, as an immutable WidgetDto record with no logic of its own.
 */
package ch.blick.news.widgets.data.dto.teaser

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.CommercialDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto

/**
 * All eighteen properties are nullable and have no defaults, so callers must pass each one
 * explicitly and consumers must check any field for null before use.
 */
data class TeaserStandardHorizontalDto(
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val commercialDto: CommercialDto?,
    val commercialType: String?,
    val imageDto: ImageDto?,
    val imagePosition: String?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val label: String?,
    val linkDto: LinkDto?,
    val matchId: String?,
    val sportType: String?,
    val targetContentType: String?,
    val title: String?,
    val track: Boolean?,
    val videoDto: VideoDto?,
) : WidgetDto
